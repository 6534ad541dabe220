// Stands in for kotlin.coroutines.CoroutineContext.plus under a readable name.
package runtime;

import kotlin.coroutines.CoroutineContext;

public final class ContextOps {
    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
