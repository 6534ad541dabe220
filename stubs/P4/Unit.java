// Stands in for kotlin.Unit under its other R8 name: the same holder as P4.l_2.
package P4;

public final class Unit extends l_2 {
    private Unit() {
    }
}
