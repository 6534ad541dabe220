// Stands in for kotlin.coroutines.CombinedContext under its R8 name, built as (element, left).
package T4;

import app.di.ScopeBlock;

/**
 * Lacks equals and hashCode, so contexts with equal elements still compare by identity; Kotlin's
 * CombinedContext compares contents.
 */
public final class b_2 implements h_2 {
    private final f element;
    private final h_2 left;

    public b_2(f element, h_2 left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public Object fold(Object initial, c5.p_2 operation) {
        return operation.e(left.fold(initial, operation), element);
    }

    @Override
    public f h(Object key) {
        f found = element.h(key);
        return found != null ? found : left.h(key);
    }

    @Override
    public h_2 t(Object key) {
        if (element.h(key) != null) {
            return left;
        }
        h_2 newLeft = left.t(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == i.k ? element : new b_2(element, newLeft);
    }

    @Override
    public String toString() {
        // ScopeBlock kind 3 joins the elements with ", ".
        return "[" + fold("", new ScopeBlock(3)) + "]";
    }
}
