// Stand-in for Play services' TaskCompletionSource under a short name; hands on to the served class.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskSource extends TaskCompletionSource<Object> {
}
