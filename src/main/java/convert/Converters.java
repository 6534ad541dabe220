/*
 * Turns Gson JSON arrays into Java lists one element at a time through a single shared Gson
 * instance; an empty array gives an empty list.
 */
package convert;

import app.config.CdnItem;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/** Reads the lists of the start JSON. */
public final class Converters {
    private static final Gson gson = new Gson();

    private Converters() {
    }

    public static List<CdnItem> toCdns(JsonArray array) {
        List<CdnItem> cdns = new ArrayList<>();
        for (JsonElement element : array) {
            // Gson maps each element's members onto CdnItem's fields by reflection.
            cdns.add(gson.fromJson(element, CdnItem.class));
        }
        return cdns;
    }

    public static ArrayList<Integer> toPortRange(JsonArray array) {
        ArrayList<Integer> ports = new ArrayList<>();
        for (JsonElement element : array) {
            // getAsInt throws on an element that is not a number, which aborts the whole
            // conversion; the numbers are kept as given, with nothing filled in between them.
            ports.add(element.getAsInt());
        }
        return ports;
    }
}
