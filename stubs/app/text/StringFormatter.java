// Stand-in for the compiler's outlined StringBuilder appends under its short name.
package app.text;

public final class StringFormatter {

    public static String appendAll(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
