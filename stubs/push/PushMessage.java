// Stand-in for Firebase's RemoteMessage (not served): the delivered bundle and its data map, which the receiving
// service fills from the bundle on first use.
package push;

import android.os.Bundle;

import androidx.collection.ArrayMap;

public final class PushMessage {
    public final Bundle bundle;
    public ArrayMap data;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
