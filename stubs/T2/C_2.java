// Stand-in for Koin's Logger (R8 name T2.C_2), writing to the Android log.
package T2;

import android.util.Log;

public final class C_2 {
    private static final String TAG = "[Koin]";

    // isAt: whether messages of this level are logged.
    public final boolean i(f6.a level) {
        // Koin compares with its own set level; this stub asks Android's log settings instead.
        return Log.isLoggable(TAG, level.priority);
    }

    public final void f(f6.a level, String message) {
        Log.println(level.priority, TAG, message);
    }
}
