// Stands in for kotlin.coroutines.jvm.internal.SuspendLambda under its R8 name: h(completion, value) is create, j is invokeSuspend.
package V4;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;

public abstract class h_2 extends c_2 implements FunctionBase<Object> {
    private final int arity;

    public h_2(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract Continuation h(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return h(completion, value);
    }

    @Override
    public int getArity() {
        return arity;
    }
}
