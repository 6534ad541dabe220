package app.diagnostics;

/** Holds the connection log the fingerprint logger writes to. */
public final class LoggerHost {
    /**
     * Kept as Object; this holder never looks at it.
     */
    public final Object target;

    public LoggerHost(Object target) {
        this.target = target;
    }
}
