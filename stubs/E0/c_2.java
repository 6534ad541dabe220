// Stand-in for androidx.webkit.WebViewAssetLoader (androidx.webkit is not served): the list of path matchers tried in order.
package E0;

import java.util.ArrayList;

public final class c_2 {
    public final ArrayList a;

    public c_2(ArrayList matchers) {
        this.a = matchers;
    }
}
