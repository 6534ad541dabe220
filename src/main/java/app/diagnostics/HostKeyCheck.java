package app.diagnostics;

import com.jcraft.jsch.HostKey;
import com.jcraft.jsch.HostKeyRepository;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.UserInfo;

import theme.ThemeManager;

/**
 * Checks the server's host key for a session: logs its fingerprint (an unknown key type fails the
 * check), then lets the session go on to authenticate. Known keys are kept by JSch's own store.
 */
public final class HostKeyCheck implements HostKeyRepository {
    public final DiagnosticSession session;
    public final HostKeyRepository store;

    public HostKeyCheck(DiagnosticSession session) {
        this.session = session;
        // The store belongs to a new JSch, so known keys live only in this check's store.
        this.store = new JSch().getHostKeyRepository();
    }

    @Override
    public int check(String host, byte[] key) {
        try {
            // An unknown key type makes HostKey throw JSchException, which leads to the CHANGED
            // answer below.
            new FingerprintLogger(new LoggerHost(session.logger)).logKeyFingerprint(new HostKey(host, key).getType(), key);
        } catch (JSchException | IllegalArgumentException e) {
            ThemeManager.log("LBL_HOST_KEY_REJECTED", new Object[]{e.getMessage()});
            return CHANGED;
        }
        // Runs before authentication, so the UI shows that step as it starts.
        session.onHostKeyAccepted();
        return OK;
    }

    @Override
    public void add(HostKey hostkey, UserInfo userInfo) {
        // Every method except check passes straight through to the JSch store.
        store.add(hostkey, userInfo);
    }

    @Override
    public void remove(String host, String type) {
        store.remove(host, type);
    }

    @Override
    public void remove(String host, String type, byte[] key) {
        store.remove(host, type, key);
    }

    @Override
    public String getKnownHostsRepositoryID() {
        return store.getKnownHostsRepositoryID();
    }

    @Override
    public HostKey[] getHostKey() {
        return store.getHostKey();
    }

    @Override
    public HostKey[] getHostKey(String host, String type) {
        return store.getHostKey(host, type);
    }
}
