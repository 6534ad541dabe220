/*
 * Callback for ScrollPositionFragment's dialog, with the action picked by id. Id 0 shows the
 * dialog on a show event and id 1 dismisses it on a hide event. Any other id dismisses it whenever
 * the clear-data event arrives. The show and hide paths skip consumed events, and they consume an
 * event only when the dialog exists. An event that arrives before the dialog is built therefore
 * stays unconsumed.
 */
package app.hotspot;

import app.config2.ConsumableEvent;

public final class DialogVisibilityHandler implements c5.l_2 {
    public final int id;
    public final ScrollPositionFragment fragment;

    public DialogVisibilityHandler(ScrollPositionFragment scrollPositionFragment, int i) {
        this.id = i;
        this.fragment = scrollPositionFragment;
    }

    @Override
    public final Object g(Object obj) {
        int i = this.id;
        ConsumableEvent consumableEvent = (ConsumableEvent) obj;
        switch (i) {
            case 0:
                // A null event counts as fresh and still shows the dialog.
                if (consumableEvent == null || !consumableEvent.consumed) {
                    ScrollPositionFragment scrollPositionFragment = this.fragment;
                    if (scrollPositionFragment.dialog != null) {
                        if (consumableEvent != null) {
                            consumableEvent.consume();
                        }
                        BaseDialog baseDialog = scrollPositionFragment.dialog;
                        if (baseDialog != null) {
                            baseDialog.show();
                        }
                    }
                }
                break;
            case 1:
                // Same rules as the show path, but the dialog is dismissed instead.
                if (consumableEvent == null || !consumableEvent.consumed) {
                    ScrollPositionFragment scrollPositionFragment2 = this.fragment;
                    if (scrollPositionFragment2.dialog != null) {
                        if (consumableEvent != null) {
                            consumableEvent.consume();
                        }
                        BaseDialog baseDialog2 = scrollPositionFragment2.dialog;
                        if (baseDialog2 != null) {
                            baseDialog2.dismiss();
                        }
                    }
                }
                break;
            default:
                // This branch never looks at the event's consumed flag, so it dismisses on every
                // delivery.
                BaseDialog baseDialog3 = this.fragment.dialog;
                if (baseDialog3 != null) {
                    baseDialog3.dismiss();
                }
                break;
        }
        return P4.l_2.a;
    }
}
