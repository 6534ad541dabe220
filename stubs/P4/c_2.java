// Stands in for kotlin.Lazy under its R8 name; core.LazyValue and its holders are this type.
package P4;

public interface c_2<T> {
    T getValue();
}
