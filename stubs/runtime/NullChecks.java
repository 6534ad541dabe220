// Stands in for kotlin.jvm.internal.Intrinsics under a readable name; the checks take (name, value).
package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each method only passes its arguments, value first, to one Intrinsics check.
 */
public final class NullChecks {
    public static void checkParameterNotNull(String parameterName, Object value) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
