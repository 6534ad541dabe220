// Stands in for kotlin.collections.CollectionsKt (plus) under its R8 name, handing on to the real one.
package Q4;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class j_2 {
    public static List B(Collection first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }
}
