package app.config;

/**
 * The app's id, which every backend call and the analytics USER_ID carry.
 */
public final class AppId {
    /**
     * Every fetch and version check sends this as its app_id.
     */
    public static final String VALUE = "1";
}
