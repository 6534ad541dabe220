// Stand-in for Play services' TaskCompletionSource as the code calls it; hands on to the real one.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletion {
    public final TaskCompletionSource<Object> task = new TaskCompletionSource<>();

    public void setResult(Object result) {
        task.setResult(result);
    }
}
