/*
 * Fetches the current Firebase messaging token, waiting for it to arrive, and passes it to the
 * DeviceGrpcClient that ProviderFunction returns. The monthly subclass reuses this work unchanged,
 * and any failure along the way asks WorkManager to run it again.
 */
package com.quatanix.framework.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.device.DeviceGrpcClient;
import app.ui.ProviderFunction;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import di.ContainerComponent;

/**
 * Sends the device's messaging token to the device API; a failure is retried by WorkManager.
 */
public class FcmTokenSyncWorker extends Worker implements ContainerComponent {

    public FcmTokenSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // Tasks.await blocks this thread until the token arrives; that is allowed here because
            // Worker runs doWork off the main thread.
            String token = Tasks.await(FirebaseMessaging.getInstance().getToken());
            DeviceGrpcClient deviceGrpc = (DeviceGrpcClient) new ProviderFunction(11, this).a();
            deviceGrpc.updateToken(token);
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from the token fetch, the client lookup or the send all return retry,
            // so WorkManager schedules another attempt after its backoff.
            return Result.retry();
        }
    }
}
