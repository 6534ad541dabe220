package app.hotspot;

import com.google.android.gms.internal.measurement.w1_2;

/**
 * Coroutine body that runs the repository check-user call for a key and token.
 */
public final class FetchSuspendLambda extends V4.h_2 implements c5.p_2 {
    public final String key;
    public final String token;
    public final CheckUserFragment fragment;

    public FetchSuspendLambda(CheckUserFragment checkUserFragment, String str, String str2, T4.c_2 continuation) {
        super(2, continuation);
        this.fragment = checkUserFragment;
        this.key = str;
        this.token = str2;
    }

    /**
     * Invoke entry point: makes a fresh copy bound to the continuation and runs it.
     */
    @Override
    public final Object e(Object obj, Object obj2) {
        l5.t_2 scope = (l5.t_2) obj;
        return ((FetchSuspendLambda) h((T4.c_2) obj2, scope)).j(P4.l_2.a);
    }

    @Override
    public final T4.c_2 h(T4.c_2 continuation, Object obj) {
        return new FetchSuspendLambda(this.fragment, this.key, this.token, continuation);
    }

    @Override
    public final Object j(Object obj) {
        U4.a suspended = U4.a.COROUTINE_SUSPENDED;
        // Rethrows a failed result before doing any work.
        J5.l_2.i(obj);
        // Completes in one step with no suspension point.
        return this.fragment.repository.checkUser(this.key, this.token, w1_2.i(this.fragment.M()));
    }
}
