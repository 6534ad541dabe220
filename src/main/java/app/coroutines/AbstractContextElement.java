/*
 * Base for a context element that is itself a one-element context. It keeps its key, and get, plus
 * and minusKey hand this element to ElementOps, so every subclass shares the same lookup, merge
 * and removal rules.
 */
package app.coroutines;

import contexts.ElementOps;

import functions.TwoArgFunction;

public abstract class AbstractContextElement implements ScopeMatch {
    public final ElementKey key;

    public AbstractContextElement(ElementKey elementKey) {
        this.key = elementKey;
    }

    @Override // app.coroutines.CoroutineContext
    public final Object fold(Object initial, TwoArgFunction operation) {
        // A single element folds in one step: the operation runs exactly once, with the caller's
        // initial value first and this element second.
        return operation.invoke(initial, this);
    }

    @Override // app.coroutines.ScopeMatch
    public final ElementKey getKey() {
        return this.key;
    }

    @Override // app.coroutines.CoroutineContext
    public ScopeMatch get(ElementKey elementKey) {
        return ElementOps.get(this, elementKey);
    }

    @Override // app.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return ElementOps.plus(this, coroutineContext);
    }

    @Override // app.coroutines.CoroutineContext
    public CoroutineContext minusKey(ElementKey elementKey) {
        return ElementOps.minusKey(this, elementKey);
    }
}
