/*
 * Keeps link navigation inside the same WebView by loading each requested URL into that view;
 * returning false lets the WebView continue handling the navigation.
 */
package app.core;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlOverrideClient extends WebViewClient {
    UrlOverrideClient() {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return false;
    }
}
