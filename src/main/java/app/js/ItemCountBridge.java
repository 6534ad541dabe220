/*
 * Tells page script how many CDNs there are: each call asks the local CDN repository for its list
 * and returns the list's size.
 */
package app.js;

import android.webkit.JavascriptInterface;

import app.config2.ConfigViewModel;

/**
 * DtCDNCount: how many CDNs are stored.
 */
public final class ItemCountBridge {
    public final ConfigViewModel config;

    public ItemCountBridge(ConfigViewModel config) {
        this.config = config;
    }

    @JavascriptInterface
    public final int execute() {
        return this.config.getLocalCdnRepository().loadCdns().size();
    }
}
