// Stand-in for Koin's InstanceRegistry (R8 name h.H_2): the instance factories by definition key.
package h;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class H_2 {
    public final runtime.Container container;
    public final ConcurrentHashMap<String, e6.InstanceFactory> m = new ConcurrentHashMap<>();

    public H_2(runtime.Container container) {
        this.container = container;
    }

    public final void a(g6.a module, boolean allowOverride) {
        for (Map.Entry<String, e6.InstanceFactory> mapping : module.mappings.entrySet()) {
            if (!allowOverride && m.containsKey(mapping.getKey())) {
                throw new IllegalStateException("Already existing definition for " + mapping.getKey());
            }
            m.put(mapping.getKey(), mapping.getValue());
        }
    }

    // createAllEagerInstances: builds every singleton now instead of on its first lookup.
    public final void d() {
        k6.b_2 rootScope = container.l.b;
        for (e6.InstanceFactory factory : m.values()) {
            // Every singleton is built here, whereas Koin builds only those marked createdAtStart.
            if (factory instanceof e6.c_2) {
                factory.get(rootScope, h6.a.EMPTY);
            }
        }
    }
}
