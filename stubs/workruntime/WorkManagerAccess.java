// Stand-in for WorkManager under a short name, with the existing-work policy passed as its unboxed enum (ordinal
// plus one); hands on to the served WorkManager and starts it on first use, as its start-up provider would.
package workruntime;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Operation;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public final class WorkManagerAccess {
    private final WorkManager workManager;

    private WorkManagerAccess(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static synchronized WorkManagerAccess getInstance(Context context) {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context.getApplicationContext(), new Configuration.Builder().build());
        }
        return new WorkManagerAccess(WorkManager.getInstance(context));
    }

    public Operation enqueueUniqueWork(String uniqueWorkName, int policy, OneTimeWorkRequest request) {
        // Policy 1 is REPLACE, 2 KEEP; 0 or past the last throws.
        return workManager.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.values()[policy - 1], request);
    }
}
