/*
 * Lets code on any thread show a toast. Each public method picks a duration, and post queues the
 * toast on the main looper. showError uses the long duration; show and showSuccess behave the
 * same.
 */
package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts from any thread: the toast is always made on the main thread.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, CharSequence message) {
        post(context, message, Toast.LENGTH_SHORT);
    }

    public static void showError(Context context, CharSequence message) {
        post(context, message, Toast.LENGTH_LONG);
    }

    public static void showSuccess(Context context, CharSequence message) {
        post(context, message, Toast.LENGTH_SHORT);
    }

    private static void post(Context context, CharSequence message, int duration) {
        // The application context is captured so the queued toast does not hold on to the caller's
        // activity.
        Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, message, duration).show());
    }
}
