// Stands in for kotlinx.coroutines.internal.ThreadState under its R8 name: the accumulator of ScopeBlock's default kind.
package q5;

public final class v_2 {
}
