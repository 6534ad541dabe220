/*
 * Callback that VpnErrorFragment registers three times. Kind 0 fills the title, message, button
 * text and confirm listener from a LabelMap. Kind 1 shows the dialog for a null or unconsumed
 * ConsumableEvent. Any other kind, registered as 2, passes a VPN settings Intent to the fragment's
 * P under the same event rule. Kinds 0 and 1 throw if H has not yet created the dialog.
 */
package app.hotspot;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import app.config.LabelMap;
import app.config2.ConsumableEvent;
import app.main.actions.DialogCallback;

public final class VpnErrorObserver implements c5.Function1 {
    public final int kind;
    public final VpnErrorFragment owner;

    public VpnErrorObserver(VpnErrorFragment vpnerrorfragment, int i) {
        this.kind = i;
        this.owner = vpnerrorfragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        VpnErrorFragment vpnerrorfragment = this.owner;
        switch (i) {
            case 0: {
                LabelMap labelmap = (LabelMap) obj;
                // Without a label map the title, message and button text all become null; with
                // one, each lookup passes a built-in default string as its second argument.
                CharSequence charsequence = labelmap != null ? labelmap.getLabel("LBL_VPN_PERMISSION_DENIED", "ERRO AO ESTABELECER CONEXÃO VPN").getText() : null;
                MessageDialog titleDialog = vpnerrorfragment.dialog;
                if (titleDialog == null) {
                    d5.Intrinsics.i("dialog");
                    throw null;
                }
                titleDialog.setTitle(charsequence);
                CharSequence messageText = labelmap != null ? labelmap.getLabel("LBL_VPN_PERMISSION_DENIED_TEXT", "Desculpe, não foi possível estabelecer a conexão VPN. Isso pode ter ocorrido porque você optou por não adicionar um perfil de VPN, negou o acesso ao serviço VPN ou tem um aplicativo que está usando o VPN sempre ativo. Verifique suas configurações de VPN e verifique se não há outros aplicativos que estejam usando o VPN para garantir que a conexão VPN possa ser estabelecida corretamente.").getText() : null;
                MessageDialog messageDialog = vpnerrorfragment.dialog;
                if (messageDialog == null) {
                    d5.Intrinsics.i("dialog");
                    throw null;
                }
                messageDialog.setMessage(messageText);
                CharSequence buttonText = labelmap != null ? labelmap.getLabel("LBL_VPN_PERMISSION_DENIED_BTN", "ABRIR CONFIGURAÇÕES DE VPN").getText() : null;
                MessageDialog buttonDialog = vpnerrorfragment.dialog;
                if (buttonDialog == null) {
                    d5.Intrinsics.i("dialog");
                    throw null;
                }
                // A plain String button label is parsed as HTML with flags 0; other CharSequence
                // values, such as already styled text, are set unchanged.
                buttonDialog.binding.button.setText(buttonText instanceof String ? Html.fromHtml((String) buttonText, 0) : buttonText);
                MessageDialog listenerDialog = vpnerrorfragment.dialog;
                if (listenerDialog != null) {
                    listenerDialog.setConfirmListener(new DialogCallback(vpnerrorfragment, 3));
                    return P4.Unit.a;
                }
                d5.Intrinsics.i("dialog");
                throw null;
            }
            case 1: {
                ConsumableEvent consumableevent = (ConsumableEvent) obj;
                // A null event, or one whose consumed flag is false, shows the dialog; an event
                // already marked consumed does nothing.
                if (consumableevent == null || !consumableevent.consumed) {
                    if (consumableevent != null) {
                        Void content = (Void) consumableevent.consume();
                    }
                    Dialog dialog = vpnerrorfragment.dialog;
                    if (dialog != null) {
                        dialog.show();
                        return P4.Unit.a;
                    }
                    d5.Intrinsics.i("dialog");
                    throw null;
                }
                return P4.Unit.a;
            }
            default: {
                ConsumableEvent consumableevent = (ConsumableEvent) obj;
                if (consumableevent == null || !consumableevent.consumed) {
                    if (consumableevent != null) {
                        Void content = (Void) consumableevent.consume();
                    }
                    // Reached for every kind other than 0 and 1; the event is consumed first, then
                    // the settings action intent goes to P.
                    Intent intent = new Intent("android.settings.VPN_SETTINGS");
                    vpnerrorfragment.P(intent);
                    return P4.Unit.a;
                }
                return P4.Unit.a;
            }
        }
    }
}
