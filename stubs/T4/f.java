// Stands in for kotlin.coroutines.CoroutineContext.Element under its R8 name: a context of one element.
package T4;

public interface f extends h_2 {
    Object getKey();

    @Override
    default Object fold(Object initial, c5.p_2 operation) {
        return operation.e(initial, this);
    }

    @Override
    default f h(Object key) {
        return getKey().equals(key) ? this : null;
    }

    @Override
    default h_2 t(Object key) {
        return getKey().equals(key) ? i.k : this;
    }
}
