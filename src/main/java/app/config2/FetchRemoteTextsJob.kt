package app.config2

import app.config.LabelText

/**
 * Fetches the texts. A non-empty list is saved next by SaveTextsJob, so its version is saved here,
 * where the app id is known.
 */
class FetchRemoteTextsJob(private val viewModel: TextViewModel, private val appId: String) {
    fun execute(): List<LabelText> {
        val remote = viewModel.remoteTextRepository
        // Fetched before the texts, so texts that change between the calls show up as a new
        // version later.
        val version = remote.fetchVersion(appId)
        val labels = remote.fetchTexts(appId)
        if (labels.isNotEmpty()) viewModel.localTextRepository.saveVersion(version)
        return labels
    }
}
