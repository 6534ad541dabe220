// Stands in for the default methods of kotlin.coroutines.CoroutineContext.Element (get, minusKey, plus).
package contexts;

import app.coroutines.CoroutineContext;
import app.coroutines.ElementKey;
import app.coroutines.EmptyCoroutineContext;
import app.coroutines.ScopeMatch;
import functions.TwoArgFunction;

public final class ElementOps {
    public static ScopeMatch get(ScopeMatch element, ElementKey key) {
        return element.getKey().equals(key) ? element : null;
    }

    public static CoroutineContext minusKey(ScopeMatch element, ElementKey key) {
        return element.getKey().equals(key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    /** Each element of context replaces the one under the same key. */
    public static CoroutineContext plus(CoroutineContext base, CoroutineContext context) {
        if (context == EmptyCoroutineContext.INSTANCE) {
            return base;
        }
        return (CoroutineContext) context.fold(base, (TwoArgFunction) (accumulated, added) -> {
            ScopeMatch element = (ScopeMatch) added;
            CoroutineContext rest = ((CoroutineContext) accumulated).minusKey(element.getKey());
            // The added element always goes last here, whereas kotlin.coroutines moves any
            // ContinuationInterceptor to the end of the combined context.
            return rest == EmptyCoroutineContext.INSTANCE ? element : new Combined(rest, element);
        });
    }

    /**
     * Combined has no equals, hashCode or toString, unlike the library's CombinedContext, so two
     * equal contexts compare only by identity.
     */
    private static final class Combined implements CoroutineContext {
        private final CoroutineContext left;
        private final ScopeMatch element;

        Combined(CoroutineContext left, ScopeMatch element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public Object fold(Object initial, TwoArgFunction operation) {
            return operation.invoke(left.fold(initial, operation), element);
        }

        @Override
        public ScopeMatch get(ElementKey key) {
            ScopeMatch found = element.get(key);
            return found != null ? found : left.get(key);
        }

        @Override
        public CoroutineContext minusKey(ElementKey key) {
            if (element.get(key) != null) {
                return left;
            }
            CoroutineContext newLeft = left.minusKey(key);
            if (newLeft == left) {
                return this;
            }
            return newLeft == EmptyCoroutineContext.INSTANCE ? element : new Combined(newLeft, element);
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return ElementOps.plus(this, context);
        }
    }
}
