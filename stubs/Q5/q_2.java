// Stand-in for okio's FileHandle (R8 name Q5.q_2): random reads of one open file.
package Q5;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class q_2 implements Closeable {
    private final RandomAccessFile file;

    public q_2(RandomAccessFile file) {
        this.file = file;
    }

    // size
    public final long b() throws IOException {
        return file.length();
    }

    // source: the bytes from the offset on, each stream with its own position.
    public final InputStream d(long offset) {
        return new InputStream() {
            private long position = offset;

            @Override
            public int read() throws IOException {
                synchronized (file) {
                    file.seek(position);
                    int value = file.read();
                    if (value >= 0) {
                        position++;
                    }
                    return value;
                }
            }
        };
    }

    @Override
    public void close() throws IOException {
        // Closes the file at once, unlike okio, which waits for open sources to close first.
        file.close();
    }
}
