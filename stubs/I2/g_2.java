// Stands in for kotlin.ExceptionsKt (addSuppressed) under its R8 name, handing on to the real one.
package I2;

import kotlin.ExceptionsKt;

public final class g_2 {
    public static void e(Throwable target, Throwable suppressed) {
        ExceptionsKt.addSuppressed(target, suppressed);
    }
}
