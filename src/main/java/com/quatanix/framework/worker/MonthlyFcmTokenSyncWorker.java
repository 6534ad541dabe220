package com.quatanix.framework.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/**
 * The token sync that MainActivity schedules once a month as unique work.
 */
public final class MonthlyFcmTokenSyncWorker extends FcmTokenSyncWorker {

    /**
     * Adds nothing to the parent, so monthly and other syncs send the token the same way.
     */
    public MonthlyFcmTokenSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
