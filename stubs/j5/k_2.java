// Stands in for kotlin.text.StringsKt (isBlank, lastIndex, split limit check) under its R8 name.
package j5;

import kotlin.text.StringsKt;

public final class k_2 {
    public static boolean I(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static int D(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }

    public static void N(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }
}
