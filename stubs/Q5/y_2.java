// Stand-in for okio's BufferedSource (R8 name Q5.y_2): little-endian reads from a stream.
package Q5;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class y_2 implements Closeable {
    private final DataInputStream input;

    public y_2(InputStream source) {
        this.input = new DataInputStream(new BufferedInputStream(source));
    }

    // readIntLe
    public final int h() throws IOException {
        return Integer.reverseBytes(input.readInt());
    }

    // readShortLe
    public final short r() throws IOException {
        return Short.reverseBytes(input.readShort());
    }

    // readLongLe
    public final long m() throws IOException {
        return Long.reverseBytes(input.readLong());
    }

    // skip
    public final void A(long byteCount) throws IOException {
        t(byteCount);
    }

    // readByteArray: exactly byteCount bytes, or EOFException.
    public final byte[] t(long byteCount) throws IOException {
        // The cast wraps counts above Integer.MAX_VALUE; okio rejects those and negative counts
        // with IllegalArgumentException.
        byte[] bytes = new byte[(int) byteCount];
        input.readFully(bytes);
        return bytes;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
