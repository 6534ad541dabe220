// Stands in for kotlin.LazyThreadSafetyMode under its R8 name; E0_2.p maps it onto core.LazyMode.
package P4;

public enum d_2 {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
