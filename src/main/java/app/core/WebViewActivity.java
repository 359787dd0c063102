/*
 * Shows a portal page in a WebView, using either a string-resource path appended to a fixed portal
 * base or a full URL passed in the launching intent. onCreate configures the view, installs
 * NavigationClient and ChromeClient and registers two JavaScript bridges. It then stores the
 * address through AppTracker.setLanguage and loads whatever AppTracker.getLanguage returns.
 * NavigationClient keeps portal https links in the view and sends mail, phone and other links to
 * other apps. On each finished page it decides whether to finish, show the error panel, inject CSS
 * or keep the progress dialog up. ChromeClient handles new windows, location prompts and file
 * picking; the picked file comes back through onActivityResult using the shared filePathCallback
 * and cameraImagePath fields.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class WebViewActivity extends BaseActivity2 {


    private WebView webView;




    /**
     * Holds the file: URI the camera was asked to write to. onShowFileChooser sets it, and
     * onActivityResult returns it when the result intent carries no data.
     */
    private String cameraImagePath;
    /**
     * Holds the page's pending file-chooser callback. A pending one is answered with null before a
     * new chooser replaces it, and the field is cleared after onActivityResult delivers to it.
     */
    private ValueCallback<Uri[]> filePathCallback;

    private View errorView;
    private TextView errorTextView;



    /**
     * Holds the title string resource id from the intent. 0 means the title comes from the
     * "header" extra; one specific id selects different transitions in onCreate and onBackPressed.
     */
    private int pageTitleRes=0;

    /**
     * onCreate reads both extras with getIntExtra defaulting to 0, and 0 makes it use the
     * urlString and header extras instead.
     */
    public static Intent createIntent(Context ctx, Integer title, Integer url) {
        Intent i = new Intent(ctx, WebViewActivity.class);
        i.putExtra("URL", url);
        i.putExtra("Title", title);

        return i;
    }

    @Override
    public void onPause() {

        super.onPause();
        // Records the page now shown through AppTracker.setLanguage, the same call onCreate makes
        // with the start address.
        String url = webView.getUrl();
        AppTracker.setLanguage(url);


    }
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        overridePendingTransition(2130771982, 2130771986);

        setContentView(2131493016);
       
        int resId = getIntent().getIntExtra("URL", 0);
        // BasePromoActivity.openUrl gives the whole address (and the header) instead of string ids.
        String url = resId == 0 ? getIntent().getStringExtra("urlString") : "https://portal.example" + getString(resId);
        pageTitleRes= getIntent().getIntExtra("Title", 0);

        // For this one title id only, a second transition replaces the one set above.
        if(pageTitleRes==2131820564) {

            overridePendingTransition(2130772023, 2130771980);
        }

        AppTracker.setLanguage(url);


        // The dialog stays up until onPageFinished dismisses it on a page that is not a hand-off
        // page.
        showProgressDialog(true);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setWebViewClient(new NavigationClient());
        webView.setWebChromeClient(new ChromeClient());

        CookieManager.getInstance().setCookie("https://portal.example", "Teldelor-iOS=");


        // With multiple-window support on, window.open and target links call
        // ChromeClient.onCreateWindow instead of loading in place.
        webView.getSettings().setSupportMultipleWindows(true);
        // The page script calls these bridges by the names given here; the script from injectStyle
        // calls NativeErrorHandler.showWebview().
        webView.addJavascriptInterface(new PromoDialogFragment.ViewRevealer(webView), "NativeErrorHandler");
        webView.addJavascriptInterface(new WebViewPrinter(this, webView), "NativePrintInterface");
        // Loads the address stored by setLanguage above, not url directly.
        webView.loadUrl(AppTracker.getLanguage());

        // onPageFinished shows this panel in place of the web view when a URL containing Login
        // finishes loading.
        errorView = findViewById(R.id.web_error);
        errorTextView =  errorView.findViewById(R.id.error_small_web_mssj);
        setToolbarTitle(pageTitleRes == 0 ? getIntent().getStringExtra("header") : getText(pageTitleRes));
    }


    @Override
    public void onBackPressed() {

        // Matches on the current URL, ignoring case. Inside the claim or drug-lookup step flows,
        // back loads the portal's return page instead of leaving; onPageFinished then finishes the
        // activity once a ReturnToPm URL loads.
        if (webView.getUrl().toUpperCase().contains("GbClaims/Step".toUpperCase())) {

            webView.loadUrl("https://portal.example/gbclaims/Sitetransfer/ReturnToPm");
            return;
        } else if (webView.getUrl().toUpperCase().contains("GbDrugLookUp/MyDrugPlan/Step".toUpperCase())) {
            webView.loadUrl("https://portal.example/gbdruglookup/SiteTransfer/ReturnToPm");
            return;
        }
        // The exit transition depends on the same title id that onCreate checks.
        if(pageTitleRes==2131820564) {

            super.onBackPressed();
            overridePendingTransition(0, 2130772020);

        } else{
            super.onBackPressed();
            overridePendingTransition(2130771983, 2130772022);
        }

        super.onBackPressed();

    }

    @Override
    public boolean onSupportNavigateUp() {

        // The toolbar up button takes the same path as the back key, including the handling of
        // in-portal steps.
        onBackPressed();

        return true;
    }

    // Delivers the picked or captured image back to the page's file chooser
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 matches the startActivityForResult call in onShowFileChooser.
        if (requestCode == 1 && filePathCallback != null) {
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK) {
                // With no data, the camera app wrote to EXTRA_OUTPUT, so the stored photo path is
                // returned; a picked file comes back as the intent's data URI.
                if(data == null || data.getData() == null) {
                    if (cameraImagePath != null) {
                        result = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                }
                else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        result = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // A cancelled or empty result still sends null so the page's chooser is released; the
            // callback is then cleared so onShowFileChooser does not answer it a second time.
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final class ChromeClient extends WebChromeClient {

        private WebViewActivity activity = WebViewActivity.this;

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The hit-test extra holds the link under the touch. A portal link loads in this view,
            // any other link opens externally, and returning false tells the WebView that no new
            // window was created.
            WebView.HitTestResult hr = view.getHitTestResult();
            String data = hr.getExtra();
            if (data != null) {
                Uri target = Uri.parse(data);
                if (isPortalUrl(target)) {
                    activity.webView.loadUrl(target.toString());
                } else {
                    activity.openExternally(target);
                }
            }
            return false;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Both buttons' listeners get the callback and origin. The dialog is cancelable, and
            // dismissing it that way calls neither listener.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(2131821710);
            builder.setMessage(2131821709).setCancelable(true).setPositiveButton(2131820828, new GeoGrantListener(callback,origin)).setNegativeButton(2131821082, new GeolocationPermissionListener(callback,origin));
            AlertDialog permDialog = builder.create();

            permDialog.show();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A chooser that is still pending is answered with null before its callback is
            // replaced.
            if (activity.filePathCallback != null) {
                activity.filePathCallback.onReceiveValue(null);
            }
            activity.filePathCallback = filePathCallback;
            Intent imageCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (imageCapture.resolveActivity(activity.getPackageManager()) != null) {
                File img = null;
                // Photos go to a public Pictures subfolder, which is created on first use; each
                // file is named IMG_ plus the millisecond clock plus .jpg.
                File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PortalMobile");
                if (!imageStorageDir.exists()) {
                    imageStorageDir.mkdirs();
                }
                img = new File(imageStorageDir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");
                // Sends the previous photo path, before the next lines overwrite the field.
                imageCapture.putExtra("PhotoPath", activity.cameraImagePath);
                if (img != null) {
                    activity.cameraImagePath = "file:" + img.getAbsolutePath();
                    imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(img));
                } else {
                    imageCapture = null;
                }
            }
            // The chooser offers image picking through GET_CONTENT, plus the camera intent as an
            // extra choice when a camera app exists. With no camera app, imageCapture is still the
            // unresolved intent and is listed anyway.
            Intent source = new Intent(Intent.ACTION_GET_CONTENT);
            source.addCategory(Intent.CATEGORY_OPENABLE);
            source.setType("image/*");
            Intent[] initialIntents;
            if (imageCapture == null) {
                initialIntents = new Intent[0];
            } else {
                initialIntents = new Intent[]{imageCapture};
            }

            Intent getCont = new Intent(Intent.ACTION_CHOOSER);
            getCont.putExtra(Intent.EXTRA_INTENT, source);
            getCont.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);

            // Returning true commits to delivering a value to filePathCallback later, which
            // onActivityResult does.
            activity.startActivityForResult(getCont, 1);
            return true;
        }
    }

    final class NavigationClient extends WebViewClient {
        private WebViewActivity activity = WebViewActivity.this;

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
             error.getErrorCode();
             error.getDescription();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every URL is handled here and true is returned, so the WebView never navigates on
            // its own; portal links are reloaded explicitly through loadUrl.
            Uri current = request.getUrl();
            if (current.toString().startsWith("mailto:")) {
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, current));
            } else if (current.toString().startsWith("tel:")) {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, current));
            } else if (isPortalUrl(current)) {
                view.loadUrl(current.toString());
            } else {
                activity.openExternally(current);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            // A ReturnToPm URL ends the activity, but this check does not return, so the checks
            // below still run for that URL.
            if(url.contains("ReturnToPm")){
                activity.finish();


            }
            // A URL containing Login hides the web view and shows the error panel with a message
            // that is also announced for accessibility.
            if(url.contains("Login")){
                activity.dismissProgressDialog();

                activity.webView.setVisibility(View.GONE);

                activity.errorView.setVisibility(View.VISIBLE);

                activity.errorTextView.setText(activity.getResources().getString(2131822115));
                activity.errorTextView.announceForAccessibility(activity.getResources().getString(2131822115));

            }else
            if(url.contains("Landing/Landing")){
                activity.dismissProgressDialog();
                activity.finish();

            }else

            if(url.contains("/Landing/ClaimDetails")){
                // On claim-detail pages this defines a page function, showPdf, that navigates to
                // the explanation-of-benefit PDF path built from its four arguments.
                try {


                    activity.webView.loadUrl(" javascript:var  showPdf =  function (lineNumber, group, certificate, language) { location.href = '/gbmobile/Landing/ExplanationOfBenefit/'+ lineNumber + '/' + group + '/' + certificate + '/' + language + '?form.pdf';}");
                } catch (RuntimeException ex) {
                    ex.getMessage();
                }
            }else
                activity.injectStyle("style");
            // Keep the progress dialog up for site transfers and pages that hand off to another site
            if (!url.contains("SiteTransfer")) {
                // The dialog is shown again only if the URL contains SiteTransfer or ends with one
                // of the three hand-off paths; otherwise it is dismissed and the method returns.
                // For example, a URL ending in /Landing/SubmitClaim?data_ajax=false keeps the
                // dialog, while the same path without the query string dismisses it.
                SurveyApplication.getAppContext();
                if (!url.endsWith("/gbmobile/Landing/SubmitClaim?data_ajax=false")) {
                    SurveyApplication.getAppContext();
                    if (!url.endsWith("/gbmobile/Landing/SubmitOnlineForm?data_ajax=false")) {
                        SurveyApplication.getAppContext();
                        if (!url.endsWith("/gbmobile/Landing/GoToDrugLookUp?data_ajax=false")) {
                            activity.dismissProgressDialog();
                            return;
                        }
                    }
                }
            }
            activity.showProgressDialog(true);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    private static boolean isPortalUrl(Uri uri) {
        // Requires exactly the https scheme and exactly this host, ignoring case; an http link or
        // a subdomain counts as external.
        return uri != null && "https".equalsIgnoreCase(uri.getScheme())
                && "portal.example".equalsIgnoreCase(uri.getHost());
    }

    private void openExternally(Uri uri) {
        // If no app can handle the URI, the link is dropped without feedback.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }

    // Injects the named CSS asset into the page, then asks the page to reveal the web view
    private void injectStyle(String fileName) {
        // %s is the only format placeholder; it is filled with the Base64 CSS, which the page
        // decodes with atob. The script relies on the page providing $ (jQuery). Its Deferred
        // resolves 2.5 seconds after the style is appended, and then FunctionTwo calls the
        // NativeErrorHandler bridge.
        String jsScript = "javascript:var FunctionOne = function () {" +
                "var r = $.Deferred();" +
                "var parent = document.getElementsByTagName('head').item(0);" +
                "var style = document.createElement('style');" +
                "style.type = 'text/css';" +
                "style.innerHTML = window.atob('" +
                "%s" +
                "');" +
                "parent.appendChild(style);" +
                "setTimeout(function () {" +
                "r.resolve();" +
                "}, 2500);" +
                "return r;" +
                "};";

        String final_script = jsScript + "var FunctionTwo = function () {" +
                "NativeErrorHandler.showWebview();" +
                "};" +
                "FunctionOne().done(FunctionTwo);";
        InputStream input = null;
        try {
            input = getAssets().open(fileName + ".css");
            // The buffer is sized by available() and filled by a single read; if read returns 0,
            // nothing is injected.
            byte[] buffer = new byte[input.available()];
            if (input.read(buffer) != 0) {
                String encodedCss = Base64.encodeToString(buffer, Base64.NO_WRAP);
                // NO_WRAP keeps the Base64 on one line so it fits inside the single-quoted
                // JavaScript string.
                webView.loadUrl(String.format(final_script, encodedCss));
            }
        } catch (IOException e) {
            e.getMessage();
        } finally {
            if (input != null)
                try {
                    input.close();
                } catch (IOException e) {
                    e.getLocalizedMessage();
                }
        }
    }





}
