// Stands in for kotlin.coroutines.CoroutineContext under its R8 name: h is get, t is minusKey, r is plus.
package T4;

import app.di.ScopeBlock;

public interface h_2 {
    Object fold(Object initial, c5.p_2 operation);

    f h(Object key);

    h_2 t(Object key);

    default h_2 r(h_2 context) {
        // ScopeBlock kind 4 is the fold step of plus.
        return context == i.k ? this : (h_2) context.fold(this, new ScopeBlock(4));
    }
}
