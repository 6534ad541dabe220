package app.config2

import androidx.lifecycle.C_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.appconfig.LocalAppConfigRepository
import app.appconfig.RemoteAppConfigRepository
import app.config.AppResources
import kotlinx.coroutines.launch

/**
 * Holds the app config and the events that open system screens and dialogs.
 */
class AppConfigViewModel(
    @JvmField val localAppConfigRepository: LocalAppConfigRepository,
    @JvmField val remoteAppConfigRepository: RemoteAppConfigRepository,
) : ViewModel() {

    @JvmField val appConfigState = C_2<AppResources>()

    // Update results, shown as success and error toasts.
    @JvmField val appConfigLocal = C_2<ConsumableEvent<String>>()
    @JvmField val appConfigRemote = C_2<ConsumableEvent<String>>()

    // System screens: battery optimisation, APN, data roaming, radio info, and the web page by URL.
    @JvmField val appConfigStatus = C_2<ConsumableEvent<Any?>>()
    @JvmField val appConfigLoadingFlag = C_2<ConsumableEvent<Any?>>()
    @JvmField val appConfigContent = C_2<ConsumableEvent<Any?>>()
    @JvmField val appConfig = C_2<ConsumableEvent<Any?>>()
    @JvmField val globalSettings = C_2<ConsumableEvent<String?>>()

    // Dialogs: assistant (show, open voice input settings), VPN permission denied (show, open VPN
    // settings), clear data (show, clear and restart).
    @JvmField val appConfigSaved = C_2<ConsumableEvent<Any?>>()
    @JvmField val appConfigChanged = C_2<ConsumableEvent<Any?>>()
    @JvmField val appConfigVersion = C_2<ConsumableEvent<Any?>>()
    @JvmField val appConfigLoading = C_2<ConsumableEvent<Any?>>()
    @JvmField val clearDialogEvent = C_2<ConsumableEvent<Any?>>()
    @JvmField val clearDataEvent = C_2<ConsumableEvent<Any?>>()

    fun fetchApplicationConfig() {
        viewModelScope.launch { ConfigFetcher(this@AppConfigViewModel).fetch() }
    }

    fun refreshConfig(userId: String) {
        viewModelScope.launch { AppConfigUpdater(this@AppConfigViewModel, userId).update() }
    }
}
