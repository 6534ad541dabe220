// Stand-in for Crashlytics' CrashlyticsCore: records through its controller.
package crashes;

public final class CrashRecorder {
    public final CrashController controller;

    public CrashRecorder(CrashController controller) {
        this.controller = controller;
    }
}
