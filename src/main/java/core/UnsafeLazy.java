/*
 * Caches its initializer's result on the first getValue without any locking, then drops the
 * initializer. No constructor sets it, so the public field must hold a Producer before the first
 * read, or the checkNotNull check is hit. toString never triggers the computation.
 */
package core;

import java.io.Serializable;

import functions.Producer;
import lang.FunctionBase;
import lang.Intrinsics;

public final class UnsafeLazy<T> implements LazyValue<T>, Serializable {
    public FunctionBase initializer;
    public Object value = UninitializedValue.UNINITIALIZED;

    public final T getValue() {
        if (this.value == UninitializedValue.UNINITIALIZED) {
            FunctionBase _initializer = this.initializer;
            Intrinsics.checkNotNull(_initializer);
            this.value = ((Producer) _initializer).invoke();
            this.initializer = null;
        }
        return (T) this.value;
    }

    public final String toString() {
        return this.value != UninitializedValue.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
