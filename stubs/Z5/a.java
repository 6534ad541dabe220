// Stand-in for Koin's KoinApplication (R8 name Z5.a): the container being set up and its override flag.
package Z5;

public final class a {
    public final runtime.Container a = new runtime.Container();
    public final boolean b = true;
}
