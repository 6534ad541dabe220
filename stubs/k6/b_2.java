// Stand-in for Koin's Scope (R8 name k6.b_2): resolves instances from the container's registry.
package k6;

public final class b_2 {
    public final runtime.Container container;

    public b_2(runtime.Container container) {
        this.container = container;
    }

    // get: the definition registered for the class and qualifier, built with the given parameters.
    public final Object a(i6.a qualifier, d5.d_2 type, c5.a parameters) {
        String key = d0.F_2.j(type, qualifier, j6.a.c);
        e6.InstanceFactory factory = ((h.H_2) container.m).m.get(key);
        if (factory == null) {
            // This stub throws IllegalStateException, whereas Koin throws
            // NoDefinitionFoundException.
            throw new IllegalStateException("No definition found for " + key);
        }
        h6.a holder = parameters != null ? (h6.a) parameters.a() : h6.a.EMPTY;
        return factory.get(this, holder);
    }
}
