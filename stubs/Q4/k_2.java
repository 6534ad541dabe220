// Stands in for kotlin.collections.CollectionsKt (listOf) under its R8 name, handing on to the real one.
package Q4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class k_2 {
    public static List g(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List h(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
