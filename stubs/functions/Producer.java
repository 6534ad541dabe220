// Stands in for kotlin.jvm.functions.Function0 under a readable name, handing on to the real interface.
package functions;

public interface Producer extends kotlin.jvm.functions.Function0<Object> {
}
