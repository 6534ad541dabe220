// Stands in for kotlin.jvm.internal.Reflection under a readable name: classOf is getOrCreateKotlinClass.
package lang;

import d5.d_2;
import d5.p_2;

public final class ClassReflector {
    public static d_2 classOf(Class<?> jClass) {
        return p_2.a(jClass);
    }
}
