// Stands in for kotlin.jvm.functions.Function0 under its other R8 name: the same interface as c5.a.
package c5;

public interface Function0 extends a {
}
