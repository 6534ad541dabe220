// Stand-in for Koin's Koin object (R8 name P0.m_2): the registries of the container the app started.
package runtime;

import java.util.List;

public final class Container {
    // The container that the last start made (Koin's GlobalContext).
    public static volatile Container global;

    public final j6.a l = new j6.a(this);
    public final h.H_2 m = new h.H_2(this);
    public final T2.C_2 n = new T2.C_2();

    // loadModules: registers every module's definitions.
    public final void v(List<g6.a> modules, boolean allowOverride) {
        for (g6.a module : modules) {
            m.a(module, allowOverride);
        }
    }

    // startKoin: a new container becomes the global one, then the declaration fills it.
    public static Z5.a start(c5.l_2 declaration) {
        // The modules are static, so a container started again in the same process (a new
        // Application, as under a test runner) first drops the singletons of the last one.
        if (global != null) {
            // Koin's startKoin throws when one is already started; this drops and replaces it.
            for (e6.InstanceFactory factory : global.m.m.values()) {
                if (factory instanceof e6.c_2) {
                    ((e6.c_2) factory).drop();
                }
            }
        }
        Z5.a application = new Z5.a();
        global = application.a;
        declaration.g(application);
        return application;
    }
}
