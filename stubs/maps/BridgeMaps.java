// Stand-in for kotlin.collections.MapsKt.mapOf under its short name: the bridges keyed by their JavaScript names, in order.
package maps;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import task.JsBinding;

public final class BridgeMaps {

    public static Map toMap(JsBinding... bindings) {
        Pair[] pairs = new Pair[bindings.length];
        for (int index = 0; index < bindings.length; index++) {
            pairs[index] = bindings[index].pair;
        }
        return MapsKt.mapOf(pairs);
    }
}
