package events;

import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts between the VPN service and its clients. The ordinal travels as the "key" extra, so
 * the receivers' switch cases follow this order. send(context) is a command to the VPN service on
 * DT_ACTION_SERVICE; send(context, content) is a state or notice for the screens on
 * DT_ACTION_ACTIVITY.
 */
public enum MessageEvent {
    MSG_REGISTER_CLIENT,
    MSG_STATE_STOP,
    MSG_STATE_RUNNING,
    MSG_STATE_NOT_RUNNING,
    MSG_STATE_STARTING,
    MSG_STATE_CONNECTED,
    MSG_STATE_DISCONNECTED,
    MSG_STATE_AUTHENTICATING,
    MSG_STATE_RESTART,
    MSG_STATE_AUTH_FAILED,
    MSG_STATE_RECONNECTING,
    MSG_STATE_STOPPING,
    MSG_STATE_STOPPED,
    MSG_STATE_DISCONNECT,
    MSG_STATE_NO_NETWORK,
    MSG_PING_RESULT,
    MSG_AIRPLANE_MODE_TOGGLE,
    MSG_VOICE_INTERACTION,
    MSG_LIMIT_EXCEEDED,
    MSG_CONFIG_UPDATE,
    MSG_CDN_UPDATE,
    MSG_APP_CONFIG_UPDATE,
    MSG_APP_TEXT_UPDATE,
    MSG_ALERT_NOTIFICATION;

    /**
     * Only the service receives commands; they carry no "content" extra.
     */
    public final void send(Context context) {
        context.sendBroadcast(intent(context, "DT_ACTION_SERVICE"));
    }

    public final void send(Context context, String content) {
        context.sendBroadcast(intent(context, "DT_ACTION_ACTIVITY").putExtra("content", content));
    }

    private Intent intent(Context context, String action) {
        // setPackage limits delivery to this app's own receivers.
        return new Intent(action).setPackage(context.getPackageName()).putExtra("key", ordinal());
    }
}
