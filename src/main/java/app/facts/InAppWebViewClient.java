/*
 * Loads every requested URL into the same WebView and returns true, so the system never hands a
 * link to another app.
 */
package app.facts;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside the WebView instead of handing links to a browser.
 */
public final class InAppWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
