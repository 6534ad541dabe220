/*
 * Shows the VPN connection state as one centred TextView whose text follows the hosting
 * MainActivity's connectionState LiveData.
 */
package app.main.actions

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quatanix.presentation.ui.MainActivity

/**
 * The native home's status line: the VPN connection state, followed from the activity's view model.
 */
class HomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).also { it.gravity = Gravity.CENTER }

    /**
     * requireActivity throws if the fragment is detached. The cast needs MainActivity as host.
     * Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
     * recreated view adds no duplicate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Safe because onCreateView returns a TextView as the root.
        val stateView = view as TextView
        (requireActivity() as MainActivity).mainViewModel.connectionState.observe(viewLifecycleOwner) { state ->
            stateView.text = state
        }
    }
}
