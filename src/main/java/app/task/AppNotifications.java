/*
 * Builds and posts notifications on one channel. create registers that channel where the platform
 * has channels, chooses a tap action and fills a NotificationBuilder with title, text, icon and
 * auto-cancel. showMessage builds through create, optionally downloads an image and posts the
 * result.
 */
package app.task;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.URL;

/**
 * The app's notifications: create builds one that opens the app (limiter, hotspot), showMessage
 * shows a pushed message or DtSendNotification's with its optional image.
 */
public final class AppNotifications {
    /**
     * Every notification built here uses this channel. Registering the same id on each create adds
     * no second channel.
     */
    public static final String CHANNEL_ID = "QUATANIX_MESSAGES";

    /**
     * A notification with the app's icon; a tap runs contentIntent, or else opens the app with the extras of
     * intent.
     */
    public static NotificationBuilder create(Context context, String title, String text, PendingIntent contentIntent, Intent intent) {
        // Channels exist only from Android O (API 26); older releases skip registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        if (contentIntent == null) {
            // This is null when the package has no launchable activity. Then contentIntent stays
            // null and a tap opens nothing.
            Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The copied extras reach the activity the tap opens.
            if (open != null && intent != null && intent.getExtras() != null) {
                open.putExtras(intent.getExtras());
            }
            if (open != null) {
                // Request code 0 is shared by every such intent, so FLAG_UPDATE_CURRENT makes the
                // latest extras replace those of an earlier pending one. FLAG_IMMUTABLE is
                // required from Android 12.
                contentIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
        NotificationBuilder builder = new NotificationBuilder(context, CHANNEL_ID);
        builder.title = title;
        builder.text = NotificationBuilder.styled(text);
        builder.notification.icon = context.getApplicationInfo().icon;
        builder.priority = NotificationCompat.PRIORITY_DEFAULT;
        builder.contentIntent = contentIntent;
        // Auto-cancel removes the notification once it is tapped.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        return builder;
    }

    /** Shows a pushed message; an image that can't be fetched leaves the notification without it. */
    public static void showMessage(Context context, String title, String message, String imageUrl) {
        // The notification is built first, so a failed download still leaves a complete
        // notification to post.
        Notification notification = create(context, title, message, null, null).build();
        Bitmap image = null;
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // The download blocks the calling thread, so this method must not run on the main
            // thread, where Android rejects network access.
            try (InputStream input = new URL(imageUrl).openStream()) {
                // decodeStream returns null for data it can't decode, which also leaves the image
                // out.
                image = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (image != null) {
            // Rebuilds from the finished notification, adding the image as both the large icon and
            // the expanded picture.
            notification = new NotificationCompat.Builder(context, notification).setLargeIcon(image)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image)).build();
        }
        // The id is the current time cut to an int, so each message gets its own slot. Two calls
        // in the same millisecond share an id, and the second replaces the first.
        context.getSystemService(NotificationManager.class).notify((int) System.currentTimeMillis(), notification);
    }
}
