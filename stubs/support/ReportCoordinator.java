// Stand-in for Crashlytics' SessionReportingCoordinator (its servers can't be had): events are appended to a
// report file instead of being sent.
package support;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import crashreports.EventMetadata;

public final class ReportCoordinator {
    public final File reportFile;

    public ReportCoordinator(File reportFile) {
        this.reportFile = reportFile;
    }

    public synchronized void persistEvent(Throwable exception, Thread thread, String type, EventMetadata metadata, boolean fatal) {
        try (PrintWriter writer = new PrintWriter(new FileWriter(reportFile, true))) {
            writer.println(metadata.timestampSeconds + " " + metadata.sessionId + " " + type + (fatal ? " fatal" : "") + " on " + thread.getName());
            exception.printStackTrace(writer);
        } catch (IOException failure) {
            failure.printStackTrace();
        }
    }
}
