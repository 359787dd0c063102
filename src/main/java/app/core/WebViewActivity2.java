/*
 * Screen that shows a web page in a WebView under a toolbar, with the title and page URL taken
 * from the launching intent's extras. onCreate reads the extras and sets up the toolbar with a
 * close icon. It then configures the WebView, sets a cookie and loads the URL. Only after that
 * does it switch the view's client to UrlOverrideClient. A WebChromeClient updates the page's
 * progress bar.
 */
package app.core;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

public class WebViewActivity2 extends BaseSurveyActivity {
    @Override
    public void onCreate(Bundle bundle) {
        String url;
        String title;
        super.onCreate(bundle);
        setContentView(ca.teldelor.MobileGBRS.R.layout.activity_webview);
        // Without an intent or extras, both the title and the URL are empty strings, so an empty
        // URL is loaded.
        if (getIntent() == null || getIntent().getExtras() == null) {
            url = "";
            title = url;
        } else {
            String string = getIntent().getExtras().getString("ca.teldelor.SLX.HEADER");
            url = getIntent().getExtras().getString("ca.teldelor.SLX.URL");
            getIntent().getExtras().getString("ca.teldelor.SLX.TAG");
            title = string;
        }
        Toolbar toolbar = (Toolbar) findViewById(ca.teldelor.MobileGBRS.R.id.web_view_toolbar);
        // If the layout has no toolbar, setup stops here and the WebView is never configured or
        // loaded.
        if (toolbar == null) {
            return;
        }
        setTitle(title);
        setupToolbar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ca.teldelor.MobileGBRS.R.mipmap.ic_close_white_custom);
        WebView webView = (WebView) findViewById(ca.teldelor.MobileGBRS.R.id.basicWebview);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final void onProgressChanged(WebView webView, int i) {
                // The bar is looked up again on every progress callback instead of being held in a
                // field.
                ProgressBar progressBar = (ProgressBar) WebViewActivity2.this.findViewById(ca.teldelor.MobileGBRS.R.id.progressBarWebView);
                progressBar.setProgress(i);
                // Hidden only at exactly 100; any lower value shows it again, for example when a
                // new page starts loading.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Set before loadUrl so that the first request to that origin can carry the cookie.
        CookieManager.getInstance().setCookie("https://portal.example", "Example-Android=");
        webView.loadUrl(url);
        // Replaces the plain client set earlier; from here on, link navigations go through
        // UrlOverrideClient.
        webView.setWebViewClient(new UrlOverrideClient());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // For the item with this id it triggers back navigation, and then still passes the event
        // to the superclass.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
