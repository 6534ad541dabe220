// Stand-in for WorkManager's one-time request builder as the app reaches its tags and spec under short names;
// hands on to the served OneTimeWorkRequest.Builder.
package workrequest;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.Set;

public final class WorkRequestBuilder {
    private final OneTimeWorkRequest.Builder builder;

    public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
        this.builder = new OneTimeWorkRequest.Builder(workerClass);
    }

    public Set<String> getTags() {
        return builder.getTags$work_runtime_release();
    }

    public WorkSpec getWorkSpec() {
        return builder.getWorkSpec$work_runtime_release();
    }

    public OneTimeWorkRequest build() {
        return builder.build();
    }
}
