/*
 * Builds a WebView in code with JavaScript and DOM storage on and makes it the whole screen. A URL
 * passed in the intent loads at once; otherwise the page waits for the fetched app config and
 * loads its APP_WEB_VIEW entry. Back walks the page history before leaving, and the view is
 * destroyed with the activity.
 */
package com.quatanix.presentation.ui

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.config2.AppConfigViewModel
import app.ui.ProviderFunction
import uihelpers.BaseActivity

/**
 * Shows a web page: the "URL" extra, else the APP_WEB_VIEW address from the app config.
 */
class WebViewActivity : BaseActivity() {

    /**
     * Resolved only on first use, and it is used only when no URL extra is given.
     */
    val appConfigViewModel by lazy { ProviderFunction(14, this).a() as AppConfigViewModel }

    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = WebView(this)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // Links open inside this screen rather than in a browser.
        view.webViewClient = WebViewClient()
        webView = view
        setContentView(view)

        val url = intent.getStringExtra("URL")
        if (url != null) {
            view.loadUrl(url)
        } else {
            // The observer is registered before the fetch so that the fetched config reaches it,
            // and it is tied to this activity's lifecycle; a config with no APP_WEB_VIEW value
            // loads nothing.
            appConfigViewModel.appConfigState.observe(this) { appConfig ->
                (appConfig?.get("APP_WEB_VIEW")?.value as String?)?.let { view.loadUrl(it) }
            }
            appConfigViewModel.fetchApplicationConfig()
        }
    }

    override fun onBackPressed() {
        // Only when the page has history to return to; otherwise back closes the activity as
        // usual.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.destroy()
    }
}
