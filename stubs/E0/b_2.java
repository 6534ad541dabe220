// Stand-in for androidx.webkit.WebViewAssetLoader.PathMatcher (androidx.webkit is not served): the authority and path prefix a handler serves.
package E0;

public final class b_2 {
    public static final String DEFAULT_DOMAIN = "appassets.androidplatform.net";

    public final String a;
    public final String b;
    public final a c;

    public b_2(String path, a handler) {
        this.a = DEFAULT_DOMAIN;
        this.b = path;
        this.c = handler;
    }
}
