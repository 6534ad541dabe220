package app.config2

import app.config.AppResources

/** The stored app config, else the one shipped with the app. */
class LoadLocalConfigJob(private val viewModel: AppConfigViewModel) {
    /**
     * Decodes the shipped asset when nothing is stored, so a config is always returned.
     */
    fun execute(): AppResources = viewModel.localAppConfigRepository.getAppConfig()
}
