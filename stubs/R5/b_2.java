// Stand-in for okio's zip reading helpers (R8 name R5.b_2).
package R5;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;

public final class b_2 {
    private static final int CENTRAL_FILE_HEADER_SIGNATURE = 0x02014b50;

    public static String c(int value) {
        return "0x" + Integer.toHexString(value);
    }

    // readEntry: one central directory record.
    public static g_2 d(Q5.y_2 source) throws IOException {
        int signature = source.h();
        if (signature != CENTRAL_FILE_HEADER_SIGNATURE) {
            throw new IOException("bad zip: expected " + c(CENTRAL_FILE_HEADER_SIGNATURE) + " but was " + c(signature));
        }
        // versions, flags, method, time, date, crc and both sizes
        source.A(24L);
        int nameSize = source.r() & 0xffff;
        int extraSize = source.r() & 0xffff;
        int commentSize = source.r() & 0xffff;
        // disk number and file attributes
        source.A(8L);
        long offset = source.h() & 0xffffffffL;
        String name = new String(source.t(nameSize), StandardCharsets.UTF_8);
        source.A(extraSize + commentSize);
        return new g_2(f.f_2.resolve(name), offset);
    }

    // buildIndex: the entries by path.
    public static LinkedHashMap<Q5.v_2, g_2> b(List<g_2> entries) {
        LinkedHashMap<Q5.v_2, g_2> index = new LinkedHashMap<>();
        for (g_2 entry : entries) {
            index.put(entry.a, entry);
        }
        return index;
    }
}
