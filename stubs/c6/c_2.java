// Stand-in for Koin's definition Kind (R8 name c6.c_2).
package c6;

/**
 * Unlike Koin's Kind, there is no Scoped kind.
 */
public enum c_2 {
    Singleton,
    Factory
}
