/*
 * Stores fetched app-config JSON as it is, so getAppConfig then reads it instead of the asset.
 */
package app.config2

class SaveAppConfigJob(private val viewModel: AppConfigViewModel, private val json: String) {
    fun execute() {
        viewModel.localAppConfigRepository.saveAppConfig(json)
    }
}
