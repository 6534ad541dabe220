// Stand-in for Kotlin's Intrinsics.stringPlus under the name the fingerprint code uses.
package text;

public final class Strings {
    private Strings() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
