// Stands in for kotlin.jvm.internal.Reflection under its R8 name: a(Class) is getOrCreateKotlinClass.
package d5;

public class p_2 {
    public static d_2 a(Class<?> jClass) {
        return new d_2(jClass);
    }
}
