package com.quatanix.framework.service;

import notification.NotificationBuilder;

import compat.ReceiverCompat;

import jobs.Cancellable;

import control.ActionReceiver;
import control.ServiceProvider;

import state.StateHolder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.google.android.gms.internal.measurement.B1_2;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.protobuf.E0_2;

import coroutines.CoroutineLauncher;

import coroutines.DispatcherRegistry;

import dispatch.Dispatcher;

import dispatch.DispatcherHandle;

import runtime.Checks;

import image.ImageDecoder;

import errors.ErrorLogger;

import foreground.ForegroundHelper;

import messages.MessageEvent;

import scopes.JobScope;

import task.LazyMode;
import task.LazyValue;

public final class LimiterAndroidService extends Service {

    public final JobScope scope;

    public final Object serviceLazy;
    public final Object appContainerLazy;
    public final Object configLazy;
    public final Object prefsLazy;

    public final StateHolder stateHolder;
    
    public ActionReceiver receiver;


    public static final int DEFAULT_FLAGS = 0;

    public LimiterAndroidService() {
        DispatcherHandle handle = DispatcherRegistry.DEFAULT;
        this.scope = CoroutineLauncher.scopeOf(Dispatcher.MAIN);

        LazyMode mode = LazyMode.SYNCHRONIZED;

        this.appContainerLazy = E0_2.p(mode, new ServiceProvider(this, 0));
        this.serviceLazy = E0_2.p(mode, new ServiceProvider(this, 1));
        this.configLazy = E0_2.p(mode, new ServiceProvider(this, 2));
        this.prefsLazy = E0_2.p(mode, new ServiceProvider(this, 3));

        B1_2 limiterState = new B1_2(1);
        
        this.stateHolder = new StateHolder(18, limiterState);
    }

    public final void shutdown() {
        B1_2 l1 = (B1_2) this.stateHolder.value;
        l1.b = true;
        Cancellable d3 = (Cancellable) l1.d;
        if (d3 != null) d3.cancel();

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
        Checks.checkParameterNotNull("intent", intent);
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int i1, int i2) {
        String message = String.valueOf(((ImageDecoder) ((LazyValue) appContainerLazy).getValue()).labels().label("LBL_VALIDATING_ACCESS", "Validando seu acesso...").text());
        NotificationBuilder builder = C1_2.c(this, message, "", null, intent);

        builder.setFlag(16, false);
        builder.setFlag(8, true);
        builder.setFlag(2, true);

        if (Build.VERSION.SDK_INT >= 34) {
            ForegroundHelper.start(this, hashCode(), builder.build());
        } else {
            this.startForeground(hashCode(), builder.build());
        }

        try {
            this.receiver = new ActionReceiver(this);
            android.content.IntentFilter filter = new android.content.IntentFilter("DT_ACTION_ACTIVITY");
            if (Build.VERSION.SDK_INT >= 34) {
                ReceiverCompat.register(this, this.receiver, filter, 4);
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

        return 2;
    }
}
