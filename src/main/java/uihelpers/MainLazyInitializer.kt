package uihelpers

import app.config2.AccountViewModel
import app.config2.AppConfigViewModel
import app.config2.ConfigViewModel
import app.config2.MainViewModel
import app.config2.TextViewModel
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.X1_2
import com.quatanix.presentation.ui.MainActivity
import com.tencent.mmkv.MMKV
import d5.p_2

/**
 * Produces MainActivity's lazy values: 0 the key-value store, 1 to 5 the view models kept in the
 * activity's store (app config, texts, configs, main, account), which its fragments share.
 */
class MainLazyInitializer(val activity: MainActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // Any kind above 4 gives AccountViewModel, not only 5.
        val type = when (kind) {
            // Kind 0 returns here and never reaches the view-model lookup below.
            0 -> return X1_2.k(null).l.b.a(null, p_2.a(MMKV::class.java), null)
            1 -> AppConfigViewModel::class.java
            2 -> TextViewModel::class.java
            3 -> ConfigViewModel::class.java
            4 -> MainViewModel::class.java
            else -> AccountViewModel::class.java
        }
        return d_2.g(activity, null, p_2.a(type), null)
    }
}
