// Stand-in for a kotlinx.coroutines flow slot type (R8 name L0.c_2): only the element type of a slot array is used.
package L0;

public final class c_2 {
}
