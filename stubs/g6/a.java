// Stand-in for Koin's Module (R8 name g6.a): the definitions one module declares, by key.
package g6;

import java.util.LinkedHashMap;

public final class a {
    public final LinkedHashMap<String, e6.InstanceFactory> mappings = new LinkedHashMap<>();

    // saveMapping: a second definition under one key is refused unless overriding is allowed.
    public final void a(String key, e6.InstanceFactory factory, boolean allowOverride) {
        // This stub throws IllegalStateException, whereas Koin throws DefinitionOverrideException.
        if (!allowOverride && mappings.containsKey(key)) {
            throw new IllegalStateException("Already existing definition for " + key);
        }
        mappings.put(key, factory);
    }

    public static void b(a module, String key, e6.InstanceFactory factory) {
        module.a(key, factory, false);
    }
}
