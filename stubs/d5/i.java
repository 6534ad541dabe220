// Stands in for kotlin.jvm.internal.Intrinsics under its other R8 name: the same class as d5.Intrinsics.
package d5;

public final class i extends Intrinsics {
}
