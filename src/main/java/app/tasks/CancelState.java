package app.tasks;

import jobs.Cancellable;

/**
 * The cancel state of the user check and the limiter: a cancelled flag and the running task that
 * cancelling stops.
 */
public final class CancelState {
    public final int kind;
    public boolean cancelled;
    public Object task;

    public CancelState(int kind) {
        this.kind = kind;
    }

    /** Stops the running task, if any, and forgets it. */
    public void cancel() {
        Object task = this.task;
        // Cleared before cancelling, so a second cancel finds nothing to stop; a task of any other
        // type is only forgotten.
        this.task = null;
        if (task instanceof Cancellable) {
            ((Cancellable) task).cancel();
        } else if (task instanceof CancelableTask) {
            ((CancelableTask) task).cancel();
        }
    }
}
