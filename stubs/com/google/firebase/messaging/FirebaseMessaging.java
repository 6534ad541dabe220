// Stand-in for Firebase's messaging token API (not served): makes a token once per install, keeps it in the messaging
// preferences (where fcm.MessagingInstance reads and drops it) and hands a new one to the app's messaging service.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import fcm.MessagingInstance;

import java.util.List;
import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final MessagingInstance messaging;

    private FirebaseMessaging(MessagingInstance messaging) {
        this.messaging = messaging;
    }

    public static synchronized FirebaseMessaging getInstance() {
        MessagingInstance messaging = MessagingInstance.get();
        if (instance == null || instance.messaging != messaging) {
            instance = new FirebaseMessaging(messaging);
        }
        return instance;
    }

    public Task<String> getToken() {
        String token;
        synchronized (this) {
            token = messaging.f();
            if (token != null) {
                return Tasks.forResult(token);
            }
            // A 32-character hex token made on the device, unlike the library, whose token comes
            // from Firebase servers.
            token = UUID.randomUUID().toString().replace("-", "");
            messaging.c.edit().putString("token", token).commit();
        }
        deliverNewToken(messaging.b, token);
        return Tasks.forResult(token);
    }

    private static void deliverNewToken(Context context, String token) {
        Intent query = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        for (ResolveInfo service : services) {
            Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .setClassName(context, service.serviceInfo.name)
                    .putExtra("token", token);
            try {
                context.startService(intent);
            } catch (IllegalStateException e) {
                // A background app may not start services; the token is still kept and returned.
                e.printStackTrace();
            }
        }
    }
}
