// Stands in for kotlin.jvm.internal.Lambda under its R8 name: the same class as lang.FunctionBase.
package d5;

public abstract class j_2 extends lang.FunctionBase {
    public j_2(int arity) {
        super(arity);
    }
}
