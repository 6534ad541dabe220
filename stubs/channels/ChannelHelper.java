// Stand-in for the inlined androidx NotificationChannelCompat steps that build the VPN notification channel.
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ChannelHelper {
    private ChannelHelper() {
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel("QUATANIX_ID", "QUATANIX", NotificationManager.IMPORTANCE_LOW);
    }

    public static void applyDefaults(NotificationChannel channel) {
        channel.setShowBadge(false);
        channel.enableVibration(false);
    }

    public static void register(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}
