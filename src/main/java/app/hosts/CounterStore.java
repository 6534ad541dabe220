package app.hosts;

import java.util.LinkedHashMap;

/**
 * The rotation position of each host pattern match, by match index (AppStartup kind 6).
 */
public final class CounterStore {
    /**
     * Static, so positions outlive any one instance. Keys keep their insertion order.
     */
    public static final LinkedHashMap<Integer, Integer> counters = new LinkedHashMap<>();
}
