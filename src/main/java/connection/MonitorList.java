package connection;

import app.diagnostics.SessionListener;

import java.util.Vector;

/** A copy of the connection's listeners, told once when the part that holds it loses the connection. */
public final class MonitorList {
    public Vector listeners;
    private boolean reported;

    public MonitorList(Vector listeners) {
        this.listeners = listeners;
    }

    public void connectionLost(Throwable cause) {
        Vector current;
        synchronized (this) {
            // reported makes the report happen once; later calls, from any thread, return at once.
            if (reported) {
                return;
            }
            reported = true;
            current = listeners;
        }
        // Listeners are called outside the lock.
        for (Object listener : current) {
            ((SessionListener) listener).connectionLost(cause);
        }
    }
}
