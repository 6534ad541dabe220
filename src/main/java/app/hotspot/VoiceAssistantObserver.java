/*
 * Callback that VoiceAssistantFragment registers four times; kind selects the branch. Kind 0 sets
 * the title, message, button text and confirm listener from a LabelMap. Kinds 1 and 2 act on a
 * ConsumableEvent, by showing the dialog or by launching the voice input settings. Kind 3
 * dismisses the dialog when given true. Kinds 0, 1 and 3 need the fragment's dialog and throw if H
 * has not created it.
 */
package app.hotspot;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import app.config.LabelMap;
import app.config2.ConsumableEvent;
import app.main.actions.DialogCallback;

public final class VoiceAssistantObserver implements c5.Function1 {
    public final int kind;
    public final VoiceAssistantFragment owner;

    public VoiceAssistantObserver(VoiceAssistantFragment assistantfragment, int i) {
        this.kind = i;
        this.owner = assistantfragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        VoiceAssistantFragment assistantfragment = this.owner;
        String message = null;
        switch (i) {
            case 0: {
                LabelMap labelmap = (LabelMap) obj;
                // A null label map sets the title, message and button text to null; otherwise each
                // label is looked up with a built-in default string as the second argument.
                CharSequence charsequence = labelmap != null ? labelmap.getLabel("LBL_ASSISTANT_TITLE", "ATIVAR ASSISTENTE").getText() : null;
                MessageDialog titleDialog = assistantfragment.dialog;
                if (titleDialog == null) {
                    d5.Intrinsics.i("dialog");
                    throw null;
                }
                titleDialog.setTitle(charsequence);
                if (labelmap != null) {
                    CharSequence template = labelmap.getLabel("LBL_ASSISTANT_TEXT", "Para continuar, você precisa configurar o aplicativo ({app_name}) como assistente.").getText();
                    String templateText = template != null ? template.toString() : null;
                    if (templateText != null) {
                        String string = assistantfragment.M().getResources().getString(2131689501);
                        d5.Intrinsics.d("getString(...)", string);
                        // Every "{app_name}" in the template is replaced, case-sensitively, by the
                        // string resource; for example, "Set ({app_name})" with resource "Foo"
                        // becomes "Set (Foo)", and a null template leaves message null.
                        message = kotlin.text.StringsKt.replace(templateText, "{app_name}", string, false);
                    }
                }
                MessageDialog messageDialog = assistantfragment.dialog;
                if (messageDialog == null) {
                    d5.Intrinsics.i("dialog");
                    throw null;
                }
                messageDialog.setMessage(message);
                CharSequence buttonText = labelmap != null ? labelmap.getLabel("LBL_ASSISTANT_BUTTON", "ABRIR CONFIGURAÇÕES").getText() : null;
                MessageDialog buttonDialog = assistantfragment.dialog;
                if (buttonDialog == null) {
                    d5.Intrinsics.i("dialog");
                    throw null;
                }
                // A plain String label is parsed as HTML with flags 0, so markup such as <b>
                // renders; any other CharSequence is set unchanged.
                buttonDialog.binding.button.setText(buttonText instanceof String ? Html.fromHtml((String) buttonText, 0) : buttonText);
                MessageDialog listenerDialog = assistantfragment.dialog;
                if (listenerDialog != null) {
                    listenerDialog.setConfirmListener(new DialogCallback(assistantfragment, 2));
                    return P4.Unit.a;
                }
                d5.Intrinsics.i("dialog");
                throw null;
            }
            case 1: {
                ConsumableEvent consumableevent = (ConsumableEvent) obj;
                // A null event, or one whose consumed flag is still false, shows the dialog; an
                // event already marked consumed is ignored.
                if (consumableevent == null || !consumableevent.consumed) {
                    if (consumableevent != null) {
                        // consume is called for its effect on the event; the returned value is
                        // cast to Void and not used.
                        Void content = (Void) consumableevent.consume();
                    }
                    Dialog dialog = assistantfragment.dialog;
                    if (dialog != null) {
                        dialog.show();
                        return P4.Unit.a;
                    }
                    d5.Intrinsics.i("dialog");
                    throw null;
                }
                return P4.Unit.a;
            }
            case 2: {
                ConsumableEvent consumableevent = (ConsumableEvent) obj;
                if (consumableevent == null || !consumableevent.consumed) {
                    if (consumableevent != null) {
                        Void content = (Void) consumableevent.consume();
                    }
                    // The voice input settings action is launched through permissionLauncher, not
                    // started directly, under the same consumed-flag rule as kind 1.
                    assistantfragment.permissionLauncher.launch(new Intent("android.settings.VOICE_INPUT_SETTINGS"));
                    return P4.Unit.a;
                }
                return P4.Unit.a;
            }
            default:
                // The value must be a non-null Boolean; true dismisses the dialog, and false
                // leaves it as it is.
                if (((Boolean) obj).booleanValue()) {
                    MessageDialog dismissDialog = assistantfragment.dialog;
                    if (dismissDialog != null) {
                        dismissDialog.dismiss();
                        return P4.Unit.a;
                    }
                    d5.Intrinsics.i("dialog");
                    throw null;
                }
                return P4.Unit.a;
        }
    }
}
