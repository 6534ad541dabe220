package app.config2

/** True when the backend's text version differs from the stored one. */
class TextChangeCheck(private val viewModel: TextViewModel, private val appId: String) {
    /**
     * Any difference counts, so a version the backend rolled back is fetched too.
     */
    fun execute(): Boolean =
        viewModel.remoteTextRepository.fetchVersion(appId) != viewModel.localTextRepository.getVersion()
}
