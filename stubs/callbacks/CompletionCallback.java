// Stand-in for the Firebase messaging listener on its token task: a failure is written to the log.
package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CompletionCallback implements OnCompleteListener<Object> {
    private final int kind;

    public CompletionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (!task.isSuccessful()) {
            Log.w("FirebaseMessaging", "Messaging task " + kind + " failed", task.getException());
        }
    }
}
