/*
 * Callback that MessageFragment registers twice; kind picks the behaviour. Kind 0 takes
 * AppResources, reads APP_MESSAGE and APP_MESSAGE_TYPE, and applies a per-type gate; the WELCOME
 * and INFO gates are kept in the fragment's preferences. It then resolves a title from the current
 * TextViewModel labels and calls showMessageDialog without an image. Any other kind ignores its
 * argument and calls consumeExternalMessage. Both paths need the fragment's sharedPreferences and
 * dialog to be set and throw otherwise.
 */
package app.hotspot;

import android.content.SharedPreferences;
import app.config.AppResources;
import app.config.LabelMap;
import app.config2.ConsumableEvent;
import app.config2.TextViewModel;

public final class MessageObserver implements c5.Function1 {
    /**
     * 0 handles app config updates; any other value checks for a stored external message.
     */
    public final int kind;
    public final MessageFragment owner;

    public MessageObserver(MessageFragment messagefragment, int i) {
        this.kind = i;
        this.owner = messagefragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        MessageFragment messagefragment = this.owner;
        switch (i) {
            case 0:
                AppResources appresources = (AppResources) obj;
                d5.Intrinsics.e("config", appresources);
                String message = (String) appresources.get("APP_MESSAGE").getValue();
                // Nothing changes unless APP_MESSAGE has a value and APP_MESSAGE_TYPE is non-null,
                // non-empty and not "NONE".
                if (message != null) {
                    String messageType = (String) appresources.get("APP_MESSAGE_TYPE").getValue();
                    if (messageType != null && messageType.length() != 0 && !messageType.equals("NONE")) {
                        // Labels come from the current value of textResult; while it is still null
                        // no dialog is shown and the message is not marked as seen.
                        LabelMap labelmap = (LabelMap) ((TextViewModel) ((P4.c_2) messagefragment.configViewModel).getValue()).textResult.getValue();
                        // WELCOME is shown only once, INFO only when its text differs from the last one shown
                        switch (messageType.hashCode()) {
                            // The cases switch on String.hashCode and each one repeats equals, so
                            // a different string with the same hash returns without effect;
                            // unknown types fall to default and return.
                            case 62361916:
                                if (!messageType.equals("ALERT")) {
                                    return P4.Unit.a;
                                }
                                // ALERT has no gate, so every config update that carries it shows
                                // it again once labels are present.
                                break;
                            case 1951082306: {
                                if (!messageType.equals("WELCOME")) {
                                    return P4.Unit.a;
                                }
                                SharedPreferences prefs = messagefragment.sharedPreferences;
                                if (prefs == null) {
                                    d5.Intrinsics.i("sharedPreferences");
                                    throw null;
                                } else if (!prefs.getBoolean("KEY_FIRST_TIME", true)) {
                                    return P4.Unit.a;
                                }
                                SharedPreferences editPrefs = messagefragment.sharedPreferences;
                                if (editPrefs == null) {
                                    d5.Intrinsics.i("sharedPreferences");
                                    throw null;
                                }
                                // The flag is cleared before the title is resolved, so if the
                                // LBL_WELCOME text turns out null the WELCOME counts as seen
                                // without being shown.
                                if (labelmap != null) editPrefs.edit().putBoolean("KEY_FIRST_TIME", false).apply();
                                break;
                            }
                            case 2251950: {
                                if (!messageType.equals("INFO")) {
                                    return P4.Unit.a;
                                }
                                SharedPreferences prefs = messagefragment.sharedPreferences;
                                if (prefs == null) {
                                    d5.Intrinsics.i("sharedPreferences");
                                    throw null;
                                } else if (d5.Intrinsics.a(prefs.getString("KEY_LAST_INFO_MESSAGE", ""), message)) {
                                    return P4.Unit.a;
                                }
                                SharedPreferences editPrefs = messagefragment.sharedPreferences;
                                if (editPrefs == null) {
                                    d5.Intrinsics.i("sharedPreferences");
                                    throw null;
                                }
                                // As with WELCOME, the text is recorded before the title lookup,
                                // so a null LBL_INFO text still marks it as shown.
                                if (labelmap != null) editPrefs.edit().putString("KEY_LAST_INFO_MESSAGE", message).apply();
                                break;
                            }
                            default:
                                return P4.Unit.a;
                        }
                        // The title key follows the type (LBL_ALERT, LBL_WELCOME or LBL_INFO), and
                        // each is looked up with "" as its second argument.
                        if (labelmap != null) {
                            CharSequence title = null;
                            if (messageType.length() != 0 && !messageType.equals("NONE")) {
                                switch (messageType.hashCode()) {
                                    case 62361916:
                                        if (messageType.equals("ALERT")) {
                                            title = labelmap.getLabel("LBL_ALERT", "").getText();
                                            break;
                                        } else {
                                            break;
                                        }
                                    case 1951082306:
                                        if (messageType.equals("WELCOME")) {
                                            title = labelmap.getLabel("LBL_WELCOME", "").getText();
                                            break;
                                        } else {
                                            break;
                                        }
                                    case 2251950:
                                        if (messageType.equals("INFO")) {
                                            title = labelmap.getLabel("LBL_INFO", "").getText();
                                            break;
                                        } else {
                                            break;
                                        }
                                    default:
                                        break;
                                }
                            }
                            // A null label text leaves title null and nothing is shown; otherwise
                            // the config message is shown with no image.
                            if (title != null) {
                                messagefragment.showMessageDialog(title, message, null);
                            }
                        }
                    }
                }
                return P4.Unit.a;
            // Used for alertNotification; its value is ignored and only the stored external
            // message is checked.
            default:
                messagefragment.consumeExternalMessage();
                return P4.Unit.a;
        }
    }
}
