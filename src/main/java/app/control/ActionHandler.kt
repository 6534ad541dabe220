/*
 * Runs one command named by a string: VPN start, stop, reconnect or restart, uploading the
 * messaging token, or copying CDN, config, category, app-config or text data from the controller's
 * remote repository into its local one and then broadcasting a message event. As a suspend
 * function of CoroutineScope, an instance can serve directly as a coroutine body.
 */
package app.control

import app.error.toUserMessage
import events.MessageEvent
import toast.ToastUtils
import vpn.VpnStarter
import app.config.AppId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class ActionHandler(private val controller: AppController, private val action: String) : suspend (CoroutineScope) -> Unit {
    constructor(controller: AppController, continuation: Continuation<*>?, action: String) : this(controller, action)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Exceptions from any branch are caught below and printed, not rethrown. The one exception is
     * a VPN start failure, which becomes a toast instead.
     */
    suspend fun run() {
        val userId = AppId.VALUE
        val context = controller.context
        try {
            // Matching ignores case, so "cdn_update" uppercases to "CDN_UPDATE" and takes that
            // branch. An unmatched string is only printed.
            when (action.uppercase()) {
                "APP_START_VPN" -> {
                    // The inner catch keeps a start failure out of the outer handler and shows its
                    // user message as a toast.
                    try {
                        VpnStarter.start(context)
                    } catch (e: Exception) {
                        ToastUtils.show(context, e.toUserMessage())
                    }
                }

                "APP_STOP_VPN" -> {
                    MessageEvent.MSG_STATE_STOP.send(context)
                }

                "CDN_UPDATE" -> {
                    val jsonData =
                        controller.remoteCDNRepository.fetchCdns(userId)
                    controller.localCDNRepository.saveCdns(jsonData)
                    MessageEvent.MSG_CDN_UPDATE.send(context, "")
                }

                "CONFIG_UPDATE" -> {
                    // The version is fetched before the data but saved after it. If either fetch
                    // or the config save throws, the stored version stays unchanged and no update
                    // message is sent.
                    val versionName =
                        controller.remoteConfigRepository.fetchVersion(userId)
                    val jsonData =
                        controller.remoteConfigRepository.fetchConfig(userId)
                    controller.localConfigRepository.saveConfig(jsonData)
                    controller.localConfigRepository.saveVersion(versionName)
                    MessageEvent.MSG_CONFIG_UPDATE.send(context, "")
                }

                "CATEGORY_UPDATE" -> {
                    // Here the version comes from the config repository, so the config of that
                    // version is saved with it, then the categories, and the config-update
                    // message is sent.
                    val versionName =
                        controller.remoteConfigRepository.fetchVersion(userId)
                    // All three fetches, including the inline config fetch below, finish before
                    // the first save. The categories are written last, after the version.
                    val jsonData =
                        controller.remoteCategoryRepository.fetchCategories(userId)
                    controller.localConfigRepository.saveConfig(controller.remoteConfigRepository.fetchConfig(userId))
                    controller.localConfigRepository.saveVersion(versionName)
                    controller.localCategoryRepository.saveCategories(jsonData)
                    MessageEvent.MSG_CONFIG_UPDATE.send(context, "")
                }

                "APP_CONFIG_UPDATE" -> {
                    // Uses the same fetch-then-save order as the config branch, against the
                    // app-config repositories.
                    val versionName =
                        controller.remoteAppConfigRepository.fetchVersion(userId)
                    val jsonData =
                        controller.remoteAppConfigRepository.fetchAppConfig(userId)
                    controller.localAppConfigRepository.saveAppConfig(jsonData)
                    controller.localAppConfigRepository.saveVersion(versionName)
                    MessageEvent.MSG_APP_CONFIG_UPDATE.send(context, "")
                }

                "APP_TEXT_UPDATE" -> {
                    val versionName =
                        controller.remoteTextRepository.fetchVersion(userId)
                    val jsonData =
                        controller.remoteTextRepository.fetchTexts(userId)
                    controller.localTextRepository.saveTexts(jsonData)
                    controller.localTextRepository.saveVersion(versionName)
                    MessageEvent.MSG_APP_TEXT_UPDATE.send(context, "")
                }

                "FCM_TOKEN" -> {
                    // Suspends until the token is obtained, but the upload is not awaited. A null
                    // token throws and lands in the outer catch.
                    controller.fetchFcmToken()
                }

                "APP_RECONNECT_VPN" -> {
                    MessageEvent.MSG_STATE_RESTART.send(context)
                }

                "APP_RESTART_VPN" -> {
                    // This is launched on the main dispatcher and not joined, so the handler
                    // returns before the VPN has been stopped and restarted.
                    controller.scope.launch(Dispatchers.Main) {
                        StopVpnJob(controller).run()
                    }
                }

                else -> println("Unknown action received: $action")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
