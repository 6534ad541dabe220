package app.diagnostics;

/** Where a tunnel session stands; a new session starts as STOPPED until its monitor runs it. */
public enum DiagnosticStatus {
    /**
     * Also the state after stop, an auth failure or running out of retries.
     */
    STOPPED,
    CONNECTING,
    CONNECTED
}
