/*
 * Continuation frame for the suspending CheckUserFragment.checkUser call. On resume, j stores the
 * incoming result and sets the resumed bit in label. It then calls checkUser again with this same
 * frame, so execution continues from the point recorded in label.
 */
package app.hotspot;

import app.config.LabelMap;

public final class CheckUserContinuation extends V4.c_2 {
    public Object result;
    public CheckUserFragment fragment;
    public final CheckUserFragment target;
    public int label;

    public CheckUserContinuation(CheckUserFragment checkUserFragment, V4.c_2 continuation) {
        super(continuation);
        this.target = checkUserFragment;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return CheckUserFragment.checkUser(this.target, (LabelMap) null, (String) null, (String) null, this);
    }

    public LabelMap config;
}
