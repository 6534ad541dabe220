// Stand-in for the Crashlytics task that records a non-fatal exception on its worker.
package crashtasks;

import crashreport.CrashReporter;

import java.io.IOException;

public final class RecordExceptionTask implements Runnable {
    private final CrashReporter.Core core;
    private final Throwable throwable;

    public RecordExceptionTask(CrashReporter.Core core, Throwable throwable) {
        this.core = core;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        try {
            core.record(throwable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
