/*
 * Shows one MessageDialog for messages that come from the app config or are left in preferences. y
 * inflates the DialogBinding. H builds the dialog on that binding, binds the AppConfigViewModel,
 * opens the private "message" preferences and registers two MessageObserver kinds. Config messages
 * reach showMessageDialog through MessageObserver kind 0. Stored messages are read by
 * consumeExternalMessage, which runs when D runs or when alertNotification fires. Because H sets
 * both dialog and sharedPreferences, showMessageDialog and consumeExternalMessage throw if they
 * run before H; z only returns in that case.
 */
package app.hotspot;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.config2.AppConfigViewModel;
import app.config2.MainViewModel;
import app.main.actions.ObserverAdapter;
import app.ui.connection.DialogBinding;
import app.views.ViewExtensions;

import com.google.protobuf.E0_2;

public final class MessageFragment extends fragment.BaseFragment {
    /**
     * Created in H and null until then; z treats null as nothing to cancel, while the other
     * methods throw on it.
     */
    public MessageDialog dialog;
    public DialogBinding binding;
    /**
     * Opened in H under the name "message"; it holds the three EXTERNAL_ keys and the
     * KEY_FIRST_TIME and KEY_LAST_INFO_MESSAGE markers that MessageObserver reads and writes.
     */
    public SharedPreferences sharedPreferences;
    public final Object appViewModel;
    public final Object configViewModel;
    public final Object statusViewModel;

    public MessageFragment() {
        P4.d_2 lazyMode = P4.d_2.NONE;
        // The indexes must match the casts at the call sites: holder 0 is read as
        // AppConfigViewModel, 1 as TextViewModel and 2 as MainViewModel, as MessageViewModelLazy
        // chooses.
        this.appViewModel = E0_2.p(lazyMode, new MessageViewModelLazy(this, 0));
        this.configViewModel = E0_2.p(lazyMode, new MessageViewModelLazy(this, 1));
        this.statusViewModel = E0_2.p(lazyMode, new MessageViewModelLazy(this, 2));
    }

    @Override
    public void D() {
        this.M = true;
        // This reads sharedPreferences, so it throws if H has not yet opened them.
        consumeExternalMessage();
    }

    @Override
    public void H(View view) {
        d5.Intrinsics.e("view", view);
        Context context = M();
        DialogBinding databinding = this.binding;
        if (databinding == null) {
            d5.Intrinsics.i("binding");
            throw null;
        }
        // The dialog is built on the binding that y stored, so y must have run first or this path
        // throws.
        this.dialog = new MessageDialog(context, databinding);
        this.dialog.showContent();
        MessageDialog dialog = this.dialog;
        if (dialog == null) {
            d5.Intrinsics.i("dialog");
            throw null;
        }
        // Only the main content area is used; the binding's secondaryView is hidden for every
        // message.
        dialog.binding.secondaryView.setVisibility(View.GONE);
        DialogBinding viewModelBinding = this.binding;
        if (viewModelBinding == null) {
            d5.Intrinsics.i("binding");
            throw null;
        }
        Object appLazy = this.appViewModel;
        viewModelBinding.setViewModel((AppConfigViewModel) ((P4.c_2) appLazy).getValue());
        viewModelBinding.setLifecycleOwner(p());
        // Preferences are opened before the observers are registered because both observer kinds
        // read them and throw while the field is null.
        this.sharedPreferences = M().getSharedPreferences("message", Context.MODE_PRIVATE);
        ((AppConfigViewModel) ((P4.c_2) appLazy).getValue()).appConfigState.observe(p(), new ObserverAdapter(new MessageObserver(this, 0), 6));
        ((MainViewModel) ((P4.c_2) this.statusViewModel).getValue()).alertNotification.observe(p(), new ObserverAdapter(new MessageObserver(this, 1), 6));
    }

