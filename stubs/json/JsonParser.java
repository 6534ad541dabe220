// Stand-in for Gson under the name the VPN service parses its start JSON with: hands on to Gson.
package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public final class JsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(Class<T> type, String json) {
        if (type == Preferences.class) {
            return type.cast(new Preferences(gson.fromJson(json, JsonElement.class)));
        }
        return gson.fromJson(json, type);
    }
}
