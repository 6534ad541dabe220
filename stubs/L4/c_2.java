// Stand-in for okio's ResourceFileSystem.keepPath (a static that R8 moved into L4.c_2): class files are left out.
package L4;

public final class c_2 {
    public static boolean e(Q5.v_2 path) {
        return !path.name().toLowerCase().endsWith(".class");
    }
}
