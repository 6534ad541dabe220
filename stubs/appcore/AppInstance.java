// Stand-in for FirebaseApp, which is not served: the default app, its context and its components.
package appcore;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.measurement.X1_2;

import crashes.CrashRecorder;

import d5.p_2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class AppInstance {
    private static AppInstance instance;

    public final Context applicationContext;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private AppInstance(Context context) {
        this.applicationContext = context.getApplicationContext();
        components.put(CrashRecorder.class, new CrashRecorder(new File(applicationContext.getFilesDir(), "crash_reports.txt")));
    }

    /** The default app, made on first use over the Application that the app's container holds, and again for a new one. */
    public static synchronized AppInstance getInstance() {
        // Made on demand here; FirebaseApp.getInstance throws IllegalStateException when no
        // default app was initialized.
        Context application = (Context) X1_2.k(null).l.b.a(null, p_2.a(Application.class), null);
        if (instance == null || instance.applicationContext != application.getApplicationContext()) {
            instance = new AppInstance(application);
        }
        return instance;
    }

    public void ensureNotDeleted() {
        if (applicationContext == null) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public Object getComponent(Class<?> type) {
        return components.get(type);
    }
}
