/*
 * A lazy value whose initializer may run on several threads at once but whose result is published
 * only once. value starts as the UNINITIALIZED marker and is set by compare-and-set; the first
 * thread to succeed wins, and every later caller returns that same object.
 */
package core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import functions.Producer;
import lang.FunctionBase;

public final class SafePublicationLazy<T> implements LazyValue<T>, Serializable {
    public volatile FunctionBase initializer;
    public volatile Object value = UninitializedValue.UNINITIALIZED;
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafePublicationLazy.class, Object.class, "value");

    public final T getValue() {
        Object current = this.value;
        UninitializedValue uninitializedValue = UninitializedValue.UNINITIALIZED;
        // Once a value is published, each call costs a single volatile read.
        if (current != uninitializedValue) {
            return (T) current;
        }
        FunctionBase _initializer = this.initializer;
        if (_initializer != null) {
            // Racing threads may each call the producer, so it has to tolerate running more than
            // once; only one result is kept.
            Object created = ((Producer) _initializer).invoke();
            do {
                // On success the initializer is dropped so that the producer and anything it
                // captured can be collected.
                if (VALUE_UPDATER.compareAndSet(this, uninitializedValue, created)) {
                    this.initializer = null;
                    return (T) created;
                }
            } while (VALUE_UPDATER.get(this) == uninitializedValue);
        }
        return (T) this.value;
    }

    public final String toString() {
        // Reads value directly so that printing does not force the initializer to run.
        return this.value != UninitializedValue.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
