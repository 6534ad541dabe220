// Stand-in for kotlin.Pair under its short name: a JavaScript interface name and the bridge object bound to it.
package task;

import kotlin.Pair;

public final class JsBinding {
    public final Pair<String, Object> pair;

    public JsBinding(String name, Object bridge) {
        this.pair = new Pair<>(name, bridge);
    }
}
