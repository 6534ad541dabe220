// Stand-in for Firebase messaging's token deletion on its network thread: drops the kept token so that a new one
// is made, and completes the task.
package messagingtasks;

import fcm.MessagingInstance;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class MessagingNetworkTask implements Runnable {
    private final MessagingInstance messaging;
    private final TaskCompletionSource<Object> source;

    public MessagingNetworkTask(MessagingInstance messaging, TaskCompletionSource<Object> source, int kind) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            messaging.c.edit().remove("token").commit();
            source.setResult(null);
        } catch (RuntimeException e) {
            source.setException(e);
        }
    }
}
