package app.config2

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import androidx.lifecycle.C_2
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
    @JvmField val connectionState = C_2<String>("DISCONNECTED")
    @JvmField val isConnected = C_2<Boolean>(false)

    @JvmField val airplaneMode = C_2<Boolean>()
    /** True while this app is the device's voice assistant. */
    @JvmField val connectedFlag = C_2<Boolean>()
    /** The last ping result sent by the VPN service. */
    @JvmField val deviceCode = C_2<String>()

    // Airplane-mode toggle: the request (true turns it on, false off) and whether the requested
    // airplane mode took effect and must be switched back.
    @JvmField val pendingFlag = C_2<ConsumableEvent<Boolean>>()
    @JvmField val flagSent = C_2<Boolean>()

    // Requests from the screens: update check, start, stop, web page, logger, menu.
    @JvmField val serverConfig = C_2<ConsumableEvent<Any?>>()
    @JvmField val startByUser = C_2<ConsumableEvent<Any?>>()
    @JvmField val showErrorToast = C_2<ConsumableEvent<Any?>>()
    @JvmField val showSuccessToast = C_2<ConsumableEvent<Any?>>()
    @JvmField val lastError = C_2<ConsumableEvent<Any?>>()
    @JvmField val syncState = C_2<ConsumableEvent<Any?>>()
    /** Posted when the consent dialog closes. */
    @JvmField val deviceInfo = C_2<ConsumableEvent<Any?>>()

    // Broadcasts from the VPN service and the messaging service: authentication failed, limit
    // exceeded, configs, CDNs, app config and texts updated, and a pushed message stored.
    @JvmField val error = C_2<ConsumableEvent<Any?>>()
    @JvmField val pushEvent = C_2<ConsumableEvent<Any?>>()
    @JvmField val notifyEvent = C_2<ConsumableEvent<Any?>>()
    @JvmField val syncEvent = C_2<ConsumableEvent<Any?>>()
    @JvmField val refreshEvent = C_2<ConsumableEvent<Any?>>()
    @JvmField val reloadEvent = C_2<ConsumableEvent<Any?>>()
    @JvmField val retryCount = C_2<ConsumableEvent<Any?>>()

    // Connection steps: connected (deviceModel), check user started, VPN started, VPN stopped.
    @JvmField val deviceModel = C_2<ConsumableEvent<Any?>>()
    @JvmField val osVersion = C_2<ConsumableEvent<Any?>>()
    @JvmField val signalStrength = C_2<ConsumableEvent<Any?>>()
    @JvmField val batteryLevel = C_2<ConsumableEvent<Any?>>()

    // For the page: error and success toasts, a dialog's texts, the checked account, a new log line.
    @JvmField val downloadProgress = C_2<ConsumableEvent<String>>()
    @JvmField val uploadProgress = C_2<ConsumableEvent<String>>()
    @JvmField val messages = C_2<ConsumableEvent<DialogText>>()
    @JvmField val appVersion = C_2<ConsumableEvent<UserAccount?>>()
    @JvmField val loading = C_2<ConsumableEvent<Any?>>()

    init {
        // Every change of the connection log tells the page to read it again.
        ThemeManager.addListener { loading.postValue(ConsumableEvent(null)) }
    }

    fun context(): Context = app

    fun getConfig(): AppResources = localAppConfigRepository.getAppConfig()

    fun setConnectionState(state: String) {
        connectionState.value = state
        isConnected.value = state != "DISCONNECTED" && state != "AUTH_FAILED"
    }

    /** Drops a pending airplane-mode request without acting on it. */
    fun resetPendingFlag() {
        val cleared = ConsumableEvent(false)
        cleared.consume()
        pendingFlag.value = cleared
        flagSent.value = false
    }

    /**
     * Ends an airplane-mode toggle: switches airplane mode back off when it is on. Runs on the
     * timer's thread as well, so the values are posted.
     */
    fun completeAirplaneToggle() {
        flagSent.postValue(false)
        val event = ConsumableEvent(false)
        if (airplaneMode.value != true) event.consume()
        pendingFlag.postValue(event)
    }
}
