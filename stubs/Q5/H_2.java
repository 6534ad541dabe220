// Stand-in for okio's ZipFileSystem (R8 name Q5.H_2): the entries of one zip file, by path.
package Q5;

import java.util.LinkedHashMap;

public final class H_2 {
    public final v_2 zipPath;
    public final l_2 fileSystem;
    public final LinkedHashMap<v_2, R5.g_2> entries;

    public H_2(v_2 zipPath, l_2 fileSystem, LinkedHashMap<v_2, R5.g_2> entries) {
        this.zipPath = zipPath;
        this.fileSystem = fileSystem;
        this.entries = entries;
    }
}
