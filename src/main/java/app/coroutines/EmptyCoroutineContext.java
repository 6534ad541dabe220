/*
 * Shared empty context. It holds no elements, so each operation returns its input, itself or null,
 * and it acts as the identity for plus.
 */
package app.coroutines;

import functions.TwoArgFunction;

import runtime.NullChecks;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override // app.coroutines.CoroutineContext
    public final Object fold(Object initial, TwoArgFunction operation) {
        // There are no elements, so the operation is never called and the initial value comes back
        // as is.
        return initial;
    }

    @Override // app.coroutines.CoroutineContext
    public final ScopeMatch get(ElementKey elementKey) {
        NullChecks.checkParameterNotNull("key", elementKey);
        // The key must be non-null, yet no key is ever found.
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override // app.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        NullChecks.checkParameterNotNull("context", coroutineContext);
        // Adding any context to the empty one yields that same context object.
        return coroutineContext;
    }

    @Override // app.coroutines.CoroutineContext
    public final CoroutineContext minusKey(ElementKey elementKey) {
        NullChecks.checkParameterNotNull("key", elementKey);
        // There is nothing to remove, so the shared instance itself is returned.
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
