/*
 * Serves app assets to a WebView and sends non-web links to other apps. The constructor builds one
 * matcher that pairs "/assets/" with an asset handler made from the context.
 * shouldInterceptRequest opens the matching asset and answers the request itself, or returns null
 * so WebView loads the URL normally. shouldOverrideUrlLoading keeps http and https inside the
 * WebView and passes any other scheme to a VIEW intent through the same soft-referenced context,
 * while onPageFinished turns cookies on and persists them.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.core.util.Pair;
import androidx.webkit.WebViewClientCompat;

import kotlin.text.StringsKt;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

public final class AssetWebViewClient extends WebViewClientCompat {
    /**
     * Soft reference, so it can be cleared under memory pressure; it is read at construction and
     * again for each outbound link.
     */
    public final SoftReference contextRef;
    public final E0.c_2 pathResolver;

    public AssetWebViewClient(SoftReference softReference) {
        this.contextRef = softReference;
        ArrayList arrayList = new ArrayList();
        Object referent = softReference.get();
        d5.i.b(referent);
        Context context = (Context) referent;
        E0.a assetHandler = new E0.a(context);
        arrayList.add(new Pair("/assets/", assetHandler));
        ArrayList arrayList2 = new ArrayList();
        // Each (prefix, handler) pair becomes a matcher; the resolver keeps them in order, and the
        // first match answers a request.
        for (Pair pathPair : (ArrayList<Pair>) arrayList) {
            arrayList2.add(new E0.b_2((String) pathPair.first, (E0.a) pathPair.second));
        }
        this.pathResolver = new E0.c_2(arrayList2);
    }

    @Override // androidx.webkit.WebViewClientCompat, android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        d5.i.e("view", webView);
        d5.i.e("url", str);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.acceptCookie();
        cookieManager.flush();
    }

    @Override // androidx.webkit.WebViewClientCompat
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        d5.i.e("view", webView);
        d5.i.e("request", webResourceRequest);
        Uri url = webResourceRequest.getUrl();
        for (E0.b_2 pathMatcher : (ArrayList<E0.b_2>) this.pathResolver.a) {
            pathMatcher.getClass();
            // Only https qualifies, because the first test already rejects http; the authority
            // must also equal the matcher's a, and the path must begin with its b.
            E0.a assetHandler = (!url.getScheme().equals("http") && (url.getScheme().equals("http") || url.getScheme().equals("https")) && url.getAuthority().equals(pathMatcher.a) && url.getPath().startsWith(pathMatcher.b)) ? pathMatcher.c : null;
            if (assetHandler == null) {
                continue;
            }
            // replaceFirst treats the prefix as a regular expression; with "/assets/", the path
            // "/assets/img/logo.svgz" leaves "img/logo.svgz".
            String strReplaceFirst = url.getPath().replaceFirst(pathMatcher.b, "");
            try {
                F0.f assetHelper = assetHandler.a;
                String strReplaceFirst2 = strReplaceFirst;
                // A lone "/" is kept; longer remainders lose one leading slash because asset names
                // are relative.
                if (strReplaceFirst2.length() > 1 && strReplaceFirst2.charAt(0) == '/') {
                    strReplaceFirst2 = strReplaceFirst2.substring(1);
                }
                InputStream inputStreamOpen = assetHelper.l.getAssets().open(strReplaceFirst2, 2);
                // .svgz files are gzip-compressed, so they are unzipped before WebView reads them.
                if (strReplaceFirst2.endsWith(".svgz")) {
                    inputStreamOpen = new GZIPInputStream(inputStreamOpen);
                }
                // The MIME type is looked up from the remainder before its slash was stripped.
                return new WebResourceResponse(F0.f.g(strReplaceFirst), null, inputStreamOpen);
            } catch (IOException e) {
                Log.e("WebViewAssetLoader", "Error opening asset path: " + strReplaceFirst, e);
                // A response with no data still answers the request, so a missing asset is never
                // fetched from the network.
                return new WebResourceResponse(null, null, null);
            }
        }
        return null;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        d5.i.e("view", webView);
        d5.i.e("url", str);
        // The prefix test is case-sensitive, so "HTTPS:" would be sent out as an intent.
        if (StringsKt.startsWith(str, "http:", false) || StringsKt.startsWith(str, "https:", false)) {
            return false;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            Context context = (Context) this.contextRef.get();
            // Returning true drops the navigation once the context has been collected.
            if (context == null) {
                return true;
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return true;
        }
    }
}
