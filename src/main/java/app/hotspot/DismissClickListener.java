/*
 * Click listener that dismisses its MessageDialog. Both id values take the same path:
 * MessageDialog uses id 0 for the header close icon, and ClearDataFragment uses id 1 for the
 * cancel button.
 */
package app.hotspot;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int id;
    public final MessageDialog dialog;

    public DismissClickListener(MessageDialog messageDialog, int i) {
        this.id = i;
        this.dialog = messageDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
