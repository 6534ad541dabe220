// Stands in for kotlin.jvm.internal.Lambda: the base of the lambda classes, handing on to the real one.
package lang;

public abstract class FunctionBase extends kotlin.jvm.internal.Lambda<Object> {
    public FunctionBase(int arity) {
        super(arity);
    }
}
