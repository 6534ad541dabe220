/*
 * Handles incoming push messages and token refreshes. A message payload is reduced to its custom
 * string fields. An "action" field is handed to the shared AppController as a coroutine. When both
 * title and message are present, a notification is shown, the values are saved to preferences and
 * an alert event is broadcast. New tokens are also passed to the controller and run on its scope.
 */
package com.quatanix.framework.service;

import app.ui.ProviderFunction;

import app.control.ActionHandler;
import app.control.AppController;
import control.TokenHandler;

import core.LazyValue;
import core.LazyMode;

import push.PushMessage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;

import app.task.AppNotifications;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.protobuf.E0_2;

import runtime.Checks;

import async.CoroutineLauncher;

import androidx.collection.ArrayMap;

import events.MessageEvent;

import java.util.Iterator;

public final class DtFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The AppController is built on first use under synchronized lazy initialization, so both
     * callbacks share one instance.
     */
    public final Object lazyController = E0_2.p(LazyMode.SYNCHRONIZED, new ProviderFunction(9, this));

    @Override
    public final void onMessageReceived(PushMessage remoteMessage) {
        // The data map is built once per message and cached on the message object. Only String
        // values are kept, and keys starting with google. or gcm., or equal to from, message_type
        // or collapse_key, are dropped; for example {title:"Hi", from:"x"} becomes {title:"Hi"}.
        if (remoteMessage.data == null) {
            // Keep only the custom string fields of the message
            ArrayMap arrayMap = new ArrayMap(0);
            BaseBundle bundle = remoteMessage.bundle;
            Iterator it = bundle.keySet().iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                Object obj = bundle.get(str);
                if (obj instanceof String) {
                    String str2 = (String) obj;
                    if (!str.startsWith("google.") && !str.startsWith("gcm.") && !str.equals("from") && !str.equals("message_type") && !str.equals("collapse_key")) {
                        arrayMap.put(str, str2);
                    }
                }
            }
            remoteMessage.data = arrayMap;
        }
        ArrayMap data = remoteMessage.data;
        Checks.checkNotNull(data);
        // An empty map counts as no data, so a message carrying only reserved keys does nothing.
        if (data.isEmpty()) {
            data = null;
        }
        if (data != null) {
            // The action, if any, is launched before the notification is shown. A failure in
            // either step is printed and swallowed, so the callback returns normally.
            try {
                String action = (String) data.get("action");
                if (action != null) {
                    AppController value = (AppController) ((LazyValue) lazyController).getValue();
                    value.getClass();
                    ActionHandler a1 = new ActionHandler(value, null, action);
                    CoroutineLauncher.launch(value.scope, null, null, a1, 3);
                }
                showNotificationFromData(data);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public final void onNewToken(String str) {
        Checks.checkParameterNotNull("token", str);
        AppController value = (AppController) ((LazyValue) this.lazyController).getValue();
        value.getClass();
        TokenHandler tokenHandler = new TokenHandler(value, null, str);
        CoroutineLauncher.launch(value.scope, null, null, tokenHandler, 3);
    }

    /**
     * Does nothing unless both title and message are present. The image may be absent and is then
     * shown and stored as null. The three values go to the "message" preferences with apply, which
     * returns before the disk write. The alert event is then sent with an empty payload.
     */
    public final void showNotificationFromData(ArrayMap data) {
        String str = (String) data.get("title");
        if (str != null) {
            String str2 = (String) data.get("message");
            if (str2 != null) {
                String str3 = (String) data.get("image");
                AppNotifications.showMessage(this, str, str2, str3);
                SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences("message", Context.MODE_PRIVATE).edit();
                edit.putString("EXTERNAL_TITLE_KEY", str);
                edit.putString("EXTERNAL_MESSAGE_KEY", str2);
                edit.putString("EXTERNAL_IMAGE_KEY", str3);
                edit.apply();
                MessageEvent.MSG_ALERT_NOTIFICATION.send(this, "");
            }
        }
    }
}
