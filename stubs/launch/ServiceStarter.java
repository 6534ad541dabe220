// Stand-in for androidx ContextCompat.startForegroundService under the name the VPN service uses: hands on to it.
package launch;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void startCompat(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
