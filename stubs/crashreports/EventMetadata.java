// Stand-in for Crashlytics' EventMetadata: the session, the time in seconds and extra keys of an event.
package crashreports;

import java.util.Map;

public final class EventMetadata {
    public final String sessionId;
    public final long timestampSeconds;
    public final Map<String, String> additionalKeys;

    public EventMetadata(String sessionId, long timestampSeconds, Map<String, String> additionalKeys) {
        this.sessionId = sessionId;
        this.timestampSeconds = timestampSeconds;
        this.additionalKeys = additionalKeys;
    }
}
