// Stands in for a cancellable request handle: what a limiter or check-user state keeps to stop its running request.
package jobs;

public interface Cancellable {
    void cancel();
}
