// Stand-in for Crashlytics' SessionReportingCoordinator (its servers can't be had): keeps the persisted events.
package support;

import java.util.ArrayList;
import java.util.List;

import crashreports.EventMetadata;

public final class ReportCoordinator {
    public static final class Event {
        public final Throwable exception;
        public final String threadName;
        public final String type;
        public final EventMetadata metadata;
        public final boolean fatal;

        Event(Throwable exception, String threadName, String type, EventMetadata metadata, boolean fatal) {
            this.exception = exception;
            this.threadName = threadName;
            this.type = type;
            this.metadata = metadata;
            this.fatal = fatal;
        }
    }

    public final List<Event> events = new ArrayList<>();

    public synchronized void persistEvent(Throwable exception, Thread thread, String type, EventMetadata metadata, boolean fatal) {
        events.add(new Event(exception, thread.getName(), type, metadata, fatal));
    }
}
