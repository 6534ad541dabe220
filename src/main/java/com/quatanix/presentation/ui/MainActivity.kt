/*
 * Hosts the main screen. On creation it starts a one-second timer, binds LiveData from four view
 * models to numbered MainActivityCallback handlers, seeds airplane-mode state, registers broadcast
 * receivers, runs one-time messaging setup gated by an MMKV flag, and attaches a fixed set of
 * fragments tagged by class name. View models and the MMKV store come from synchronized lazies,
 * each built by MainLazyInitializer with its own index and cast to its type by the accessors.
 * onResume may post an update request and enqueues a unique 30-day worker, while onDestroy tears
 * down the web view, the timer and the receivers that onCreate registered. The toast and VPN
 * methods consume a ConsumableEvent once, so a repeated delivery of the same event does nothing.
 */
package com.quatanix.presentation.ui

import actions.ActionRunnable
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import appcore.AppInstance
import app.ui.connection.WebViewBindingImpl as HomeLayoutBinding
import app.ui.connection.ConnectionBinding as ServerLayoutBinding
import callbacks.CompletionCallback
import com.quatanix.framework.worker.MonthlyFcmTokenSyncWorker
import app.core.AppHelpers
import com.google.protobuf.E0_2
import com.tencent.mmkv.MMKV
import androidx.core.content.ContextCompat
import events.MessageEvent
import crashes.CrashRecorder as CrashReporter
import dispatch.DispatchTask as RecordExceptionTask
import errors.ErrorLogger
import executors.TaskExecutor
import fcm.MessagingInstance
import fragmentkit.FragmentTransactionRecord
import fragmentkit.ResultContract
import app.config.AppResources
import app.config.LabelMap
import messagingtasks.MessagingNetworkTask
import messagingtasks.MessagingSetupTask
import messagingtasks.MessagingTaskListener
import app.control.VpnStateReceiver
import app.hotspot.CheckUserFragment as B_2
import app.hotspot.ConsentDialogFragment as E_2
import app.hotspot.HotspotFragment as H_2
import app.hotspot.VpnErrorFragment as K_2
import app.hotspot.VoiceAssistantFragment as N_2
import app.hotspot.StatusFragment as k_2
import app.hotspot.ClearDataFragment as n_2
import app.hotspot.ScrollPositionFragment as r_2
import app.hotspot.MessageFragment as u_2
import app.hotspot.StatusFragment as z_2
import com.google.android.gms.tasks.TaskCompletionSource
import app.config2.AccountViewModel
import threading.NamedThreadFactory
import toast.ToastUtils as ToastHelper
import uihelpers.BaseActivity
import uihelpers.MainBroadcastReceiver
import uihelpers.MainLazyInitializer
import app.main.actions.MainActivityCallback as MainObserverAction
import uihelpers.MainResultCallback
import uihelpers.MainTimerTask
import app.main.actions.ObserverAdapter
import app.config2.ConsumableEvent as Event
import app.config2.MainViewModel
import app.config2.AppConfigViewModel as SettingsViewModel
import app.config2.TextViewModel as StatusViewModel
import app.config2.ConfigViewModel as VpnViewModel
import vpn.VpnStarter
import androidx.work.impl.model.WorkSpec as WorkSpecRecord
import workrequest.WorkRequestBuilder
import workruntime.WorkManagerAccess
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Timer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity() {

    /**
     * Binding whose root window token is used to hide the keyboard after a VPN start; it stays
     * null until assigned outside this class, in which case a null token is passed.
     */
    var serverBinding: ServerLayoutBinding? = null

    /**
     * Its web view, when present, follows the activity lifecycle (pause, resume, destroy) and
     * takes back presses first; every use is null-safe, so the activity works without it.
     */
    var homeWebView: HomeLayoutBinding? = null

    /**
     * Created in onCreate and cancelled in onDestroy; a Timer runs its tasks on its own background
     * thread, not the UI thread.
     */
    var refreshTimer: Timer? = null

    /**
     * Each lazy passes a different index to MainLazyInitializer, and the accessors below cast the
     * value to the expected type, so the index and the cast must stay paired. With SYNCHRONIZED,
     * the value is built once even if several threads read it first.
     */
    val settingsViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainLazyInitializer(this, 1))
    val statusViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainLazyInitializer(this, 2))
    val vpnViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainLazyInitializer(this, 3))
    val mainViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainLazyInitializer(this, 4))
    val resourceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainLazyInitializer(this, 5))

    /**
     * Index 0 gives the MMKV store that holds "lastTime" and "INITIALIZED"; it is read through a
     * cast at each use.
     */
    val keyValueStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainLazyInitializer(this, 0))

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED. The result goes to MainResultCallback index 0.
     */
    val vpnPermissionLauncher = registerForActivityResult(ResultContract(3), MainResultCallback(this, 0))

    /**
     * Used only on API 33 and above to ask for the notification permission; the outcome goes to
     * MainResultCallback index 1.
     */
    val notificationPermissionLauncher = registerForActivityResult(ResultContract(2), MainResultCallback(this, 1))

    /**
     * Registered in onCreate for the airplane-mode broadcast and unregistered in onDestroy.
     */
    val airplaneModeReceiver = MainBroadcastReceiver(this, 0)

    val connectivityReceiver = MainBroadcastReceiver(this, 1)

    override fun onDestroy() {
        super.onDestroy()

        // Destroying the web view releases its native resources before the activity goes away.
        homeWebView?.webView?.destroy()

        val viewModel = getMainViewModel()
        val activityReceiver = viewModel.activityReceiver
        // The receiver was registered on the view model's context, so it is unregistered on that
        // same context. Clearing the field keeps a second teardown from unregistering it twice.
        if (activityReceiver != null) {
            viewModel.context().unregisterReceiver(activityReceiver)
            viewModel.activityReceiver = null
        }

        refreshTimer?.cancel()

        // If a registration in onCreate failed, unregistering throws, so each call is wrapped on
        // its own and one failure does not skip the other.
        try { unregisterReceiver(airplaneModeReceiver) } catch (e: Throwable) { ErrorLogger.capture(e) }
        try { unregisterReceiver(connectivityReceiver) } catch (e: Throwable) { ErrorLogger.capture(e) }
    }

    override fun onPause() {
        super.onPause()
        homeWebView?.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        homeWebView?.webView?.onResume()

        // Request a refresh once more than 300 seconds have passed since the stored "lastTime"
        val lastTime = (keyValueStoreLazy.value as MMKV).getLong("lastTime", 0L)
        // Example: a lastTime 10 minutes old gives 600 seconds, which is over 300, so an update
        // event is posted. With no stored value the default of 0 makes the gap huge, so a fresh
        // install always triggers it.
        val elapsedSeconds = (System.currentTimeMillis() - lastTime) / 1000
        if (elapsedSeconds > 300) {
            getMainViewModel().startAppUpdate.value = Event(null)
        }

        val monthlyFcmTokenSyncWorker = WorkRequestBuilder(MonthlyFcmTokenSyncWorker::class.java)
        (monthlyFcmTokenSyncWorker.tags as LinkedHashSet<String>).add("MonthlyFcmTokenSyncWorker")
        val unit = TimeUnit.DAYS
        (monthlyFcmTokenSyncWorker.workSpec as WorkSpecRecord).initialDelay = unit.toMillis(30L)
        // The 30-day delay is 2,592,000,000 ms; the check throws only if now plus that delay would
        // pass Long.MAX_VALUE.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= (monthlyFcmTokenSyncWorker.workSpec as WorkSpecRecord).initialDelay) {
            throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
        // Because the work is unique by name, the enqueue on every resume refers to a single work
        // entry, and the policy argument decides what happens to one already queued.
        WorkManagerAccess.getInstance(this).enqueueUniqueWork("MonthlyFcmTokenSyncWorker", 2, monthlyFcmTokenSyncWorker.build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        refreshTimer = Timer()
        // First run is immediate (delay 0), then once every 1000 ms until onDestroy cancels the
        // timer.
        refreshTimer?.scheduleAtFixedRate(MainTimerTask(0, this), 0, 1000)

        val appConfig = getSettingsViewModel().appConfigState
        // Every observer is bound to this activity's lifecycle, so LiveData stops delivering to it
        // once the activity is destroyed. The number given to MainObserverAction selects which
        // handler reacts to each stream.
        appConfig.observe(this, ObserverAdapter(MainObserverAction(this, 18), 0))
        val webViewTransit = getSettingsViewModel().appConfigRemote
        webViewTransit.observe(this, ObserverAdapter(MainObserverAction(this, 19), 0))
        val autoRequestPermission = getSettingsViewModel().appConfigLocal
        autoRequestPermission.observe(this, ObserverAdapter(MainObserverAction(this, 6), 0))
        val showToast = getSettingsViewModel().appConfigStatus
        showToast.observe(this, ObserverAdapter(MainObserverAction(this, 10), 0))
        val repoDir = getSettingsViewModel().appConfigLoadingFlag
        repoDir.observe(this, ObserverAdapter(MainObserverAction(this, 11), 0))
        val boardDir = getSettingsViewModel().appConfigContent
        boardDir.observe(this, ObserverAdapter(MainObserverAction(this, 12), 0))
        val currentTheme = getSettingsViewModel().appConfig
        currentTheme.observe(this, ObserverAdapter(MainObserverAction(this, 13), 0))
        val globalSettings = getSettingsViewModel().globalSettings
        globalSettings.observe(this, ObserverAdapter(MainObserverAction(this, 14), 0))
        val currentServer = getStatusViewModel().currentServer
        currentServer.observe(this, ObserverAdapter(MainObserverAction(this, 15), 0))

        val currentServerIndex = getStatusViewModel().textError
        currentServerIndex.observe(this, ObserverAdapter(MainObserverAction(this, 16), 0))
        val uid = getVpnViewModel().messageLiveData
        uid.observe(this, ObserverAdapter(MainObserverAction(this, 17), 0))
        val vpnConnectionRunning = getVpnViewModel().errorLiveData
        vpnConnectionRunning.observe(this, ObserverAdapter(MainObserverAction(this, 20), 0))
        val socksProxyRunning = getVpnViewModel().configEventLiveData
        socksProxyRunning.observe(this, ObserverAdapter(MainObserverAction(this, 21), 0))

        // These calls come after the VPN view model's observers are attached, so the values they
        // post reach handlers that are already listening.
        getVpnViewModel().loadCategories()
        getVpnViewModel().postFilteredConfigs()
        getVpnViewModel().postCurrentConfig()
        getVpnViewModel().postConfigs()
        val startAppUpdate = getMainViewModel().startAppUpdate
        startAppUpdate.observe(this, ObserverAdapter(MainObserverAction(this, 22), 0))
        val authenticationFailed = getMainViewModel().authenticationFailed
        authenticationFailed.observe(this, ObserverAdapter(MainObserverAction(this, 23), 0))
        val limitExceeded = getMainViewModel().limitExceeded
        limitExceeded.observe(this, ObserverAdapter(MainObserverAction(this, 0), 0))
        val configUpdate = getMainViewModel().configUpdate
        configUpdate.observe(this, ObserverAdapter(MainObserverAction(this, 1), 0))
        val cdnUpdate = getMainViewModel().cdnUpdate
        cdnUpdate.observe(this, ObserverAdapter(MainObserverAction(this, 2), 0))
        val appConfigUpdate = getMainViewModel().appConfigUpdate
        appConfigUpdate.observe(this, ObserverAdapter(MainObserverAction(this, 3), 0))
        val appTextUpdate = getMainViewModel().appTextUpdate
        appTextUpdate.observe(this, ObserverAdapter(MainObserverAction(this, 4), 0))
        val startByUser = getMainViewModel().startByUser
        startByUser.observe(this, ObserverAdapter(MainObserverAction(this, 5), 0))
        val stopByUser = getMainViewModel().stopByUser
        stopByUser.observe(this, ObserverAdapter(MainObserverAction(this, 7), 0))
        val openWebView = getMainViewModel().openWebView
        openWebView.observe(this, ObserverAdapter(MainObserverAction(this, 8), 0))
        val airplaneModeRequest = getMainViewModel().airplaneModeRequest
        airplaneModeRequest.observe(this, ObserverAdapter(MainObserverAction(this, 9), 0))
        val viewModel = getMainViewModel()
        // A non-zero system setting means airplane mode is on. The initial state is seeded here
        // because the receiver registered later only reports changes.
        val isAirplaneModeOn = Settings.System.getInt(contentResolver, "airplane_mode_on", 0) != 0
        viewModel.airplaneMode.value = isAirplaneModeOn

        val receiverViewModel = getMainViewModel()
        try {
            // On API 34 and above a context-registered receiver must declare whether it is
            // exported, so the ContextCompat form with RECEIVER_NOT_EXPORTED is used; older
            // versions take the plain call. A failed registration is logged and does not stop
            // onCreate.
            receiverViewModel.activityReceiver = VpnStateReceiver(receiverViewModel)
            val filter = IntentFilter("DT_ACTION_ACTIVITY")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ContextCompat.registerReceiver(receiverViewModel.context(), receiverViewModel.activityReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            } else {
                receiverViewModel.context().registerReceiver(receiverViewModel.activityReceiver, filter)
            }
        } catch (e: Throwable) {
            ErrorLogger.capture(e)
        }
        // Sent on the same context the receiver above was registered on.
        MessageEvent.MSG_REGISTER_CLIENT.send(receiverViewModel.context())

        // POST_NOTIFICATIONS is a runtime permission from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = "android.permission.POST_NOTIFICATIONS"
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(permission)
            }
        }

        // The flag is written once the messaging tasks are started, not when they finish, so this
        // block runs only once per store even if a task later fails.
        if (!(keyValueStoreLazy.value as MMKV).getBoolean("INITIALIZED", false)) {
            val messaging = MessagingInstance.get()
            val app = AppInstance.getInstance()
            app.ensureNotDeleted()
            app.applicationContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit()
                .putBoolean("export_to_big_query", true).apply()
            val enabled = messaging.h()
            E0_2.x(messaging.b, messaging.c, enabled)

            val setupMessaging = MessagingInstance.get()
            val executor = setupMessaging.f_2
            // Before API 29 the setup step is skipped and a task that has already completed with
            // null takes its place, so the success listener is attached the same way on both
            // paths.
            val setupTask = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val source = TaskCompletionSource<Any>()
                executor.execute(MessagingSetupTask(setupMessaging.b, true, source))
                source.task
            } else {
                AppHelpers.forResult(null)
            }
            setupTask.addOnSuccessListener(TaskExecutor(1), MessagingTaskListener(setupMessaging, 2))

            val networkMessaging = MessagingInstance.get()
            // When f() returns null an already completed task is used; otherwise a new
            // single-thread executor with a named thread runs MessagingNetworkTask, which
            // completes the source.
            val networkTask = if (networkMessaging.f() == null) {
                AppHelpers.forResult(null)
            } else {
                val source = TaskCompletionSource<Any>()
                Executors.newSingleThreadExecutor(NamedThreadFactory("Firebase-Messaging-Network-Io"))
                    .execute(MessagingNetworkTask(networkMessaging, source, 0))
                source.task
            }
            networkTask.addOnCompleteListener(CompletionCallback(7))

            (keyValueStoreLazy.value as MMKV).putBoolean("INITIALIZED", true)
        }

        // Posted through runOnUiThread, so ActionRunnable index 6 runs on the main thread.
        runOnUiThread(ActionRunnable(6, this))

        try {
            val filter = IntentFilter("android.intent.action.AIRPLANE_MODE")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ContextCompat.registerReceiver(this, airplaneModeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(airplaneModeReceiver, filter)
            }
        } catch (e: Throwable) {
            ErrorLogger.capture(e)
        }

        try {
            val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ContextCompat.registerReceiver(this, connectivityReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(connectivityReceiver, filter)
            }
        } catch (e: Throwable) {
            ErrorLogger.capture(e)
        }

        // Fragments are added with container id 0 and looked up later by tag, the class's simple
        // name.
        val fragmentManager = supportFragmentManager

        val fragments = mapOf(
            Pair(k_2::class.java.simpleName, k_2()),
            Pair(H_2::class.java.simpleName, H_2()),
            Pair(u_2::class.java.simpleName, u_2()),
            Pair(N_2::class.java.simpleName, N_2()),
            Pair(K_2::class.java.simpleName, K_2()),
            Pair(n_2::class.java.simpleName, n_2()),
            Pair(r_2::class.java.simpleName, r_2()),
            Pair(B_2::class.java.simpleName, B_2()),
            Pair(E_2::class.java.simpleName, E_2()),
            Pair(z_2::class.java.simpleName, z_2())
        )

        // Each fragment is tagged with its class name; an instance already attached under that tag is removed first
        fragments.forEach { (className, fragment) ->
            val existingFragment = fragmentManager.findByTag(className)
            // Removing an instance already attached under the same tag, for example one restored
            // after recreation, keeps each tag to a single attached fragment.
            if (existingFragment != null) {
                val transaction = FragmentTransactionRecord(fragmentManager)
                transaction.remove(existingFragment)
                transaction.commit(false)
            }

            val transaction = FragmentTransactionRecord(fragmentManager)
            transaction.add(0, fragment, className, 1)
            transaction.commit(false)
        }
    }

    override fun onBackPressed() {
        if (homeWebView != null) {
            // Back first walks the web view's own history; the activity handles it only when there
            // is no web view or no page to go back to.
            if (homeWebView?.webView?.canGoBack() == true) {
                homeWebView?.webView?.goBack()
                return
            }
        }
        super.onBackPressed()
    }

    fun getSettingsViewModel(): SettingsViewModel {
        return settingsViewModelLazy.value as SettingsViewModel
    }

    fun getStatusViewModel(): StatusViewModel {
        return statusViewModelLazy.value as StatusViewModel
    }

    fun getVpnViewModel(): VpnViewModel {
        return vpnViewModelLazy.value as VpnViewModel
    }

    fun getMainViewModel(): MainViewModel {
        return mainViewModelLazy.value as MainViewModel
    }

    // Property forms of the accessors above, read by MainActivityCallback.
    val settingsViewModel: SettingsViewModel @JvmName("settingsViewModel") get() = getSettingsViewModel()
    val statusViewModel: StatusViewModel @JvmName("statusViewModel") get() = getStatusViewModel()
    val vpnViewModel: VpnViewModel @JvmName("vpnViewModel") get() = getVpnViewModel()
    val mainViewModel: MainViewModel @JvmName("mainViewModel") get() = getMainViewModel()
    /**
     * Backed by the lazy with index 5.
     */
    val accountViewModel: AccountViewModel get() = resourceLazy.value as AccountViewModel
    val mmkv: MMKV get() = keyValueStoreLazy.value as MMKV

    fun showErrorToast(string: Event<*>?) {
        // A consumed or missing event is ignored, so each error message is shown at most once.
        if (string == null || string.consumed) {
            return
        }

        // The event is consumed before the checks below, so if the label catalog is not loaded yet
        // the message is dropped, not kept for later.
        val errorMessage = string.consume() as String?
        if (getStatusViewModel().textResult.value == null) {
            return
        }
        // The message serves both as the lookup key and as its fallback; without a matching label
        // the method returns with nothing shown.
        val style = (getStatusViewModel().textResult.value as LabelMap?)
            ?.getLabel(errorMessage ?: "", errorMessage ?: "")
            ?: return

        // Only an explicit false for APP_ERROR_TOAST_ENABLED sends the text to pageErrorToast for
        // the page to show; a missing config or any other value shows a native error toast.
        val config = getSettingsViewModel().appConfigState.value as AppResources?
        if (config != null && config.get("APP_ERROR_TOAST_ENABLED", false).value == false) {
            getMainViewModel().pageErrorToast.value = Event(style.text)
        } else {
            ToastHelper.showError(this, style.text)
        }
    }

    fun showSuccessToast(string: Event<*>?) {
        if (string == null || string.consumed) {
            return
        }

        // Consumed before the checks, so a message arriving before the catalog is loaded is lost.
        val successMessage = string.consume() as String?
        if (getStatusViewModel().textResult.value == null) {
            return
        }
        val catalog = getStatusViewModel().textResult.value as LabelMap?
        if (catalog == null || successMessage == null) {
            return
        }
        val successMessageRes = getString(2131689543)
        // Unlike the error path, a missing label falls back to a string resource, so a text is
        // always found once the catalog and message are present.
        val style = catalog.getLabel(successMessage, successMessageRes)

        // Example: with APP_SUCCESS_TOAST_ENABLED set to false the label text goes to
        // pageSuccessToast; with no config loaded a native success toast is shown.
        val config = getSettingsViewModel().appConfigState.value as AppResources?
        if (config != null && config.get("APP_SUCCESS_TOAST_ENABLED", false).value == false) {
            getMainViewModel().pageSuccessToast.value = Event(style.text)
        } else {
            ToastHelper.showSuccess(this, style.text)
        }
    }

    fun requestVpnStart(string: Event<*>) {
        if (string.consumed) {
            return
        }
        string.consume()

        // prepare returns an intent when the user still has to approve this app as a VPN, and null
        // when approval already exists.
        val permissionIntent = VpnService.prepare(this)
        if (permissionIntent != null) {
            // The start then depends on the approval result handled by MainResultCallback index 0;
            // the keyboard is left as it is on this path.
            vpnPermissionLauncher.launch(permissionIntent)
        } else {
            try {
                // Only a failed start is reported; a start that succeeds goes straight to hiding
                // the keyboard.
                VpnStarter.start(this)
            } catch (e: Exception) {
                e.printStackTrace()
                println(e.stackTraceToString())
                // If the crash-reporting component is not registered, the null check throws from
                // inside this catch block, so the toast below is not shown.
                val crashReporter = AppInstance.getInstance().getComponent(CrashReporter::class.java) as CrashReporter?
                    ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                val attributes = Collections.EMPTY_MAP
                val crashCore = crashReporter
                // The exception is recorded on the reporter's common worker, off the UI thread.
                crashCore.workers.common.submit(RecordExceptionTask(crashCore, e))
                val message = e.message
                // A toast is shown only when the exception carries a message.
                if (message != null) {
                    ToastHelper.showError(this, message)
                }
            }

            // Runs after both a successful and a failed start, once no approval was needed.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(serverBinding?.root?.windowToken, 0)
        }
    }

}
