// Stands in for kotlin.ResultKt.throwOnFailure under its R8 name, handing on to the real one.
package J5;

import kotlin.ResultKt;

public final class l_2 {
    public static void i(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
