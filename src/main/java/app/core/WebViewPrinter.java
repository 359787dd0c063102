/*
 * Exposes print() to the page's JavaScript. WebView calls such methods on a background thread, so
 * the work is posted to the UI thread. There the page's title names both the print job and the
 * document adapter.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.print.PrintManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The page's NativePrintInterface: prints the page shown in the web view through the platform's
 * print service.
 */
public final class WebViewPrinter {
    private final Activity activity;
    private final WebView webView;

    public WebViewPrinter(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void print() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                // String.valueOf turns a null title into the text "null".
                String title = String.valueOf(webView.getTitle());
                printManager.print(title, webView.createPrintDocumentAdapter(title), null);
            }
        });
    }
}
