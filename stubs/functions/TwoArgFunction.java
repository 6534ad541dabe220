// Stands in for kotlin.jvm.functions.Function2 under a readable name, handing on to the real interface.
package functions;

public interface TwoArgFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
