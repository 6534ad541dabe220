// Stands in for kotlin.jvm.functions.Function1 under its R8 name, whose invoke became g(value).
package c5;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object g(Object value);

    @Override
    default Object invoke(Object value) {
        return g(value);
    }
}
