// Stand-in for Guava's Preconditions as gRPC calls them.
package model;

/**
 * Unlike Guava's checkNotNull, returns nothing rather than the checked value.
 */
public final class Checks {
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static void checkArgument(Object argument, String template, boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException(String.format(template, argument));
        }
    }
}
