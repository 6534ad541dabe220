// Stand-in for okio's zip end-of-central-directory record (R8 name R5.d_2).
package R5;

public final class d_2 {
    public final int c;
    public final long a;
    public final long b;

    public d_2(int commentByteCount, long entryCount, long centralDirectoryOffset) {
        this.c = commentByteCount;
        this.a = entryCount;
        this.b = centralDirectoryOffset;
    }
}
