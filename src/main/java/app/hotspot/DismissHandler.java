/*
 * Dismiss listener for two fragment types, with the action picked by id. Id 0 expects a
 * CheckUserFragment and cancels its pending check-user request. Any other id expects a
 * ConsentDialogFragment and posts a dismissal event to MainViewModel. The fragment field is cast
 * according to id, so the id must match the fragment's actual type or the cast throws
 * ClassCastException.
 */
package app.hotspot;

import android.content.DialogInterface;

import app.config2.ConsumableEvent;
import app.config2.MainViewModel;
import app.tasks.CancelState;
import app.tasks.CancelableTask;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int id;
    public final fragment.BaseFragment fragment;

    public DismissHandler(int i, fragment.BaseFragment fragment) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.id) {
            case 0:
                CancelState state = (CancelState) ((CheckUserFragment) this.fragment).repository.requestState;
                // The cancelled flag is set before the task is touched, so it still records the
                // cancel when no task has been started yet and task is null.
                state.cancelled = true;
                CancelableTask task = (CancelableTask) state.task;
                if (task != null) {
                    task.cancel();
                    break;
                }
                break;
            default:
                MainViewModel mainViewModel = (MainViewModel) ((P4.c_2) ((ConsentDialogFragment) this.fragment).configViewModel).getValue();
                mainViewModel.getClass();
                // Posts an empty event to messageDialogDismissed when the consent dialog closes.
                ConsumableEvent consumableEvent = new ConsumableEvent(null);
                mainViewModel.messageDialogDismissed.setValue(consumableEvent);
                break;
        }
    }
}
