// Stands in for kotlin.LazyThreadSafetyMode: which core lazy holder E0_2.p makes.
package core;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
