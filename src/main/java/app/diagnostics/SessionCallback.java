package app.diagnostics;

import android.net.VpnService;

import theme.ThemeManager;

import java.net.Socket;

/** What a session's transport reports to it: log lines, and the sockets to keep out of the VPN. */
public final class SessionCallback {
    public final DiagnosticSession session;

    public SessionCallback(DiagnosticSession session) {
        this.session = session;
    }

    public void log(String key, Object... args) {
        ThemeManager.log(key, args);
    }

    /**
     * protect keeps this socket's traffic out of the VPN, so the tunnel does not route into
     * itself. service must be a VpnService.
     */
    public void protect(Socket socket) {
        ((VpnService) session.service).protect(socket);
    }
}
