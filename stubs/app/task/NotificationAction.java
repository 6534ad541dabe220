// Stand-in for androidx NotificationCompat.Action under the name and argument list the VPN service uses.
package app.task;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

public final class NotificationAction extends NotificationCompat.Action {
    public NotificationAction(int icon, CharSequence title, PendingIntent intent, Bundle extras,
                              RemoteInput[] remoteInputs, RemoteInput[] dataOnlyRemoteInputs) {
        // Both remote input arrays are dropped; NotificationCompat.Action keeps them.
        super(icon, title, intent);
        getExtras().putAll(extras);
    }
}
