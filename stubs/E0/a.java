// Stand-in for androidx.webkit.WebViewAssetLoader.AssetsPathHandler (androidx.webkit is not served): opens the app's assets.
package E0;

import android.content.Context;

import F0.f;

public final class a {
    public final f a;

    public a(Context context) {
        this.a = new f(context);
    }
}
