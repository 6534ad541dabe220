// Stand-in for a Callable whose result completes a task.
package messaging;

public interface ResultSource {
    Object produce() throws Exception;
}
