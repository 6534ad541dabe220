// Stand-in for Crashlytics' uncaught exception handler: whether it is handling a crash now.
package crashes;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UncaughtHandler {
    public final AtomicBoolean handlingException = new AtomicBoolean(false);
}
