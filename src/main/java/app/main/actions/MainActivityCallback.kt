/*
 * Turns values handed to MainActivity into actions, and each instance's kind decides which branch
 * runs on every invoke. Most branches take a ConsumableEvent and act only while it is unconsumed,
 * calling consume() first so a repeat call with the same event does nothing. Some pass the event
 * straight on to the activity's toast or VPN-start helpers, and some ignore its content and only
 * trigger view-model loads. Other branches open system settings screens or WebViewActivity, post
 * dialogs through mainViewModel.messages, log analytics or start the update refresh, and kind 18
 * takes an AppResources value to build the main layout.
 */
package app.main.actions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.view.View
import app.ui.connection.ConnectionBinding
import app.ui.connection.WebViewBindingImpl
import com.quatanix.R
import com.quatanix.presentation.ui.MainActivity
import com.quatanix.presentation.ui.WebViewActivity
import app.config.AppId
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import errors.ErrorLogger
import events.MessageEvent
import app.config.AppResources
import toast.ToastUtils
import android.content.Intent as SettingsIntent
import app.config2.ConsumableEvent
import app.config2.DialogText

/**
 * Function object whose behaviour is fixed by kind: values 0 to 22 have their own branches and any
 * other value falls to the authentication-failure dialog. param is cast inside each branch, so the
 * caller must pass the type that branch expects.
 */
