/*
 * Context made of keyed elements: fold over them, look one up, remove one, or combine two
 * contexts.
 */
package app.coroutines;

import functions.TwoArgFunction;

public interface CoroutineContext {
    Object fold(Object initial, TwoArgFunction operation);

    ScopeMatch get(ElementKey elementKey);

    CoroutineContext minusKey(ElementKey elementKey);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
