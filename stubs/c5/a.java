// Stands in for kotlin.jvm.functions.Function0 under its R8 name, whose invoke became a().
package c5;

public interface a extends functions.Producer {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
