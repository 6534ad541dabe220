// Stand-in for Crashlytics' CrashlyticsCore: its common worker, and the controller that records through it
// (dispatch.DispatchTask kind 17 records a non-fatal exception).
package crashes;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashRecorder {
    public static final class Workers {
        public final ExecutorService common = Executors.newSingleThreadExecutor();
    }

    public final CrashController controller;
    public final Workers workers = new Workers();

    public CrashRecorder(File reportFile) {
        this.controller = new CrashController(reportFile);
    }
}
