/*
 * Coroutine body that runs the check-user request for a CheckUserFragment, using the stored key
 * and token plus the device install id from AppHelpers. e uses h to build a fresh copy bound to
 * the caller's continuation, then starts it through j. j rethrows any failed resume result, then
 * returns the repository's result directly.
 */
package app.hotspot;

import app.core.AppHelpers;

public final class FetchSuspendLambda extends V4.h_2 implements c5.p_2 {
    public final String key;
    public final String token;
    public final CheckUserFragment fragment;

    public FetchSuspendLambda(CheckUserFragment checkUserFragment, String str, String str2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = checkUserFragment;
        this.key = str;
        this.token = str2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        return ((FetchSuspendLambda) h((kotlin.coroutines.Continuation) obj2, scope)).j(P4.l_2.a);
    }

    @Override
    public final kotlin.coroutines.Continuation h(kotlin.coroutines.Continuation continuation, Object obj) {
        // Each invocation gets its own instance carrying the same fragment, key and token.
        return new FetchSuspendLambda(this.fragment, this.key, this.token, continuation);
    }

    @Override
    public final Object j(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the error reaches the launching coroutine
        // and the request is never made.
        kotlin.ResultKt.throwOnFailure(obj);
        return this.fragment.repository.checkUser(this.key, this.token, AppHelpers.installId(this.fragment.M()));
    }
}
