// Stand-in for Kotlin's Throwable.stackTraceToString under a short name; hands on to the stdlib.
package errors;

import kotlin.ExceptionsKt;

public final class ExceptionFormatter {
    private ExceptionFormatter() {
    }

    public static String format(Throwable throwable) {
        return ExceptionsKt.stackTraceToString(throwable);
    }
}
