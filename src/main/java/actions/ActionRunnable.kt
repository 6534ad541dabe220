package actions

import com.quatanix.presentation.ui.MainActivity

/**
 * Work MainActivity posts to its UI thread; kind 6 loads the stored app config and texts, which
 * lay out the home screen.
 */
class ActionRunnable(val kind: Int, val activity: MainActivity) : Runnable {
    /**
     * Starts the app config load first, then loads the stored texts, whatever kind holds.
     */
    override fun run() {
        activity.settingsViewModel.fetchApplicationConfig()
        activity.statusViewModel.loadLocalTexts()
    }
}
