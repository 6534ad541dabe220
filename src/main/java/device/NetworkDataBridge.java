/*
 * Gives page script a JSON view of the active network. execute asks ConnectivityManager for the
 * active NetworkInfo, copies six of its fields into a map and serialises the map with Gson.
 */
package device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

/**
 * DtGetNetworkData: the active network as JSON, or "{}" when there is none.
 */
public final class NetworkDataBridge {
    public final Context context;

    public NetworkDataBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public final String execute() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // LinkedHashMap keeps insertion order, so the JSON fields come out in the order they are
        // put below. With no active network the map stays empty and Gson writes {}.
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        if (info != null) {
            data.put("type_name", info.getTypeName());
            data.put("subtype_name", info.getSubtypeName());
            data.put("extra_info", info.getExtraInfo());
            // The state enum is stored as its name string, for example CONNECTED.
            data.put("state", String.valueOf(info.getState()));
            data.put("connected", info.isConnected());
            data.put("roaming", info.isRoaming());
        }
        return new Gson().toJson(data);
    }
}
