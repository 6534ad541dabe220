// Stand-in for okio's Path (R8 name Q5.v_2): a file-system path as text.
package Q5;

import java.io.File;

public final class v_2 {
    public static final String l = File.separator;

    public final String path;

    public v_2(String path) {
        this.path = path;
    }

    public String name() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Appends even an absolute child ("/a", "/b" gives "/a//b"); okio returns it unchanged.
     */
    public v_2 resolve(String child) {
        return new v_2(path.endsWith("/") ? path + child : path + "/" + child);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof v_2 && ((v_2) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
