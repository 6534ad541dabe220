// Stand-in for okio's Path.Companion.get(File) (a static that R8 moved into J3.f).
package J3;

import java.io.File;

public final class f {
    public static Q5.v_2 l(File file) {
        return new Q5.v_2(file.toString());
    }
}
