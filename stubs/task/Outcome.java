// Stand-in for kotlin.Result's exceptionOrNull under its short name: the error held by a failed result, else null.
package task;

import kotlin.Result;

public final class Outcome {

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
