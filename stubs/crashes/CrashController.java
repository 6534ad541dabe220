// Stand-in for Crashlytics' CrashlyticsController: the open session, its reports and the sessions' marks.
package crashes;

import java.util.HashMap;
import java.util.Map;

import support.ReportCoordinator;

public final class CrashController {
    public final ReportCoordinator coordinator = new ReportCoordinator();
    public final Map<String, Boolean> sessionMarks = new HashMap<>();
    public UncaughtHandler uncaughtHandler;
    public String openSessionId;

    public String currentSessionId() {
        return openSessionId;
    }

    public synchronized void markSession(String sessionId, Boolean mark) {
        sessionMarks.put(sessionId, mark);
    }
}
