// Stand-in for grpc-okhttp's shared transport executor pool (R8 name B4.T_2): one cached thread
// pool that every backend channel's transport uses.
package B4;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class T_2 {
    private ExecutorService executor;

    public synchronized ExecutorService a() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "grpc-okhttp-transport");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }
}
