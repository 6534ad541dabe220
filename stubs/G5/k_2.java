// Stand-in for Koin's merged Function0 (R8 name G5.k_2); kind 5 loads the application's modules.
package G5;

import java.util.List;

public final class k_2 implements c5.a {
    public final Object target;
    public final int kind;
    public final Object argument;

    public k_2(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Object a() {
        Z5.a application = (Z5.a) target;
        application.a.v((List<g6.a>) argument, application.b);
        return P4.l_2.a;
    }
}
