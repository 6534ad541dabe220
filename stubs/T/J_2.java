// Stand-in for koin-android's androidContext module body (merged Function1 T.J_2, kind 1):
// one singleton, the Application, registered as Context and as Application.
package T;

import android.app.Application;
import android.content.Context;

public final class J_2 implements c5.l_2 {
    public final int kind;
    public final Object target;

    public J_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object g(Object value) {
        g6.a module = (g6.a) value;
        c5.p_2 definition = (scope, parameters) -> target;
        e6.c_2 factory = new e6.c_2(new c6.b_2(j6.a.c, d5.p_2.a(Context.class), definition, c6.c_2.Singleton));
        module.a(d0.F_2.j(d5.p_2.a(Context.class), null, j6.a.c), factory, true);
        module.a(d0.F_2.j(d5.p_2.a(Application.class), null, j6.a.c), factory, true);
        return P4.l_2.a;
    }
}
