// Stand-in for okio's ZipEntry (R8 name R5.g_2): an entry's path and its local header offset.
package R5;

public final class g_2 {
    public final Q5.v_2 a;
    public final long h;

    public g_2(Q5.v_2 canonicalPath, long offset) {
        this.a = canonicalPath;
        this.h = offset;
    }
}
