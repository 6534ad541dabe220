/*
 * Binds a WebView page to several view models by turning LiveData changes into JavaScript calls in
 * the page. Each observed LiveData has a local field id from 0 to 10. When one changes,
 * onObservableChanged routes it to a handler that sets a matching bit in mDirtyFlags while holding
 * the lock on this object. executeBindings then takes and clears those bits in one step. It reads
 * and re-registers only the LiveData whose masks the bits hit, consumes any pending events, and
 * sends a pair of script calls for each change. inflate sets an initial bit so the first pass
 * reads everything, and WebViewAdapters.configureWebView runs last in a pass that touches the
 * layout.
 */
package app.ui.connection;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.account.UserAccount;
import app.binding.BindingHolder;
import app.config.AppResources;
import app.config.ResourceValue;
import app.config2.AccountViewModel;
import app.config2.AppConfigViewModel;
import app.config2.ConfigViewModel;
import app.config2.ConsumableEvent;
import app.config2.DialogText;
import app.config2.MainViewModel;
import app.config2.TextViewModel;
import com.google.gson.Gson;
import app.text.StringFormatter;

import com.quatanix.R;
import com.quatanix.common.WebViewAdapters;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * The public view model fields are read once, at the start of each executeBindings pass; nothing
 * in this class assigns them.
 */
public final class WebViewBindingImpl extends BindingHolder {
    public static final int DEFAULT_FLAGS = 0;
    public TextViewModel config;
    public AppConfigViewModel appState;
    public MainViewModel sessionModel;
    public ConfigViewModel configModel;
    public AccountViewModel layoutModel;
    /**
     * One bit per observed LiveData: 1 config reset, 2 connection state, 4 check-user model, 8 VPN
     * stopped, 16 error toast, 32 messages, 64 new log, 128 VPN started, 256 app resources, 512
     * check-user started and 1024 success toast. 65536 is the initial bit, and the masks in
     * executeBindings also test bits 2048 through 32768. The handlers and executeBindings change
     * it inside synchronized(this).
     */
    public long mDirtyFlags;

    @NonNull
    public final WebView webView;

    public WebViewBindingImpl(@NonNull View view, WebView webView) {
        // 11 is the number of local field ids, 0 through 10, that onObservableChanged handles.
        super(view, 11);
        this.webView = webView;
    }

