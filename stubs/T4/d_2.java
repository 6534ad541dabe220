// Stands in for kotlin.coroutines.ContinuationInterceptor.Key under its R8 name.
package T4;

public final class d_2 {
    public static final d_2 k = new d_2();

    private d_2() {
    }
}
