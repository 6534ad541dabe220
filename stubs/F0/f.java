// Stand-in for androidx.webkit.internal.AssetHelper (androidx.webkit is not served): the context whose assets are read and the MIME type of a path.
package F0;

import android.content.Context;
import android.webkit.MimeTypeMap;

import java.net.URLConnection;

public final class f {
    public final Context l;

    public f(Context context) {
        this.l = context;
    }

    public static String g(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        if (mimeType == null) {
            int dot = path.lastIndexOf('.');
            String extension = dot >= 0 ? path.substring(dot + 1).toLowerCase() : "";
            mimeType = extension.equals("svgz") ? "image/svg+xml" : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType != null ? mimeType : "text/plain";
    }
}
