// Stands in for kotlinx.coroutines.ThreadContextElement under its R8 name: the elements ScopeBlock kinds 9 and 10 pick out.
package l5;

public interface k0_2 extends T4.f {
}
