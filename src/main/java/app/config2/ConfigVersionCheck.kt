package app.config2

import app.data.LocalConfigRepository

/** True when the backend's config version differs from the stored one. */
class ConfigVersionCheck(private val viewModel: ConfigViewModel, private val appId: String) {
    /**
     * Any difference at all counts as a change, whether newer or older.
     */
    fun execute(): Boolean =
        viewModel.remoteConfigRepository.fetchVersion(appId) !=
            (viewModel.localConfigRepository as LocalConfigRepository).getVersion()
}
