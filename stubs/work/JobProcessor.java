// Stand-in for WorkManager's Processor: its lock and the listeners it tells of ended work.
package work;

import java.util.ArrayList;

public final class JobProcessor {
    public final Object lock = new Object();
    public final ArrayList<ExecutionListener> listeners = new ArrayList<>();
}
