/*
 * Callback for CheckUserFragment's observers, with the action picked by id. Id 0 reads the
 * APP_CHECKUSER_DIALOG_ENABLED flag into checkUserEnabled, and id 1 sets the dialog title from the
 * label map. Any other id handles a check-user event: it takes the check URL and a user identifier
 * from the current config, opens the dialog if the flag allows, and launches CheckUserRequest. The
 * dialog can open only after branch 0 has stored a true flag.
 */
package app.hotspot;

import androidx.lifecycle.LifecycleOwnerKt;

import app.config.AppResources;
import app.config.Config;
import app.config.LabelMap;
import app.config2.AccountViewModel;
import app.config2.ConfigViewModel;
import app.config2.ConsumableEvent;
import app.config2.TextViewModel;

public final class UserCheckHandler implements c5.l_2 {
    public final int id;
    public final CheckUserFragment fragment;

    public UserCheckHandler(CheckUserFragment checkUserFragment, int i) {
        this.id = i;
        this.fragment = checkUserFragment;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.id) {
            case 0:
                AppResources appResources = (AppResources) obj;
                CheckUserFragment checkUserFragment = this.fragment;
                checkUserFragment.checkUserEnabled = d5.i.a(appResources.getBoolean("APP_CHECKUSER_DIALOG_ENABLED", false).getValue(), Boolean.TRUE);
                return P4.l_2.a;
            case 1:
                LabelMap labelMap = (LabelMap) obj;
                // A null label map leaves the current title unchanged.
                if (labelMap != null) {
                    CheckUserFragment checkUserFragment2 = this.fragment;
                    // Default title of the check-user dialog
                    String string = checkUserFragment2.M().getResources().getString(2131689521);
                    d5.i.d("getString(...)", string);
                    // Uses the label text, or the resource string as fallback.
                    // MessageDialog.setTitle renders String values as HTML.
                    CharSequence value = labelMap.getLabel("LBL_CHECK_USER_TITLE", string).getText();
                    if (value != null) {
                        MessageDialog messageDialog = checkUserFragment2.dialog;
                        if (messageDialog != null) {
                            messageDialog.setTitle(value);
                        }
                    }
                }
                return P4.l_2.a;
            default:
                ConsumableEvent consumableEvent = (ConsumableEvent) obj;
                // The event is consumed before any checks, so a repeat delivery does nothing, even
                // when this run stops early because config or user data is missing.
                if (!consumableEvent.consumed) {
                    consumableEvent.consume();
                    CheckUserFragment checkUserFragment3 = this.fragment;
                    Config config = (Config) ((ConfigViewModel) ((P4.c_2) checkUserFragment3.configLazy).getValue()).currentConfigLiveData.getValue();
                    if (config != null) {
                        String urlCheckUser = config.getUrlCheckUser();
                        // A zero-length URL is treated the same as null and ends the handling.
                        if ((urlCheckUser != null && urlCheckUser.length() != 0 ? 0 : 1) != 0) {
                            urlCheckUser = null;
                        }
                        if (urlCheckUser != null) {
                            // The identifier depends on the config mode, and username mode is
                            // checked first. Username mode uses the auth username and UUID mode
                            // uses the V2Ray UUID. Each falls back to the AccountViewModel value
                            // when the config value is null. With neither mode set there is no
                            // identifier and nothing happens.
                            boolean useUsername = config.useUsername();
                            Object accountLazy = checkUserFragment3.accountLazy;
                            String username;
                            if (useUsername) {
                                username = config.getAuth().getUsername();
                                if (username == null) {
                                    username = (String) ((AccountViewModel) ((P4.c_2) accountLazy).getValue()).username.getValue();
                                }
                            } else if (config.useUuid()) {
                                username = config.getAuth().getV2rayUUID();
                                if (username == null) {
                                    username = (String) ((AccountViewModel) ((P4.c_2) accountLazy).getValue()).uuid.getValue();
                                }
                            } else {
                                username = null;
                            }
                            if (username != null) {
                                MessageDialog dialog = checkUserFragment3.dialog;
                                // Opens the dialog only if it exists, is not already showing and
                                // the resource flag enabled it. The request below is launched
                                // whether or not the dialog opened.
                                if (dialog != null && !dialog.isShowing() && checkUserFragment3.checkUserEnabled) {
                                    MessageDialog dialog2 = checkUserFragment3.dialog;
                                    if (dialog2 != null) {
                                        dialog2.show();
                                    }
                                }
                                // The request needs the current label map. If the texts have not
                                // loaded yet, no request starts, and the event, already consumed,
                                // is not retried.
                                LabelMap labelMap2 = (LabelMap) ((TextViewModel) ((P4.c_2) checkUserFragment3.textLazy).getValue()).textResult.getValue();
                                if (labelMap2 != null) {
                                    // Runs in the fragment's lifecycle scope, so the coroutine is
                                    // cancelled when the fragment's lifecycle is destroyed.
                                    async.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(checkUserFragment3), null, null, new CheckUserRequest(checkUserFragment3, labelMap2, username, urlCheckUser, null), 3);
                                }
                            }
                        }
                    }
                }
                return P4.l_2.a;
        }
    }
}
