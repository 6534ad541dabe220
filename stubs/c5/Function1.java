// Stands in for kotlin.jvm.functions.Function1 under its other R8 name, handing on to the real interface.
package c5;

public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
