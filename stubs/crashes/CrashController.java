// Stand-in for Crashlytics' CrashlyticsController: the session opened at start, its reports and the sessions' marks.
package crashes;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import support.ReportCoordinator;

public final class CrashController {
    public final ReportCoordinator coordinator;
    public final Map<String, Boolean> sessionMarks = new HashMap<>();
    public final String openSessionId = UUID.randomUUID().toString();
    public UncaughtHandler uncaughtHandler;

    public CrashController(File reportFile) {
        this.coordinator = new ReportCoordinator(reportFile);
    }

    public String currentSessionId() {
        return openSessionId;
    }

    public synchronized void markSession(String sessionId, Boolean mark) {
        sessionMarks.put(sessionId, mark);
    }
}
