/*
 * A foreground service that shows a "validating access" notification and listens for
 * DT_ACTION_ACTIVITY broadcasts through an ActionReceiver. onStartCommand enters the foreground
 * state, registers a fresh receiver and sends MSG_REGISTER_CLIENT. shutdown reverses this: it
 * cancels the task held in the CancelState, unregisters the receiver and stops the service. Its
 * dependencies are lazies built by ServiceProvider with indexes 0 to 3.
 */
package com.quatanix.framework.service;

import app.task.NotificationBuilder;

import jobs.Cancellable;

import control.ActionReceiver;
import control.ServiceProvider;

import state.StateHolder;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import app.tasks.CancelState;
import app.task.AppNotifications;
import com.google.protobuf.E0_2;

import async.CoroutineLauncher;

import kotlinx.coroutines.Dispatchers;

import runtime.Checks;

import app.text.LocalTextRepository;
import app.appconfig.LocalAppConfigRepository;
import app.data.LocalConfigRepository;

import errors.ErrorLogger;

import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import events.MessageEvent;

import kotlinx.coroutines.internal.ContextScope;

import core.LazyMode;
import core.LazyValue;

public final class LimiterAndroidService extends Service {

    public final ContextScope scope;

    public final LazyValue<LocalAppConfigRepository> serviceLazy;
    public final Object appContainerLazy;
    public final Object configLazy;
    public final LazyValue<LocalConfigRepository> prefsLazy;

    public final StateHolder stateHolder;
    
    public ActionReceiver receiver;


    public static final int DEFAULT_FLAGS = 0;

    public LimiterAndroidService() {
        this.scope = CoroutineLauncher.createScope(Dispatchers.getMain());

        LazyMode mode = LazyMode.SYNCHRONIZED;

        // Each lazy is built only on its first getValue, under synchronization. The index passed
        // to ServiceProvider selects what it builds.
        this.appContainerLazy = E0_2.p(mode, new ServiceProvider(this, 0));
        this.serviceLazy = E0_2.p(mode, new ServiceProvider(this, 1));
        this.configLazy = E0_2.p(mode, new ServiceProvider(this, 2));
        this.prefsLazy = E0_2.p(mode, new ServiceProvider(this, 3));

        CancelState limiterState = new CancelState(1);
        
        this.stateHolder = new StateHolder(18, limiterState);
    }

    /**
     * The cancelled flag is set even when no task is stored. Unregistering a receiver that is null
     * or not registered throws; that error is captured, so the service still stops.
     */
    public final void shutdown() {
        CancelState state = (CancelState) this.stateHolder.value;
        state.cancelled = true;
        Cancellable task = (Cancellable) state.task;
        if (task != null) task.cancel();

        try {
            this.unregisterReceiver(this.receiver);
        } catch (Throwable e1) {
            ErrorLogger.capture(e1);
        }

        this.receiver = null;
        this.stopSelf();
        this.stopForeground(true);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not offered: the intent must be non-null, and null is always returned.
        Checks.checkParameterNotNull("intent", intent);
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int i1, int i2) {
        // The label falls back to the given default text when LBL_VALIDATING_ACCESS is missing.
        // The lazy at index 0 is read as a LocalTextRepository here.
        String message = String.valueOf(((LocalTextRepository) ((LazyValue) appContainerLazy).getValue()).load().getLabel("LBL_VALIDATING_ACCESS", "Validando seu acesso...").getText());
        NotificationBuilder builder = AppNotifications.create(this, message, "", null, intent);

        // The notification is ongoing, is not removed on tap, and alerts only once when it is
        // posted again with the same id.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);

        // The service's hashCode is the notification id, so repeated start commands update one
        // notification. On API 34 and up the foreground type is the one declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceCompat.startForeground(this, hashCode(), builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            this.startForeground(hashCode(), builder.build());
        }

        try {
            // A receiver from an earlier start command is unregistered first, so repeated starts
            // keep a single registered receiver. On API 34 and up it is marked not exported, so
            // only this app's broadcasts reach it.
            if (this.receiver != null) unregisterReceiver(this.receiver);
            this.receiver = new ActionReceiver(this);
            android.content.IntentFilter filter = new android.content.IntentFilter("DT_ACTION_ACTIVITY");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ContextCompat.registerReceiver(this, this.receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(this.receiver, filter);
            }
        } catch (Throwable e1) {
            ErrorLogger.capture(e1);
        }

        MessageEvent messageEvent = MessageEvent.MSG_REGISTER_CLIENT;
        Context applicationContext = getApplicationContext();
        Checks.checkValueNotNull("getApplicationContext(...)", applicationContext);
        messageEvent.send(applicationContext);

        // 2 is START_NOT_STICKY: if the system kills the service, it is not recreated until a new
        // start command arrives.
        return 2;
    }
}
