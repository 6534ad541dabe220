/*
 * Exposes a value through getValue, and SynchronizedLazy and UnsafeLazy implement it.
 */
package core;

public interface LazyValue<T> extends P4.c_2<T> {
    T getValue();
}
