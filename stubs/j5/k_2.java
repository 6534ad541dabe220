// Stands in for kotlin.text.StringsKt's split limit check under its R8 name.
package j5;

public final class k_2 {
    public static void N(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }
}
