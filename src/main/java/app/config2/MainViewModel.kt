package app.config2

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.UserAccount
import app.appconfig.LocalAppConfigRepository
import app.config.AppResources
import app.control.SettingsStore
import app.data.LocalConfigRepository
import app.device.DeviceGrpcClient
import app.text.LocalTextRepository
import app.user.NotificationHelper
import com.tencent.mmkv.MMKV
import theme.ThemeManager

/**
 * The VPN state seen by the screens, and the events the screens, the page and the dialogs react to.
 */
class MainViewModel(
    private val app: Application,
    @JvmField val mmkv: MMKV,
    @JvmField val localTextRepository: LocalTextRepository,
    @JvmField val localAppConfigRepository: LocalAppConfigRepository,
    @JvmField val configRepository: LocalConfigRepository,
    @JvmField val userRepository: NotificationHelper,
    @JvmField val deviceGrpc: DeviceGrpcClient,
    @JvmField val updateLastSeenService: SettingsStore,
    @JvmField val logger: ThemeManager,
) : ViewModel() {

    /** The DT_ACTION_ACTIVITY receiver that MainActivity registers and unregisters. */
    @JvmField var activityReceiver: BroadcastReceiver? = null

    // VPN state: CONNECTING, AUTH, CONNECTED, AUTH_FAILED, STOPPING, DISCONNECTED or NO_NETWORK.
    // Disconnected until a running service answers MSG_REGISTER_CLIENT.
    @JvmField val connectionState = MutableLiveData<String>("DISCONNECTED")
    /**
     * Kept in step with connectionState by setConnectionState. Change both only through it.
     */
    @JvmField val isConnected = MutableLiveData<Boolean>(false)

    /**
     * Null until the activity reports the state. The bridges read null as off.
     */
    @JvmField val airplaneMode = MutableLiveData<Boolean>()
    /** True while this app is the device's voice assistant. */
    @JvmField val isCurrentAssistant = MutableLiveData<Boolean>()
    /** The last ping result sent by the VPN service. */
    @JvmField val pingResult = MutableLiveData<String>()

    // Airplane-mode toggle: the request (true turns it on, false off) and whether the requested
    // airplane mode took effect and must be switched back.
    @JvmField val airplaneModeRequest = MutableLiveData<ConsumableEvent<Boolean>>()
    /**
     * Tells the toggle whether airplane mode must be switched back off when it ends.
     */
    @JvmField val forcedAirplaneModeOn = MutableLiveData<Boolean>()

    // Requests from the screens: update check, start, stop, web page, logger, menu.
    @JvmField val startAppUpdate = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val startByUser = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val stopByUser = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val openWebView = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val showLoggerDialog = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val showMenuDialog = MutableLiveData<ConsumableEvent<Any?>>()
    /** Posted when the consent dialog closes. */
    @JvmField val messageDialogDismissed = MutableLiveData<ConsumableEvent<Any?>>()

    // Broadcasts from the VPN service and the messaging service: authentication failed, limit
    // exceeded, configs, CDNs, app config and texts updated, and a pushed message stored.
    @JvmField val authenticationFailed = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val limitExceeded = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val configUpdate = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val cdnUpdate = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val appConfigUpdate = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val appTextUpdate = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val alertNotification = MutableLiveData<ConsumableEvent<Any?>>()

    // Connection steps: check the user (the page asks for it too), check user started, VPN
    // started, VPN stopped.
    @JvmField val checkUser = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val checkUserStarted = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val vpnStartedSuccess = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val vpnStopped = MutableLiveData<ConsumableEvent<Any?>>()

    // For the page: error and success toasts, a dialog's texts, the checked account, a new log line.
    @JvmField val pageErrorToast = MutableLiveData<ConsumableEvent<String>>()
    @JvmField val pageSuccessToast = MutableLiveData<ConsumableEvent<String>>()
    @JvmField val messages = MutableLiveData<ConsumableEvent<DialogText>>()
    @JvmField val checkUserModel = MutableLiveData<ConsumableEvent<UserAccount?>>()
    @JvmField val newLog = MutableLiveData<ConsumableEvent<Any?>>()

    /**
     * Posted because the log can change on any thread. This class never removes the listener.
     */
    init {
        // Every change of the connection log tells the page to read it again.
        ThemeManager.addListener { newLog.postValue(ConsumableEvent(null)) }
    }

    /**
     * The application context, which outlives any activity.
     */
    fun context(): Context = app

    fun getConfig(): AppResources = localAppConfigRepository.getAppConfig()

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setConnectionState(state: String) {
        connectionState.value = state
        // CONNECTING, AUTH, CONNECTED, STOPPING and NO_NETWORK all count as connected. Only
        // DISCONNECTED and AUTH_FAILED do not.
        isConnected.value = state != "DISCONNECTED" && state != "AUTH_FAILED"
    }

    /** Drops a pending airplane-mode request without acting on it. */
    fun resetAirplaneModeRequest() {
        val cleared = ConsumableEvent(false)
        // Consumed before it is set, so observers get null from consume() and nothing toggles.
        cleared.consume()
        airplaneModeRequest.value = cleared
        // Set to false so that no switch-back stays pending.
        forcedAirplaneModeOn.value = false
    }

    /**
     * Ends an airplane-mode toggle: switches airplane mode back off when it is on. Runs on the
     * timer's thread as well, so the values are posted.
     */
    fun completeAirplaneToggle() {
        forcedAirplaneModeOn.postValue(false)
        val event = ConsumableEvent(false)
        // When airplane mode is not on, the event is consumed first, so observers get null and
        // leave airplane mode as it is.
        if (airplaneMode.value != true) event.consume()
        airplaneModeRequest.postValue(event)
    }
}
