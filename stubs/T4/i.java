// Stands in for kotlin.coroutines.EmptyCoroutineContext under its R8 name.
package T4;

public final class i implements h_2 {
    public static final i k = new i();

    private i() {
    }

    @Override
    public Object fold(Object initial, c5.p_2 operation) {
        return initial;
    }

    @Override
    public f h(Object key) {
        return null;
    }

    @Override
    public h_2 t(Object key) {
        return this;
    }

    @Override
    public h_2 r(h_2 context) {
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
