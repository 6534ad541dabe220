package app.config2

/** True when the backend's app config version differs from the stored one. */
class AppConfigChangeCheck(private val viewModel: AppConfigViewModel, private val appId: String) {
    /**
     * Also true before any version is stored, since null never equals a fetched version.
     */
    fun execute(): Boolean =
        viewModel.remoteAppConfigRepository.fetchVersion(appId) != viewModel.localAppConfigRepository.getVersion()
}
