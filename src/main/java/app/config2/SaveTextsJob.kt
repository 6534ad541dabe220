/*
 * Hands a fetched text list to LocalTextRepository to be stored.
 */
package app.config2

import app.config.LabelText

class SaveTextsJob(private val viewModel: TextViewModel, private val labels: List<LabelText>) {
    fun execute() {
        viewModel.localTextRepository.saveTexts(labels)
    }
}
