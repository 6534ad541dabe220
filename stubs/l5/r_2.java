// Stands in for a kotlinx.coroutines context element type under its R8 name: the elements ModuleSetup kind 6 keeps.
package l5;

public interface r_2 extends T4.f {
}
