/*
 * Runs the app-config update as a chain: a change check, a fetch of the JSON, a local save, a
 * background reload into appConfigState, and a success event. Any failure becomes a message on
 * appConfigRemote.
 */
package app.config2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppConfigUpdater(
    private val viewModel: AppConfigViewModel,
    private val appId: String,
) {
    suspend fun update() {
        runCatching {
        val shouldUpdate = withContext(Dispatchers.IO) {
            AppConfigChangeCheck(viewModel, appId).execute()
        }
        // runCatching is inline, so this return leaves update() itself, and no event is posted
        // when nothing changed.
        if (!shouldUpdate) return
            val strJson = withContext(Dispatchers.IO) {
                FetchAppConfigJob(viewModel, appId).execute()
            }
            // An empty body throws IllegalArgumentException, which onFailure turns into this
            // message on appConfigRemote.
            require(strJson.isNotEmpty()) { "App configuration list must not be empty." }
            withContext(Dispatchers.IO) {
                SaveAppConfigJob(viewModel, strJson).execute()
            }
            // The reload is launched and not awaited, so the success event below can be posted
            // before appConfigState changes.
            viewModel.viewModelScope.launch {
                val configFetcher = ConfigFetcher(viewModel)
                configFetcher.fetch()
            }
            viewModel.appConfigLocal.value = ConsumableEvent("LBL_APP_CONFIG_UPDATED")
        }.onFailure {
            it.printStackTrace()
            // Sem mensagem na exceção: usa o texto de erro padrão.
            viewModel.appConfigRemote.value = ConsumableEvent(
                it.message ?: "Erro ao atualizar configuração"
            )
        }
    }
}
