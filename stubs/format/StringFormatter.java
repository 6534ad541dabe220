// Stand-in for the compiler's outlined string concatenation under its short name.
package format;

public final class StringFormatter {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