    public static WebViewBindingImpl inflate(LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the returned root starts detached.
        View root = inflater.inflate(R.layout.home_web_view, null, false);
        WebViewBindingImpl binding = new WebViewBindingImpl(root, (WebView) root.findViewById(R.id.web_view));
        // The initial bit (65536) runs every block once the view models are assigned.
        binding.mDirtyFlags = 65536L;
        // The flags are set before the rebind request, so the pass it leads to already sees the
        // initial bit.
        binding.requestRebind();
        return binding;
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial bit before the first pass.
            return 0 != this.mDirtyFlags;
        }
    }


    @Override
    public final boolean onObservableChanged(int localFieldId, int fieldId, Object object) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onChangeConfigViewModelConfigResetLiveData((MutableLiveData)object, fieldId);
                break;
            case 1:
                changed = this.onChangeSessionModelConnectionState((MutableLiveData)object, fieldId);
                break;
            case 2:
                changed = this.onChangeSessionModelCheckUserModel((MutableLiveData)object, fieldId);
                break;
            case 3:
                changed = this.onChangeSessionModelVpnStopped((MutableLiveData)object, fieldId);
                break;
            case 4:
                changed = this.onChangeSessionModelPageErrorToast((MutableLiveData)object, fieldId);
                break;
            case 5:
                changed = this.onChangeSessionModelMessages((MutableLiveData)object, fieldId);
                break;
            case 6:
                changed = this.onChangeSessionModelNewLog((MutableLiveData)object, fieldId);
                break;
            case 7:
                changed = this.onChangeSessionModelVpnStartedSuccess((MutableLiveData)object, fieldId);
                break;
            case 8:
                changed = this.onChangeAppStateAppResources((MutableLiveData)object, fieldId);
                break;
            case 9:
                changed = this.onChangeSessionModelCheckUserStarted((MutableLiveData)object, fieldId);
                break;
            case 10:
                changed = this.onChangeSessionModelPageSuccessToast((MutableLiveData)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }


    /**
     * Field id 0 means the LiveData value itself changed. Only then is bit 256 set and true
     * returned; any other field id is ignored. The handlers below follow the same pattern with
     * their own bits.
     */
    private boolean onChangeAppStateAppResources(MutableLiveData appResources, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 2 makes the next pass re-read connectionState and resend the VPN state scripts, whether
     * or not the state is new.
     */
    private boolean onChangeSessionModelConnectionState(MutableLiveData vpnState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 1024 re-reads pageSuccessToast; a script goes out only if the event found there is still
     * unconsumed.
     */
    private boolean onChangeSessionModelPageSuccessToast(MutableLiveData pageSuccessToast, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 512 re-reads checkUserStarted for the check-user-started scripts.
     */
    private boolean onChangeSessionModelCheckUserStarted(MutableLiveData checkUserStarted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 4 re-reads checkUserModel and rebuilds the user JSON if its event is unconsumed.
     */
    private boolean onChangeSessionModelCheckUserModel(MutableLiveData checkUserModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 8 re-reads vpnStopped for the VPN stopped scripts.
     */
    private boolean onChangeSessionModelVpnStopped(MutableLiveData vpnStopped, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 1 is in mask 69633, so a config reset always reruns the config click scripts, without
     * any consumed check.
     */
    private boolean onChangeConfigViewModelConfigResetLiveData(MutableLiveData configResetLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 16 re-reads pageErrorToast for the error toast scripts.
     */
    private boolean onChangeSessionModelPageErrorToast(MutableLiveData pageErrorToast, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 32 re-reads messages for the message error scripts.
     */
    private boolean onChangeSessionModelMessages(MutableLiveData messages, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 64 re-reads newLog for the new log scripts.
     */
    private boolean onChangeSessionModelNewLog(MutableLiveData newLog, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 128 re-reads vpnStartedSuccess for the VPN started scripts.
     */
    private boolean onChangeSessionModelVpnStartedSuccess(MutableLiveData vpnStartedSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }

        return false;
    }

    // escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null) {
            // The page then receives the quoted text 'null', a string, not a JavaScript null.
            return "null";
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. For example, a\b'c becomes a\\b\'c. Double quotes are left alone,
        // which a single-quoted literal allows.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Every section below is guarded by a mask of dirty bits. The reads come first, then the
     * script calls, then the layout setup.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and cleared in one locked step, so a change that arrives during
            // the pass sets a fresh bit for the next pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Copying the models to locals keeps the whole pass on one set of references even if a
        // field is reassigned meanwhile.
        AppConfigViewModel appState = this.appState;
        ConfigViewModel configModel = this.configModel;
        TextViewModel config = this.config;
        AccountViewModel layoutModel = this.layoutModel;
        MainViewModel sessionModel = this.sessionModel;
        // the web layout is reapplied when the resources or any bound model changes
        boolean layoutChanged = (dirtyFlags & 129280L) != 0L;
        String layoutUrl = null;
        if (layoutChanged) {
            MutableLiveData appResourcesData;
            if (appState != null) {
                appResourcesData = appState.appConfigState;
            } else {
                appResourcesData = null;
            }

            // Registering under id 8 pairs appConfigState with case 8 of onObservableChanged,
            // which sets bit 256.
            this.updateLiveDataRegistration(8, appResourcesData);
            AppResources appResources;
            if (appResourcesData != null) {
                appResources = (AppResources)appResourcesData.getValue();
            } else {
                appResources = null;
            }

            ResourceValue layoutValue;
            if (appResources != null) {
                // layoutUrl stays null if appState, its value or the APP_LAYOUT_WEBVIEW entry is
                // missing, and configureWebView still receives that null.
                layoutValue = appResources.get("APP_LAYOUT_WEBVIEW");
            } else {
                layoutValue = null;
            }

            if (layoutValue != null) {
                layoutUrl = (String)layoutValue.getValue();
            }
        }

        // Each bit of 69633 (1, 4096 and 65536) is also in 129281, so the block runs when any of
        // those three is set. The value read here is not used; registering under id 0 is what lets
        // later resets set bit 1.
        if (0L != (dirtyFlags & 129281L) && 0L != (dirtyFlags & 69633L)) {
            MutableLiveData configResetLiveData;
            if (configModel != null) {
                configResetLiveData = configModel.configResetLiveData;
            } else {
                configResetLiveData = null;
            }

            this.updateLiveDataRegistration(0, configResetLiveData);
            if (configResetLiveData != null) {
                configResetLiveData.getValue();
            }
        }

        String vpnState = null;
        ConsumableEvent userModelEvent = null;
        ConsumableEvent vpnStoppedEvent = null;
        ConsumableEvent errorToastEvent = null;
        ConsumableEvent messageErrorEvent = null;
        ConsumableEvent newLogEvent = null;
        ConsumableEvent vpnStartedEvent = null;
        ConsumableEvent checkUserStartedEvent = null;
        ConsumableEvent successToastEvent = null;
        // 131070 is every bit from 2 to 65536, so this group is skipped when bit 1 is the only
        // dirty bit.
        if (0L != (dirtyFlags & 131070L)) {
            // Each read below tests its own bit together with 32768 and 65536. For example, 98306
            // is 65536 + 32768 + 2.
            if (0L != (dirtyFlags & 98306L)) {
                MutableLiveData connectionState;
                if (sessionModel != null) {
                    connectionState = sessionModel.connectionState;
                } else {
                    connectionState = null;
                }

                this.updateLiveDataRegistration(1, connectionState);
                if (connectionState != null) {
                    vpnState = (String)connectionState.getValue();
                }
            }

            if (0L != (dirtyFlags & 98308L)) {
                MutableLiveData checkUserModel;
                if (sessionModel != null) {
                    checkUserModel = sessionModel.checkUserModel;
                } else {
                    checkUserModel = null;
                }

                this.updateLiveDataRegistration(2, checkUserModel);
                if (checkUserModel != null) {
                    // The events are only read here. They are consumed further down, where the
                    // scripts are sent.
                    userModelEvent = (ConsumableEvent)checkUserModel.getValue();
                }
            }

            if (0L != (dirtyFlags & 98312L)) {
                MutableLiveData vpnStopped;
                if (sessionModel != null) {
                    vpnStopped = sessionModel.vpnStopped;
                } else {
                    vpnStopped = null;
                }

                this.updateLiveDataRegistration(3, vpnStopped);
                if (vpnStopped != null) {
                    vpnStoppedEvent = (ConsumableEvent)vpnStopped.getValue();
                }
            }

            if (0L != (dirtyFlags & 98320L)) {
                MutableLiveData pageErrorToast;
                if (sessionModel != null) {
                    pageErrorToast = sessionModel.pageErrorToast;
                } else {
                    pageErrorToast = null;
                }

                this.updateLiveDataRegistration(4, pageErrorToast);
                if (pageErrorToast != null) {
                    errorToastEvent = (ConsumableEvent)pageErrorToast.getValue();
                }
            }

            if (0L != (dirtyFlags & 98336L)) {
                MutableLiveData messages;
                if (sessionModel != null) {
                    messages = sessionModel.messages;
                } else {
                    messages = null;
                }

                this.updateLiveDataRegistration(5, messages);
                if (messages != null) {
                    messageErrorEvent = (ConsumableEvent)messages.getValue();
                }
            }

            if (0L != (dirtyFlags & 98368L)) {
                MutableLiveData newLog;
                if (sessionModel != null) {
                    newLog = sessionModel.newLog;
                } else {
                    newLog = null;
                }

                this.updateLiveDataRegistration(6, newLog);
                if (newLog != null) {
                    newLogEvent = (ConsumableEvent)newLog.getValue();
                }
            }

            if (0L != (dirtyFlags & 98432L)) {
                MutableLiveData vpnStartedSuccess;
                if (sessionModel != null) {
                    vpnStartedSuccess = sessionModel.vpnStartedSuccess;
                } else {
                    vpnStartedSuccess = null;
                }

                this.updateLiveDataRegistration(7, vpnStartedSuccess);
                if (vpnStartedSuccess != null) {
                    vpnStartedEvent = (ConsumableEvent)vpnStartedSuccess.getValue();
                }
            }

            if (0L != (dirtyFlags & 98816L)) {
                MutableLiveData checkUserStarted;
                if (sessionModel != null) {
                    checkUserStarted = sessionModel.checkUserStarted;
                } else {
                    checkUserStarted = null;
                }

                this.updateLiveDataRegistration(9, checkUserStarted);
                if (checkUserStarted != null) {
                    checkUserStartedEvent = (ConsumableEvent)checkUserStarted.getValue();
                }
            }

            if (0L != (dirtyFlags & 99328L)) {
                MutableLiveData pageSuccessToast;
                if (sessionModel != null) {
                    pageSuccessToast = sessionModel.pageSuccessToast;
                } else {
                    pageSuccessToast = null;
                }

                this.updateLiveDataRegistration(10, pageSuccessToast);
                if (pageSuccessToast != null) {
                    successToastEvent = (ConsumableEvent)pageSuccessToast.getValue();
                }
            }
        }

        // The mask matches the read above and lies inside 131070, so the event local is filled
        // whenever this test passes and a model is present.
        if (0L != (dirtyFlags & 98816L)) {
            if (checkUserStartedEvent != null && !checkUserStartedEvent.consumed) {
                // consume() runs before the scripts, so a later pass that meets the same event
                // object finds it consumed and sends nothing again.
                checkUserStartedEvent.consume();
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("dtCheckUserStartedListener()"), null);
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("DtCheckUserStartedEvent()"), null);
            }
        }

        if (0L != (dirtyFlags & 98308L)) {
            if (userModelEvent != null && !userModelEvent.consumed) {
                // A null payload still sends both scripts, with userJson as the text null.
                UserAccount account = (UserAccount)userModelEvent.consume();
                String userJson;
                if (account != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("username", account.username);
                    Locale locale = Locale.ENGLISH;
                    // %02d pads to at least two digits, and Locale.ENGLISH keeps the digits ASCII:
                    // 5 becomes 05, while 12, 123 and -3 are unchanged. The Arrays.copyOf call
                    // passes the same one-element argument array.
                    map.put("count_connections",
                            String.format(locale, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(account.countConnections)}, 1)));
                    map.put("limit_connections",
                            String.format(locale, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(account.limitConnections)}, 1)));
                    map.put("expiration_date", account.expirationDate);
                    map.put("expiration_days",
                            String.format(locale, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(account.expirationDays)}, 1)));
                    // Gson leaves out null map entries by default, so a null username or
                    // expiration date drops that key. HashMap gives no fixed key order.
                    userJson = new Gson().toJson(map);
                } else {
                    userJson = null;
                }

                // The JSON reaches the page as an escaped string inside the quotes, not as an
                // object literal.
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("dtCheckUserModelListener('" + escapeJs(userJson) + "')"), null);
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("DtCheckUserModelEvent('" + escapeJs(userJson) + "')"), null);
            }
        }

        // These calls have no event to consume, so they repeat on every pass with bit 1, 4096 or
        // 65536 set, the first pass included.
        if (0L != (dirtyFlags & 69633L)) {
            this.webView.evaluateJavascript(WebViewAdapters.wrapScript("dtConfigClickListener()"), null);
            this.webView.evaluateJavascript(WebViewAdapters.wrapScript("DtNewDefaultConfigEvent()"), null);
        }

        if (0L != (dirtyFlags & 98336L)) {
            if (messageErrorEvent != null && !messageErrorEvent.consumed) {
                // The payload is cast to DialogText; a null payload sends the text null.
                DialogText dialogText = (DialogText)messageErrorEvent.consume();
                String message;
                if (dialogText != null) {
                    // The content and title go in as JSON strings. The whole string is then
                    // escaped for the surrounding single-quoted JavaScript literal.
                    message = StringFormatter.appendAll(new StringBuilder("{\"content\": ").append(new Gson().toJson(dialogText.content)).append(", \"title\": "), new Gson().toJson(dialogText.title),
                            "}");
                } else {
                    message = null;
                }

                // escapeJs runs on the whole JSON text, so backslashes from Gson escapes are
                // doubled and survive the JavaScript literal.
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("dtMessageErrorListener('" + escapeJs(message) + "')"), null);
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("DtMessageErrorEvent('" + escapeJs(message) + "')"), null);
            }
        }

        if (0L != (dirtyFlags & 98368L)) {
            if (newLogEvent != null && !newLogEvent.consumed) {
                newLogEvent.consume();
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("dtOnNewLogListener()"), null);
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("DtNewLogEvent()"), null);
            }
        }

        if (0L != (dirtyFlags & 98320L)) {
            if (errorToastEvent != null && !errorToastEvent.consumed) {
                // The text goes through escapeJs, so a quote or line break in it is escaped
                // instead of closing the literal.
                String errorText = (String)errorToastEvent.consume();
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("dtShowErrorToastListener('" + escapeJs(errorText) + "')"), null);
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("DtErrorToastEvent('" + escapeJs(errorText) + "')"), null);
            }
        }

        if (0L != (dirtyFlags & 99328L)) {
            if (successToastEvent != null && !successToastEvent.consumed) {
                // Same pattern as the error toast, using the success functions and mask 99328 (bit
                // 1024 plus 32768 and 65536).
                String successText = (String)successToastEvent.consume();
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("dtShowSuccessToastListener('" + escapeJs(successText) + "')"), null);
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("DtSuccessToastEvent('" + escapeJs(successText) + "')"), null);
            }
        }

        if (0L != (dirtyFlags & 98432L)) {
            if (vpnStartedEvent != null && !vpnStartedEvent.consumed) {
                // The started event carries no data the page needs, so only the two parameterless
                // calls follow.
                vpnStartedEvent.consume();
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("dtVpnStartedSuccessListener()"), null);
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("DtVpnStartedSuccessEvent()"), null);
            }
        }

        if (0L != (dirtyFlags & 98306L)) {
            // VPN state has no consumed check: every pass with bit 2, 32768 or 65536 resends the
            // current state, and a missing model or null value sends the text null.
            this.webView.evaluateJavascript(WebViewAdapters.wrapScript("dtVpnStateListener('" + escapeJs(vpnState) + "')"), null);
            this.webView.evaluateJavascript(WebViewAdapters.wrapScript("DtVpnStateEvent('" + escapeJs(vpnState) + "')"), null);
        }

        if (0L != (dirtyFlags & 98312L)) {
            if (vpnStoppedEvent != null && !vpnStoppedEvent.consumed) {
                // Consuming the stop event first keeps a repeated pass from reporting the stop
                // twice.
                vpnStoppedEvent.consume();
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("dtVpnStoppedSuccessListener()"), null);
                this.webView.evaluateJavascript(WebViewAdapters.wrapScript("DtVpnStoppedSuccessEvent()"), null);
            }
        }

        if (layoutChanged) {
            // This runs after every script call in the pass. It gets the possibly null layoutUrl
            // and all five model locals, any of which may be null.
            WebViewAdapters.configureWebView(this.webView, layoutUrl, sessionModel, configModel, appState, config, layoutModel);
        }

    }
}
