/*
 * Sentinel for an unset lazy value, so null stays a valid cached result.
 */
package core;

public final class UninitializedValue {
    public static final UninitializedValue UNINITIALIZED = new UninitializedValue();
}
