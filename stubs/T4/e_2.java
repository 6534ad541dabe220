// Stands in for kotlin.coroutines.ContinuationInterceptor under its R8 name: the element under d_2.k.
package T4;

public interface e_2 extends f {
}
