/*
 * Computes a value once from its Producer and caches it for all threads. The volatile field lets
 * reads after initialization skip the lock. The first readers lock on the instance, recheck, run
 * the producer once and then drop it. If the producer throws, the sentinel and the producer both
 * stay, so the next call tries again.
 */
package core;

import java.io.Serializable;

import functions.Producer;
import lang.Intrinsics;

public final class SynchronizedLazy<T> implements LazyValue<T>, Serializable {
    public Producer initializer;
    public final Object lock;
    public volatile Object value;

    public SynchronizedLazy(Producer initializer) {
        this.initializer = initializer;
        this.value = UninitializedValue.UNINITIALIZED;
        this.lock = this;
    }

    public final T getValue() {
        Object result;
        Object current = this.value;
        UninitializedValue uninitializedValue = UninitializedValue.UNINITIALIZED;
        if (current != uninitializedValue) {
            return (T) current;
        }
        synchronized (this.lock) {
            result = this.value;
            if (result == uninitializedValue) {
                Producer producer = this.initializer;
                Intrinsics.checkNotNull(producer);
                result = producer.invoke();
                this.value = result;
                this.initializer = null;
            }
        }
        return (T) result;
    }

    public final String toString() {
        return this.value != UninitializedValue.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
