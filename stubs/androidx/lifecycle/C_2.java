// Stand-in for the short name under which the app calls the served androidx.lifecycle.MutableLiveData.
package androidx.lifecycle;

public class C_2<T> extends MutableLiveData<T> {

    public C_2() {
        super();
    }

    public C_2(T value) {
        super(value);
    }

    public final void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public final void i(T value) {
        setValue(value);
    }

    public final void g(T value) {
        postValue(value);
    }

    public final T d() {
        return getValue();
    }
}
