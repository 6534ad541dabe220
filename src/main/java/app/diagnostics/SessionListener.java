package app.diagnostics;

/** Tells a session that its SSH connection was lost. */
public final class SessionListener {
    public final DiagnosticSession session;

    public SessionListener(DiagnosticSession session) {
        this.session = session;
    }

    /**
     * The session only flags the loss and wakes its run loop.
     */
    public void connectionLost(Throwable cause) {
        session.onConnectionLost(cause);
    }
}
