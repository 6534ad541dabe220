// Stand-in for the Firebase messaging instance as MainActivity's one-time setup calls it (not served): its
// context, its preferences, its start-up executor, the auto-init flag and the token it holds.
package fcm;

import android.content.Context;
import android.content.SharedPreferences;

import appcore.AppInstance;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import threading.NamedThreadFactory;

public final class MessagingInstance {
    private static MessagingInstance instance;

    public final Context b;
    public final SharedPreferences c;
    public final Executor f_2;

    private MessagingInstance(Context context) {
        this.b = context;
        this.c = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        this.f_2 = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Init"));
    }

    public static synchronized MessagingInstance get() {
        Context context = AppInstance.getInstance().applicationContext;
        if (instance == null || instance.b != context) {
            instance = new MessagingInstance(context);
        }
        return instance;
    }

    /** Whether the token is created automatically at start. */
    public boolean h() {
        return c.getBoolean("auto_init", true);
    }

    /** The token kept from an earlier start, or null. */
    public String f() {
        return c.getString("token", null);
    }
}
