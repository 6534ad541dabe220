// Stands in for kotlin.jvm.internal.Reflection under its other R8 name: the same class as d5.p_2.
package d5;

public final class Reflection extends p_2 {
}
