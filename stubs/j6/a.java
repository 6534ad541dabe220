// Stand-in for Koin's ScopeRegistry (R8 name j6.a): holds the root scope.
package j6;

public final class a {
    // The root scope's qualifier, part of every definition key.
    public static final i6.a c = new i6.a("_root_");

    public final k6.b_2 b;

    public a(runtime.Container container) {
        this.b = new k6.b_2(container);
    }
}