class MainActivityCallback(
    val activity: MainActivity,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * A non-null param of another class makes a branch's cast throw ClassCastException, while the
     * generic argument of ConsumableEvent is not checked at runtime.
     */
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val event = param as ConsumableEvent<Any>
                if (!event.consumed) {
                    // The event is consumed before the labels are read, so if textResult has no
                    // value yet the event is spent and no dialog appears.
                    event.consume()
                    val text = activity.statusViewModel.textResult.value
                    if (text != null) {
                        // getLabel takes a key and a fallback, and the text of the returned object
                        // becomes the dialog title and message below.
                        val limiterTitleRes =
                            text.getLabel(
                                "LBL_LIMITER_TITLE",
                                "LIMITER"
                            )
                        val limiterContentRes =
                            text.getLabel(
                                "LBL_LIMITER_TEXT",
                                "Desculpe, mas atualmente o número máximo de conexões permitidas foi atingido. Por favor, tente novamente mais tarde ou entre em contato com o suporte para obter mais informações. Obrigado."
                            )
                        activity.mainViewModel.messages.value =
                            ConsumableEvent(
                                DialogText(
                                    title = limiterTitleRes.text,
                                    message = limiterContentRes.text
                                )
                            )
                    }
                }
            }

            1 -> {
                // The cast only checks the type: the event is neither read nor consumed, so every
                // call reloads categories and reposts the filtered and current configs.
                param as ConsumableEvent<Any>?
                activity.vpnViewModel.loadCategories()
                activity.vpnViewModel.postFilteredConfigs()
                activity.vpnViewModel.postCurrentConfig()
            }

            2 -> {
                param as ConsumableEvent<Any>?
                activity.vpnViewModel.postConfigs()
            }

            3 -> {
                param as ConsumableEvent<Any>?
                activity.settingsViewModel.fetchApplicationConfig()
            }

            4 -> {
                param as ConsumableEvent<Any>?
                activity.statusViewModel.loadLocalTexts()
            }

            5 -> {
                // The non-null cast throws on a null param, and the event reaches requestVpnStart
                // unconsumed.
                param as ConsumableEvent<Any>
                activity.requestVpnStart(param)
            }

            // Kinds 6, 16 and 17 pass param unchanged, null included, to showSuccessToast.
            6 -> {
                param as ConsumableEvent<Any>?
                activity.showSuccessToast(param)
            }

            7 -> {
                val event = param as ConsumableEvent<Any>
                if (!event.consumed) {
                    event.consume()
                    MessageEvent.MSG_STATE_STOP.send(activity)
                }
            }

            8 -> {
                val event = param as ConsumableEvent<Any>
                if (!event.consumed) {
                    // If the app config, the APP_WEB_VIEW entry or its value is null, the event
                    // stays unconsumed, so a later call with the same event can still open the web
                    // view. A value of another type makes the String cast throw.
                    val webView =
                        activity.settingsViewModel.appConfigState.value?.get("APP_WEB_VIEW")?.value as String?
                    if (webView != null) {
                        event.consume()
                        activity.startActivity(
                            Intent(
                                activity,
                                WebViewActivity::class.java
                            )
                        )
                    }
                }
            }

            9 -> {
                val event = param as ConsumableEvent<Any>
                if (!event.consumed) {
                    // Only an explicit true opens the assist sheet, while false or a null value
                    // falls through to the saved-config post below.
                    if (activity.mainViewModel.isCurrentAssistant.value == true) {
                        val data = Bundle()
                        (event.consume() as Boolean?)?.let { isFlightOn ->
                            data.putBoolean(
                                "AIRPLANE_MODE",
                                isFlightOn
                            )
                            activity.showAssist(data)
                        }
                        return
                    }

                    // Reached only when not the assistant; posts an empty saved-config event instead
                    // of opening the assist sheet.
                    activity.settingsViewModel.appConfigSaved.value =
                        ConsumableEvent(null)
                }
            }

            10 -> {
                val event = param as ConsumableEvent<Any>?
                if (event != null && !event.consumed) {
                    val context: Context = activity
                    event.consume()
                    val intent = Intent()
                    val packageName = context.packageName
                    val powerManager =
                        context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    // The request screen opens only when the app is not already exempt; otherwise
                    // the event is consumed with no effect. For a package named a.b the data URI
                    // is package:a.b.
                    if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                        intent.setData(Uri.parse("package:$packageName"))
                        context.startActivity(intent)
                    }
                }
            }

            11 -> {
                val event = param as ConsumableEvent<Any>?
                if (event != null && !event.consumed) {
                    val context: Context = activity
                    event.consume()
                    val intent = SettingsIntent(Settings.ACTION_APN_SETTINGS)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // These extras ask Settings to show the APN screen as a subsetting for the
                    // default data subscription id.
                    intent.putExtra(
                        ":settings:show_fragment_as_subsetting",
                        true
                    )
                    intent.putExtra(
                        "sub_id",
                        SubscriptionManager.getDefaultDataSubscriptionId()
                    )
                    context.startActivity(intent)
                }
            }

            12 -> {
                val event = param as ConsumableEvent<Any>?
                if (event != null && !event.consumed) {
                    val context: Context = activity
                    event.consume()
                    // A failure to start the roaming screen is passed to ErrorLogger instead of
                    // propagating, and the event is already consumed by then.
                    try {
                        context.startActivity(Intent(Settings.ACTION_DATA_ROAMING_SETTINGS))
                    } catch (error: Throwable) {
                        ErrorLogger.capture(error)
                    }
                }
            }

            13 -> {
                val event = param as ConsumableEvent<Any>?
                if (event != null && !event.consumed) {
                    val context: Context = activity
                    event.consume()
                    try {
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Picks the RadioInfo component by API level. On API 29 (Q) or lower the
                        // com.android.settings class is used, so API 29 takes the first branch and
                        // API 30 the second.
                        when {
                            Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q -> {
                                intent.setClassName(
                                    "com.android.settings",
                                    "com.android.settings.RadioInfo"
                                )
                            }

                            else -> {
                                intent.setClassName(
                                    "com.android.phone",
                                    "com.android.phone.settings.RadioInfo"
                                )
                            }
                        }

                        // Starting from the application context rather than an activity is why
                        // FLAG_ACTIVITY_NEW_TASK is set above.
                        context.applicationContext.startActivity(intent)
                    } catch (error: Exception) {
                        // Any exception, including a missing component, is shown to the user as a
                        // toast of its text.
                        ToastUtils.show(context, error.toString())
                    }
                }
            }

            14 -> {
                val event = param as ConsumableEvent<Any>?
                if (event == null || !event.consumed) {
                    activity.startActivity(
                        Intent(
                            activity,
                            WebViewActivity::class.java
                        ).also {
                            // consume() both supplies the URL and marks the event spent. A payload
                            // that is not a String makes the cast throw.
                            it.putExtra("URL", event?.consume() as String?)
                        }
                    )
                }
            }

            // Kinds 15, 19 and 20 pass param unchanged, null included, to showErrorToast.
            15 -> {
                param as ConsumableEvent<Any>?
                activity.showErrorToast(param)
            }

            16 -> {
                param as ConsumableEvent<Any>?
                activity.showSuccessToast(param)
            }

            17 -> {
                param as ConsumableEvent<Any>?
                activity.showSuccessToast(param)
            }

            18 -> {

                // type true asks for the web-view layout, and false for the connection layout with
                // the home fragment.
                fun initView(type: Boolean) {
                    // commit() schedules the transaction rather than running it at once, so it is
                    // applied after setContentView below has supplied the container.
                    if (! type) {
                        activity.supportFragmentManager.beginTransaction()
                            .add(
                                R.id.home_layout,
                                HomeFragment()
                            ).commit()
                    }

                    val view: View?
                    if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW) && type) {
                        // The binding gets the activity's view models and the activity as
                        // lifecycle owner, so bound LiveData updates the views. It is kept on the
                        // activity as homeWebView.
                        activity.homeWebView =
                            WebViewBindingImpl.inflate(activity.layoutInflater)
                                .also { binding ->
                                    binding.config = activity.statusViewModel
                                    binding.appState = activity.settingsViewModel
                                    binding.sessionModel = activity.mainViewModel
                                    binding.configModel = activity.vpnViewModel
                                    binding.layoutModel = activity.accountViewModel
                                    binding.lifecycleOwner = activity
                                }
                        view = activity.homeWebView?.root
                    } else {
                        activity.serverBinding = ConnectionBinding.inflate(activity.layoutInflater)
                            .also { binding ->
                                binding.statusViewModel = activity.statusViewModel
                                binding.settingsViewModel = activity.settingsViewModel
                                binding.mainViewModel = activity.mainViewModel
                                binding.vpnViewModel = activity.vpnViewModel
                                binding.setPresenter(activity.accountViewModel)
                                binding.lifecycleOwner = activity
                            }
                        view = activity.serverBinding?.root
                    }

                    // view is the root of whichever binding was inflated just above.
                    activity.setContentView(view)
                }
                // Here param is AppResources, not an event. A null param, a missing key or any
                // value other than Boolean true gives false, so a String "true" still selects the
                // connection layout.
                initView(
                    type = (param as AppResources?)?.get("APP_LAYOUT_WEBVIEW_ENABLED", false)?.value == true
                )
                // Load the configuration lists once the layout is ready
                activity.vpnViewModel.loadCategories()
                activity.vpnViewModel.postFilteredConfigs()
            }

            19 -> {
                param as ConsumableEvent<Any>?
                activity.showErrorToast(param)
            }

            20 -> {
                param as ConsumableEvent<Any>?
                activity.showErrorToast(param)
            }

            21 -> {
                val event = param as ConsumableEvent<Any>
                // While isConnected is null the event stays unconsumed, so it can be handled once
                // the state is known. When it is false the event is consumed and analytics logged
                // without adding an observer.
                if (!event.consumed && activity.mainViewModel.isConnected.value != null) {
                    event.consume()

                    // The extra observer is added only when already connected, and observeForever
                    // is not tied to the activity lifecycle; while one is pending, an equal one is
                    // not added again.
                    if (activity.mainViewModel.isConnected.value == true) {
                        activity.mainViewModel.isConnected.observeForever(
                            ObserverCallback(
                                0,
                                activity
                            )
                        )
                    }

                    // CONFIG_CLICK carries the app id, plus the config id and mode only when a
                    // current config exists. The mode is read again from the LiveData, and if it
                    // is null toString gives the text null.
                    val analytics = Firebase.analytics
                    val bundle = Bundle()
                    bundle.putString("USER_ID", AppId.VALUE)
                    activity.vpnViewModel.currentConfigLiveData.value?.let { config ->
                        bundle.putLong(
                            "CONFIG_ID",
                            config.id.toLong()
                        )
                        bundle.putString(
                            "CONFIG_MODE",
                            activity.vpnViewModel.currentConfigLiveData.value?.mode.toString()
                        )
                    }
                    analytics.logEvent("CONFIG_CLICK", bundle)
                }
            }

            22 -> {

                // The nested local functions only group steps, and return checkForUpdate() yields
                // Unit and ends the branch.
                fun checkForUpdate() {

                    fun initUpdate() {

                        // Starts the update, app-config, config-list and CDN refreshes with the
                        // same user id. Only after all four calls return is the current time
                        // stored under lastTime.
                        activity.statusViewModel.loadUpdates(
                            userId = AppId.VALUE
                        )

                        activity.settingsViewModel.refreshConfig(
                            userId = AppId.VALUE
                        )

                        activity.vpnViewModel.refreshConfigs(
                            userId = AppId.VALUE
                        )

                        activity.vpnViewModel.refreshConfigCdn(
                            userId = AppId.VALUE
                        )

                        activity.mmkv.putLong(
                            "lastTime",
                            System.currentTimeMillis()
                        )
                    }
                    // The non-null cast throws on a null param. The toast and the refresh happen
                    // only for an unconsumed event, which is consumed first.
                    val event = param as ConsumableEvent<Any>
                    if (!event.consumed) {
                        event.consume()
                        // The toast is given the label key wrapped in a fresh event rather than
                        // display text.
                        activity.showSuccessToast(
                            ConsumableEvent(
                                value = "LBL_SEARCHING_FOR_UPDATES"
                            )
                        )
                        initUpdate()
                    }
                }
                return checkForUpdate()
            }

            else -> {
                // Reached for every kind outside 0 to 22. It follows kind 0's flow with
                // authentication-failure keys, and its fallbacks come from the app's string
                // resources instead of literal text.
                val event = param as ConsumableEvent<Any>
                if (!event.consumed) {
                    event.consume()
                    val text = activity.statusViewModel.textResult.value
                    if (text != null) {
                        val authFailedTitleRes =
                            text.getLabel(
                                "LBL_AUTHENTICATION_FAILED",
                                activity.getString(R.string.lbl_authentication_failed)
                            )
                        val authFailedContentRes =
                            text.getLabel(
                                "LBL_AUTHENTICATION_FAILED_TEXT",
                                activity.getString(R.string.lbl_authentication_failed_text)
                            )
                        activity.mainViewModel.messages.value =
                            ConsumableEvent(
                                DialogText(
                                    title = authFailedTitleRes.text,
                                    message = authFailedContentRes.text
                                )
                            )
                    }
                }
            }
        }
    }
}
