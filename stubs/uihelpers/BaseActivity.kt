// Stand-in for the app's activity base (AppCompatActivity under a short name), as a FragmentActivity so that no
// AppCompat theme is needed.
package uihelpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

open class BaseActivity : FragmentActivity() {

    fun FragmentManager.findByTag(tag: String): Fragment? = findFragmentByTag(tag)
}
