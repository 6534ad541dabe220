// Stand-in for Firebase messaging's proxy-notification set-up task: stores the choice and completes the task.
package messagingtasks;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class MessagingSetupTask implements Runnable {
    private final Context context;
    private final boolean enabled;
    private final TaskCompletionSource<Object> source;

    public MessagingSetupTask(Context context, boolean enabled, TaskCompletionSource<Object> source) {
        this.context = context;
        this.enabled = enabled;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit()
                    .putBoolean("proxy_notifications_enabled", enabled).commit();
            source.setResult(null);
        } catch (RuntimeException e) {
            source.setException(e);
        }
    }
}
