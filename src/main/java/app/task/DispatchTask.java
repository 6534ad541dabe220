package app.task;

import app.diagnostics.DiagnosticSession;

import com.velrifen.service.VpnServiceManager;

/**
 * The VPN manager's background jobs, selected by kind: 9 stops a replaced session, 17 is the
 * VpnMonitor that runs the manager's current session for the service in target.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((DiagnosticSession) target).stop();
                return;
            case 17: {
                DiagnosticSession session = VpnServiceManager.INSTANCE.getTunelSession();
                // Runs only while the manager's session still belongs to this service; a session
                // replaced in the meantime is skipped.
                if (session != null && session.service == target) {
                    session.run();
                }
                return;
            }
            default:
                // Any kind other than 9 or 17 fails when the task runs, not when it is built.
                throw new IllegalArgumentException("Unknown task kind " + kind);
        }
    }
}
