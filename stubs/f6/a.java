// Stand-in for Koin's log Level (R8 name f6.a), with its Android log priority.
package f6;

import android.util.Log;

public enum a {
    INFO(Log.INFO);

    public final int priority;

    a(int priority) {
        this.priority = priority;
    }
}
