package com.google.android.gms.internal.measurement;

import app.tasks.CancelableTask;

import jobs.Cancellable;

/**
 * The cancel state of the user check and the limiter: a cancelled flag (b) and the running task (d)
 * that cancelling stops.
 */
public final class B1_2 {
    public final int kind;
    public boolean b;
    public Object d;

    public B1_2(int kind) {
        this.kind = kind;
    }

    /** Stops the running task, if any, and forgets it. */
    public void a() {
        Object task = this.d;
        this.d = null;
        if (task instanceof Cancellable) {
            ((Cancellable) task).cancel();
        } else if (task instanceof CancelableTask) {
            ((CancelableTask) task).cancel();
        }
    }
}
