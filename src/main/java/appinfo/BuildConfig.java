package appinfo;

/** Build facts the HTTP requests report in their User-Agent. */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {
    }
}
