// Stand-in for Kotlin's runCatching failure (ResultKt.createFailure under a short name): the error is written to
// the log and wrapped as a failed kotlin.Result.
package errors;

import kotlin.ResultKt;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static Object capture(Throwable throwable) {
        throwable.printStackTrace();
        return ResultKt.createFailure(throwable);
    }
}
