// Stand-in for the short name under which the app calls the served androidx.lifecycle.MutableLiveData.
package androidx.lifecycle;

public class C_2<T> extends MutableLiveData<T> {

    public C_2() {
        super();
    }

    public C_2(T value) {
        super(value);
    }
}
