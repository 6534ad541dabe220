package app.config2

import app.config.Config
import app.data.LocalConfigRepository

/**
 * Fetches the configs' JSON array; an empty one fails, so the stored configs stay. The version is
 * saved with it, so the next refresh with the same version fetches nothing.
 */
class FetchConfigJob(private val viewModel: ConfigViewModel, private val appId: String) {
    fun execute(): String {
        val remote = viewModel.remoteConfigRepository
        val version = remote.fetchVersion(appId)
        val json = remote.fetchConfig(appId)
        // The array is parsed here only to check it; the raw JSON is what gets stored.
        require(Config.fromJsonArray(json).isNotEmpty()) { "Config list must not be empty." }
        (viewModel.localConfigRepository as LocalConfigRepository).saveVersion(version)
        return json
    }
}
