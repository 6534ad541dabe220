// Stands in for kotlin.jvm.functions.Function2 under its R8 name, whose invoke became e(first, second).
package c5;

public interface p_2 extends functions.TwoArgFunction {
    Object e(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return e(first, second);
    }
}
