// Stands in for kotlin.jvm.internal.Lambda under its other R8 name: the same class as lang.FunctionBase.
package d5;

public abstract class Lambda extends lang.FunctionBase {
    public Lambda(int arity) {
        super(arity);
    }
}
