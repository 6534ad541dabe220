// Stand-in for okio's ResourceFileSystem (R8 name R5.f): the class loader whose roots it reads.
package R5;

public final class f {
    public static final Q5.v_2 f_2 = new Q5.v_2("/");

    public final ClassLoader c;
    public final Q5.l_2 d;

    public f(ClassLoader classLoader, Q5.l_2 systemFileSystem) {
        this.c = classLoader;
        this.d = systemFileSystem;
    }
}
