/*
 * Dialog built on a DialogBinding layout with a header (title and close icon), a message text with
 * a loading view, and confirm and cancel buttons. The constructor makes the close icon dismiss the
 * dialog, removes the title bar, installs the layout through BaseDialog's setContentView and hides
 * both buttons. Callers opt into buttons with setConfirmListener or by showing btnCancel
 * themselves. setTitle and setMessage parse String values as HTML and pass other CharSequences
 * through unchanged.
 */
package app.hotspot;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.connection.DialogBinding;
import app.views.ViewExtensions;

public final class MessageDialog extends BaseDialog {
    public final DialogBinding binding;

    public MessageDialog(Context context, DialogBinding dialogBinding) {
        super(context);
        d5.i.e("binding", dialogBinding);
        this.binding = dialogBinding;
        dialogBinding.headerBtnClose.setOnClickListener(new DismissClickListener(this, 0));
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView,
        // because Dialog rejects feature requests after content is set.
        requestWindowFeature(1);
        View view = dialogBinding.root;
        d5.i.d("getRoot(...)", view);
        setContentView(view);
        // Because setCancelable is overridden below, this call also makes the header close icon
        // visible.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Both buttons start hidden, so a dialog shows only the buttons a caller explicitly
        // enables.
        AppCompatButton appCompatButton = dialogBinding.btnSuccess;
        d5.i.d("btnSuccess", appCompatButton);
        ViewExtensions.setVisible(appCompatButton, false);
        AppCompatButton appCompatButton2 = dialogBinding.btnCancel;
        d5.i.d("btnCancel", appCompatButton2);
        ViewExtensions.setVisible(appCompatButton2, false);
    }

    public final void setConfirmListener(View.OnClickListener onClickListener) {
        View view = this.binding.btnSuccess;
        d5.i.b(view);
        ViewExtensions.setVisible(view, true);
        view.setOnClickListener(onClickListener);
    }

    public final void setMessage(CharSequence charSequence) {
        if (charSequence instanceof String) {
            charSequence = Html.fromHtml((String) charSequence, 0);
        }
        this.binding.contentText.setText(charSequence);
    }

    @Override // android.app.Dialog
    public final void setCancelable(boolean z) {
        ImageView imageView = this.binding.headerBtnClose;
        d5.i.d("headerBtnClose", imageView);
        // The close icon is visible exactly when the dialog can be cancelled, keeping the two in
        // step.
        ViewExtensions.setVisible(imageView, z);
        super.setCancelable(z);
    }

    @Override // android.app.Dialog
    public final void setTitle(CharSequence charSequence) {
        if (charSequence instanceof String) {
            charSequence = Html.fromHtml((String) charSequence, 0);
        }
        this.binding.headerTitle.setText(charSequence);
    }

    public final void showContent() {
        DialogBinding dialogBinding = this.binding;
        TextView textView = dialogBinding.contentText;
        d5.i.d("contentText", textView);
        ViewExtensions.setVisible(textView, true);
        // GONE removes the loading view from the layout entirely, so it takes up no space once the
        // content text is shown.
        dialogBinding.contentLoading.setVisibility(View.GONE);
    }
}
