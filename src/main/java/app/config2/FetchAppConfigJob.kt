package app.config2

/**
 * Fetches the app config's JSON object. A non-empty one is saved next by SaveAppConfigJob, so its
 * version is saved here, where the app id is known.
 */
class FetchAppConfigJob(private val viewModel: AppConfigViewModel, private val appId: String) {
    fun execute(): String {
        val remote = viewModel.remoteAppConfigRepository
        // The version is fetched before the config, so a change between the two calls shows up at
        // the next check.
        val version = remote.fetchVersion(appId)
        val json = remote.fetchAppConfig(appId)
        if (json.isNotEmpty()) viewModel.localAppConfigRepository.saveVersion(version)
        return json
    }
}
