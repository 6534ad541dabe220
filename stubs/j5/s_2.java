// Stands in for kotlin.text.StringsKt (startsWith, replace) under its R8 name, handing on to the real one.
package j5;

import kotlin.text.StringsKt;

public final class s_2 {
    public static boolean A(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String y(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