    /**
     * Fills in the title, message and optional image, then shows the dialog; callers need H to
     * have created the dialog first.
     */
    public final void showMessageDialog(CharSequence title, String message, String imageUrl) {
        MessageDialog dialog = this.dialog;
        if (dialog == null) {
            d5.Intrinsics.i("dialog");
            throw null;
        }
        dialog.setTitle(title);
        MessageDialog messageDialog = this.dialog;
        if (messageDialog == null) {
            d5.Intrinsics.i("dialog");
            throw null;
        }
        messageDialog.setMessage(message);
        MessageDialog imageDialog = this.dialog;
        if (imageDialog == null) {
            d5.Intrinsics.i("dialog");
            throw null;
        }
        ImageView imageView = imageDialog.binding.image;
        d5.Intrinsics.b(imageView);
        // The view is visible only for a non-null, non-empty URL; for example, null or "" hides it
        // and "a.png" shows it.
        ViewExtensions.setVisible(imageView, !(imageUrl == null || imageUrl.length() == 0));
        if (imageUrl != null) {
            // A whitespace-only URL passes the visibility check above but becomes null here, so no
            // load is started for it.
            String url = kotlin.text.StringsKt.isBlank(imageUrl) ? null : imageUrl;
            if (url != null) {
                // Glide loads the URL as a Bitmap into a RoundedImageTarget that holds the view
                // and the dialog; the load can finish after show below.
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView.getContext());
                com.bumptech.glide.RequestBuilder<Bitmap> request = requestManager.asBitmap().load(url);
                request.into(new RoundedImageTarget(imageView, imageDialog));
            }
        }
        // Showing comes last, so the title, message and image visibility are already in place.
        Dialog shownDialog = this.dialog;
        if (shownDialog != null) {
            shownDialog.show();
        } else {
            d5.Intrinsics.i("dialog");
            throw null;
        }
    }

    /**
     * Shows a message left under the three EXTERNAL_ keys, then deletes those keys so the same
     * stored message is not shown twice.
     */
    public final void consumeExternalMessage() {
        SharedPreferences prefs = this.sharedPreferences;
        if (prefs == null) {
            d5.Intrinsics.i("sharedPreferences");
            throw null;
        }
        String title = prefs.getString("EXTERNAL_TITLE_KEY", null);
        SharedPreferences messagePrefs = this.sharedPreferences;
        if (messagePrefs == null) {
            d5.Intrinsics.i("sharedPreferences");
            throw null;
        }
        String message = messagePrefs.getString("EXTERNAL_MESSAGE_KEY", null);
        SharedPreferences imagePrefs = this.sharedPreferences;
        if (imagePrefs == null) {
            d5.Intrinsics.i("sharedPreferences");
            throw null;
        }
        String imageUrl = imagePrefs.getString("EXTERNAL_IMAGE_KEY", null);
        // The image URL is optional, but title and message are both required; if either is
        // missing, nothing is shown and no key is removed, so a lone value waits for its partner.
        if (title == null || message == null) {
            return;
        }
        showMessageDialog(title, message, imageUrl);
        // Keys are removed only after showMessageDialog returns; if it throws, the message stays
        // stored and the next call tries it again.
        SharedPreferences titleRemovalPrefs = this.sharedPreferences;
        if (titleRemovalPrefs == null) {
            d5.Intrinsics.i("sharedPreferences");
            throw null;
        }
        // Each key gets its own apply; apply updates the in-memory preferences at once and writes
        // to disk in the background.
        titleRemovalPrefs.edit().remove("EXTERNAL_TITLE_KEY").apply();
        SharedPreferences messageRemovalPrefs = this.sharedPreferences;
        if (messageRemovalPrefs == null) {
            d5.Intrinsics.i("sharedPreferences");
            throw null;
        }
        messageRemovalPrefs.edit().remove("EXTERNAL_MESSAGE_KEY").apply();
        SharedPreferences imageRemovalPrefs = this.sharedPreferences;
        if (imageRemovalPrefs == null) {
            d5.Intrinsics.i("sharedPreferences");
            throw null;
        }
        imageRemovalPrefs.edit().remove("EXTERNAL_IMAGE_KEY").apply();
    }

    @Override
    public View y(android.view.LayoutInflater layoutinflater, ViewGroup viewgroup) {
        d5.Intrinsics.e("inflater", layoutinflater);
        // BindingInflater inflates the dialog layout, and the result is kept for H; a null result
        // ends in a throw instead of returning a root.
        DialogBinding databinding = (DialogBinding) bindings.BindingInflater.inflate(layoutinflater, 2131558431, null);
        this.binding = databinding;
        if (databinding != null) {
            View root = databinding.root;
            d5.Intrinsics.d("getRoot(...)", root);
            return root;
        }
        d5.Intrinsics.i("binding");
        throw null;
    }

    @Override
    public void z() {
        // After setting the inherited M flag, the dialog is cancelled only if H created it and it
        // is currently showing.
        this.M = true;
        Dialog dialog = this.dialog;
        if (dialog == null) {
            return;
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                Dialog shownDialog = this.dialog;
                if (shownDialog != null) {
                    shownDialog.cancel();
                    return;
                } else {
                    d5.Intrinsics.i("dialog");
                    throw null;
                }
            }
            return;
        }
        d5.Intrinsics.i("dialog");
        throw null;
    }
}
