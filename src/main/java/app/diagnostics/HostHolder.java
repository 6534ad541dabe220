/*
 * Holds a LoggerHost reference that is set once, at construction.
 */
package app.diagnostics;

public final class HostHolder {
    public final LoggerHost host;

    public HostHolder(LoggerHost loggerHost) {
        this.host = loggerHost;
    }
}
