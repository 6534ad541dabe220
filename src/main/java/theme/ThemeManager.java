/*
 * Keeps the connection log in a static list shared by the whole process. log and clear change the
 * list under its lock, then publish gives one copy of the list to each listener. A listener added
 * later gets the current log at once.
 */
package theme;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The connection log. Each line is a label key (LBL_*) followed by its arguments; listeners get the
 * whole log after every change.
 */
public final class ThemeManager {
    private static final List<String> lines = new ArrayList<>();
    private static final List<Consumer<List<String>>> listeners = new CopyOnWriteArrayList<>();

    public static void log(String key, Object[] args) {
        StringBuilder line = new StringBuilder(key);
        for (Object arg : args) {
            // Arguments are joined with single spaces through String.valueOf, so a null argument
            // becomes "null". args itself must not be null.
            line.append(' ').append(arg);
        }
        synchronized (lines) {
            lines.add(line.toString());
        }
        // publish runs outside the lock on the caller's thread, so listeners may be called from
        // any thread.
        publish();
    }

    public static List<String> lines() {
        synchronized (lines) {
            // A copy is returned so readers can use it while other threads keep logging.
            return new ArrayList<>(lines);
        }
    }

    public static void clear() {
        synchronized (lines) {
            lines.clear();
        }
        publish();
    }

    public static void addListener(Consumer<List<String>> listener) {
        listeners.add(listener);
        listener.accept(lines());
    }

    private static void publish() {
        List<String> snapshot = lines();
        for (Consumer<List<String>> listener : listeners) {
            listener.accept(snapshot);
        }
    }
}
