/*
 * Holds the arguments for one check and runs CheckUserFragment.checkUser as a coroutine body with
 * two states. h makes a fresh copy bound to a new continuation. e makes that copy and runs its j.
 * j passes the request itself as the continuation, so a resume after suspension comes back here
 * with label 1.
 */
package app.hotspot;

import app.config.LabelMap;

/**
 * Coroutine body launched on the fragment's lifecycle scope: runs the suspending
 * CheckUserFragment.checkUser for one user and check-user URL.
 */
public final class CheckUserRequest extends V4.h_2 implements c5.p_2 {
    public int label;
    public final CheckUserFragment fragment;
    public final LabelMap labels;
    public final String user;
    public final String url;

    public CheckUserRequest(CheckUserFragment checkUserFragment, LabelMap labelMap, String user, String url, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = checkUserFragment;
        this.labels = labelMap;
        this.user = user;
        this.url = url;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((CheckUserRequest) h((kotlin.coroutines.Continuation) obj2, obj)).j(P4.l_2.a);
    }

    @Override
    public final kotlin.coroutines.Continuation h(kotlin.coroutines.Continuation continuation, Object obj) {
        return new CheckUserRequest(this.fragment, this.labels, this.user, this.url, continuation);
    }

    @Override
    public final Object j(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                // label is set before the call, so a resume lands in case 1. That case only
                // rethrows a failure, because checkUser has already shown the result.
                this.label = 1;
                if (CheckUserFragment.checkUser(this.fragment, this.labels, this.user, this.url, this) == suspended) {
                    return suspended;
                }
                return P4.l_2.a;
            case 1:
                kotlin.ResultKt.throwOnFailure(obj);
                return P4.l_2.a;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
