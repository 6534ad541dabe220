// Stand-in for Gson's JsonObject/JsonElement under the name the VPN service reads its start JSON with.
package json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public final class Preferences {
    public final JsonElement element;

    public Preferences(JsonElement element) {
        this.element = element;
    }

    /** The member under key, or null when it is absent. */
    public Preferences get(String key) {
        JsonElement member = element.getAsJsonObject().get(key);
        return member == null ? null : new Preferences(member);
    }

    public Preferences getObject() {
        return new Preferences(element.getAsJsonObject());
    }

    public JsonArray getArray() {
        return element.getAsJsonArray();
    }

    public boolean getBoolean() {
        return element.getAsBoolean();
    }

    public String getString() {
        return element.isJsonNull() ? null : element.getAsString();
    }

    public int getInt() {
        return element.getAsInt();
    }
}
