// Stands in for kotlin.collections.CollectionsKt (sortWith) under its R8 name, handing on to the real one.
package Q4;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class o_2 {
    public static void r(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
