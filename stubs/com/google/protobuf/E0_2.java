// Stands in for statics that R8 moved into this protobuf class: kotlin.LazyKt.lazy(mode, initializer) and Firebase messaging's auto-init switch.
package com.google.protobuf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

import core.LazyMode;
import core.LazyValue;
import core.SafePublicationLazy;
import core.SynchronizedLazy;
import core.UnsafeLazy;
import functions.Producer;
import lang.FunctionBase;

public final class E0_2 {
    public static <F extends FunctionBase & Producer> LazyValue p(LazyMode mode, F initializer) {
        switch (mode) {
            case SYNCHRONIZED:
                return new SynchronizedLazy(initializer);
            case PUBLICATION: {
                SafePublicationLazy lazy = new SafePublicationLazy();
                lazy.initializer = initializer;
                return lazy;
            }
            default: {
                UnsafeLazy lazy = new UnsafeLazy();
                lazy.initializer = initializer;
                return lazy;
            }
        }
    }

    public static <F extends FunctionBase & Producer> LazyValue p(P4.d_2 mode, F initializer) {
        return p(LazyMode.valueOf(mode.name()), initializer);
    }

    /**
     * Firebase messaging's auto-init switch: keeps the flag in the messaging preferences of the app of context. Turned
     * on, it makes the token once the caller's setup is done, as the library's sync does on its own thread, and a new
     * token reaches the app's messaging service.
     */
    public static void x(Context context, SharedPreferences preferences, boolean enabled) {
        preferences.edit().putBoolean("auto_init", enabled).apply();
        if (enabled) {
            new Handler(Looper.getMainLooper()).post(() -> FirebaseMessaging.getInstance().getToken());
        }
    }
}
