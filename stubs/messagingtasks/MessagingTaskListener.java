// Stand-in for Firebase messaging's listener that marks the proxy-notification set-up as done.
package messagingtasks;

import com.google.android.gms.tasks.OnSuccessListener;

import fcm.MessagingInstance;

public final class MessagingTaskListener implements OnSuccessListener<Object> {
    private final MessagingInstance messaging;

    public MessagingTaskListener(MessagingInstance messaging, int kind) {
        this.messaging = messaging;
    }

    @Override
    public void onSuccess(Object result) {
        messaging.c.edit().putBoolean("proxy_notifications_initialized", true).apply();
    }
}
