/*
 * H builds a MessageDialog over the binding created in y and observes three sources, each through
 * a UserCheckHandler. z cancels the dialog if it is still showing. checkUser is a suspending
 * function written as a state machine. Label 0 shows the loading view and hands the request to the
 * IO dispatcher, and label 1 resumes with its result. Each result is posted to
 * MainViewModel.checkUserModel. The dialog text is set only while the repository's request is not
 * cancelled.
 */
package app.hotspot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.account.UserAccount;
import app.config.LabelMap;
import app.config2.AppConfigViewModel;
import app.config2.ConsumableEvent;
import app.config2.MainViewModel;
import app.config2.TextViewModel;
import app.main.actions.ObserverAdapter;
import app.tasks.CancelState;
import app.ui.connection.DialogBinding;
import app.views.ViewExtensions;

import com.google.protobuf.E0_2;

import java.util.Locale;

/**
 * Checks the current config's user at its url_check_user when the check-user event arrives, shows
 * the account in a dialog (when APP_CHECKUSER_DIALOG_ENABLED) and posts it for the page.
 */
public final class CheckUserFragment extends fragment.BaseFragment {
    /**
     * Null until H runs; checkUser and z both check for null before using it.
     */
    public MessageDialog dialog;
    public DialogBinding binding;
    public boolean checkUserEnabled;
    /**
     * checkUser reads the cancel flag in this repository's requestState to decide whether to
     * refill the dialog.
     */
    public final CheckUserRepository repository = new CheckUserRepository();
    public final Object configLazy = E0_2.p(P4.d_2.NONE, new ViewModelLazy(this, 0));
    public final Object appConfigLazy = E0_2.p(P4.d_2.NONE, new ViewModelLazy(this, 1));
    public final Object textLazy = E0_2.p(P4.d_2.NONE, new ViewModelLazy(this, 2));
    public final Object accountLazy = E0_2.p(P4.d_2.NONE, new ViewModelLazy(this, 3));
    public final Object mainLazy = E0_2.p(P4.d_2.NONE, new ViewModelLazy(this, 4));

    @Override
    public final void H(View view) {
        // binding is assigned in y; H reads it without a null check.
        DialogBinding dialogBinding = this.binding;
        AppConfigViewModel appConfigViewModel = (AppConfigViewModel) ((P4.c_2) this.appConfigLazy).getValue();
        dialogBinding.setViewModel(appConfigViewModel);
        dialogBinding.setLifecycleOwner(p());
        MessageDialog messageDialog = new MessageDialog(M(), dialogBinding);
        // Dismissing the dialog cancels a check that is still running.
        messageDialog.setOnDismissListener(new DismissHandler(0, this));
        this.dialog = messageDialog;
        // The handler indices 0, 1 and 2 go with the app config, the text results and the
        // check-user events, in that order.
        appConfigViewModel.appConfigState.observe(p(), new ObserverAdapter(new UserCheckHandler(this, 0), 3));
        ((TextViewModel) ((P4.c_2) this.textLazy).getValue()).textResult.observe(p(), new ObserverAdapter(new UserCheckHandler(this, 1), 3));
        ((MainViewModel) ((P4.c_2) this.mainLazy).getValue()).checkUser.observe(p(), new ObserverAdapter(new UserCheckHandler(this, 2), 3));
    }

    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // ConsentDialogFragment inflates the same layout id.
        DialogBinding inflatedBinding = (DialogBinding) bindings.BindingInflater.inflate(layoutInflater, 2131558431, null);
        this.binding = inflatedBinding;
        return inflatedBinding.root;
    }

    @Override
    public final void z() {
        this.M = true;
        MessageDialog messageDialog = this.dialog;
        // Only a dialog that is showing is cancelled; a null or hidden one is left alone.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.cancel();
        }
    }

    /**
     * Suspending check: shows the loading state, runs the request on the IO dispatcher, then shows
     * the account (or that the user was not found) unless the dialog was dismissed meanwhile.
     */
    public static Object checkUser(CheckUserFragment fragment, LabelMap labels, String user, String url, V4.c_2 continuation) {
        CheckUserContinuation state;
        // A set high bit in label marks a continuation being resumed. It is cleared and the state
        // is reused, so 0x80000001 becomes label 1. Any other continuation gets new state.
        if (continuation instanceof CheckUserContinuation && (((CheckUserContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (CheckUserContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new CheckUserContinuation(fragment, continuation);
        }
        Object result = state.result;
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (state.label) {
            case 0:
                // Rethrows if the coroutine was started with a failure.
                kotlin.ResultKt.throwOnFailure(result);
                MessageDialog loadingDialog = fragment.dialog;
                if (loadingDialog != null) {
                    ViewExtensions.setVisible(loadingDialog.binding.contentText, false);
                    loadingDialog.binding.contentLoading.setVisibility(View.VISIBLE);
                }
                // fragment and labels are saved in state because locals do not survive a
                // suspension. Case 1 reads them back.
                state.fragment = fragment;
                state.config = labels;
                // label becomes 1 before the call, so a later resume enters case 1 with the
                // fetched account in result.
                state.label = 1;
                result = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new FetchSuspendLambda(fragment, url, user, null), state);
                // If the fetch suspended, the sentinel goes back to the caller, and the dispatcher
                // re-enters this method through state.
                if (result == suspended) {
                    return suspended;
                }
                // An immediate result falls through to the shared display code below, the same as
                // case 1.
                break;
            case 1:
                fragment = state.fragment;
                labels = state.config;
                kotlin.ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A null account means the fetch found no user; it is still posted, and the dialog then
        // shows the not-found label.
        UserAccount account = (UserAccount) result;
        ((MainViewModel) ((P4.c_2) fragment.mainLazy).getValue()).checkUserModel.setValue(new ConsumableEvent(account));
        MessageDialog messageDialog = fragment.dialog;
        // Once the dialog has been dismissed, the cancel flag is set, and the late result updates
        // only the view model.
        if (messageDialog != null && !((CancelState) fragment.repository.requestState).cancelled) {
            // Each label falls back to its built-in text when LabelMap has no entry for it.
            messageDialog.setMessage(account != null ? describe(labels, account) : labels.getLabel("LBL_CHECK_USER_NOT_FOUND", "Usuário não encontrado").getText());
            messageDialog.showContent();
        }
        return P4.l_2.a;
    }

    private static String describe(LabelMap labels, UserAccount account) {
        // Locale.ENGLISH keeps the numbers in ASCII digits whatever the device locale.
        Locale locale = Locale.ENGLISH;
        // %02d pads to two digits: 3 of 10 connections gives "03/10", and 5 days gives " (05)".
        // Lines are joined with <br>.
        return labels.getLabel("LBL_CHECK_USER_USERNAME", "Usuário").getText() + ": " + account.username
                + "<br>" + labels.getLabel("LBL_CHECK_USER_CONNECTIONS", "Conexões").getText() + ": "
                + String.format(locale, "%02d/%02d", account.countConnections, account.limitConnections)
                + "<br>" + labels.getLabel("LBL_CHECK_USER_EXPIRATION", "Expira em").getText() + ": " + account.expirationDate
                + String.format(locale, " (%02d)", account.expirationDays);
    }
}
