// Stand-in for a settable future: completed with a value or a failure.
package futures;

public interface PendingResult {
    boolean set(Object value);

    boolean setException(Throwable failure);
}
