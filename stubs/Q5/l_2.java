// Stand-in for okio's FileSystem.SYSTEM (R8 name Q5.l_2): opens files of the local disk.
package Q5;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class l_2 {
    // openReadOnly
    public final q_2 c(v_2 path) throws IOException {
        return new q_2(new RandomAccessFile(path.path, "r"));
    }
}
