/*
 * Loads every clicked link in the same web view and, when a page finishes, hands the view to
 * setTitle, which does nothing here and is left for subclasses to fill.
 */
package com.elmelix.unite.feedback.webview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the FAQ pages in the same web view.
 */
public class ComWebClient extends WebViewClient {

    public ComWebClient(Context context) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the web view this client took the load, which loadUrl has already
        // started in place.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        setTitle(view);
    }

    /**
     * Called with the web view whose page has loaded, for a page whose header shows the title.
     */
    public void setTitle(WebView webView) {
    }
}
