// Stand-in for Firebase Crashlytics, which is not served: non-fatal exceptions are appended to a report file in
// the app's files folder instead of being sent.
package crashreport;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashReporter {
    public final Core core;

    public CrashReporter(Context context) {
        this.core = new Core(new File(context.getFilesDir(), "crash_reports.txt"));
    }

    public static final class Core {
        public final Workers workers = new Workers();
        public final File reportFile;

        Core(File reportFile) {
            this.reportFile = reportFile;
        }

        public synchronized void record(Throwable throwable) throws IOException {
            try (PrintWriter writer = new PrintWriter(new FileWriter(reportFile, true))) {
                writer.println(System.currentTimeMillis());
                throwable.printStackTrace(writer);
            }
        }
    }

    public static final class Workers {
        public final ExecutorService common = Executors.newSingleThreadExecutor();
    }
}
