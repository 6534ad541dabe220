// Stands in for kotlin.collections.AbstractCollection under its R8 name, handing on to the real one.
package Q4;

public abstract class a extends kotlin.collections.AbstractCollection<Object> {
}
