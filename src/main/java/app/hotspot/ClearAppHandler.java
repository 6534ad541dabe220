/*
 * Callback shared by three observers in ClearDataFragment, with the branch picked by id. Id 0
 * handles the clear-data event: it wipes MMKV storage and restarts MainActivity in a fresh task.
 * Id 1 fills the confirmation dialog's texts from the label map, and any other id opens the
 * dialog. Every branch returns P4.l_2.a. The consumed flag on ConsumableEvent stops the same event
 * from being acted on twice when LiveData delivers its last value again to a new observer.
 */
package app.hotspot;

import android.content.Intent;
import android.text.Html;

import com.quatanix.presentation.ui.MainActivity;
import com.tencent.mmkv.MMKV;

import app.config.LabelMap;
import app.config2.ConsumableEvent;
import app.ui.connection.DialogBinding;

public final class ClearAppHandler implements c5.l_2 {
    /**
     * Selects the branch in g; ClearDataFragment creates handlers with ids 0, 1 and 2.
     */
    public final int id;
    public final ClearDataFragment fragment;

    public ClearAppHandler(ClearDataFragment clearDataFragment, int i) {
        this.id = i;
        this.fragment = clearDataFragment;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.id) {
            case 0:
                ConsumableEvent consumableEvent = (ConsumableEvent) obj;
                d5.i.e("event", consumableEvent);
                ClearDataFragment clearDataFragment = this.fragment;
                clearDataFragment.getClass();
                // Only an unconsumed event clears storage. The event is marked consumed before the
                // wipe, so a repeat delivery only dismisses the dialog.
                if (!consumableEvent.consumed) {
                    consumableEvent.consume();
                    ((MMKV) ((P4.c_2) clearDataFragment.storageLazy).getValue()).clearAll();
                    Intent intent = new Intent(clearDataFragment.m(), (Class<?>) MainActivity.class);
                    // Restart in a new task, clearing the old one
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    clearDataFragment.P(intent);
                }
                // The dialog is dismissed on every delivery, whether or not the event was already
                // consumed.
                MessageDialog messageDialog = clearDataFragment.dialog;
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
                return P4.l_2.a;
            case 1:
                LabelMap labelMap = (LabelMap) obj;
                MessageDialog messageDialog2 = this.fragment.dialog;
                if (messageDialog2 != null) {
                    // With a null label map each text is null, which empties the view. Otherwise
                    // each text is the label's value, falling back to the Portuguese default given
                    // here. String values are parsed as HTML so markup in labels renders, and
                    // other CharSequences are set unchanged. The same pattern repeats for the
                    // message and both buttons.
                    CharSequence value = labelMap != null ? labelMap.getLabel("LBL_CLEAR_APP_TITLE", "LIMPAR DADOS DO APP").getText() : null;
                    if (value instanceof String) {
                        value = Html.fromHtml((String) value, 0);
                    }
                    DialogBinding dialogBinding = messageDialog2.binding;
                    dialogBinding.headerTitle.setText(value);
                    CharSequence value2 = labelMap != null ? labelMap.getLabel("LBL_CLEAR_APP_MESSAGE", "TEM CERTEZA QUE DESEJA LIMPAR OS DADOS DO APP?").getText() : null;
                    if (value2 instanceof String) {
                        value2 = Html.fromHtml((String) value2, 0);
                    }
                    dialogBinding.contentText.setText(value2);
                    CharSequence value3 = labelMap != null ? labelMap.getLabel("LBL_YES", "SIM").getText() : null;
                    if (value3 instanceof String) {
                        value3 = Html.fromHtml((String) value3, 0);
                    }
                    dialogBinding.btnSuccess.setText(value3);
                    CharSequence value4 = labelMap != null ? labelMap.getLabel("LBL_NO", "NAO").getText() : null;
                    if (value4 instanceof String) {
                        value4 = Html.fromHtml((String) value4, 0);
                    }
                    dialogBinding.btnCancel.setText(value4);
                }
                return P4.l_2.a;
            default:
                ConsumableEvent consumableEvent2 = (ConsumableEvent) obj;
                // A null event is treated as fresh, so the dialog still opens; only an already
                // consumed event is ignored.
                if (consumableEvent2 == null || !consumableEvent2.consumed) {
                    ClearDataFragment clearDataFragment2 = this.fragment;
                    if (consumableEvent2 != null) {
                        consumableEvent2.consume();
                    }
                    MessageDialog messageDialog3 = clearDataFragment2.dialog;
                    if (messageDialog3 != null) {
                        // Reveals the message text and hides the loading view before the dialog
                        // appears.
                        messageDialog3.showContent();
                    }
                    MessageDialog messageDialog4 = clearDataFragment2.dialog;
                    if (messageDialog4 != null) {
                        messageDialog4.show();
                    }
                }
                return P4.l_2.a;
        }
    }
}
