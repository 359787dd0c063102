/*
 * Shows a per-user benefit card image and lets the user open the same card as a pkpass pass in
 * another app. onCreate builds cache names from userContext's emptyText and idToken plus the
 * language string. It wipes the cache once the stored date is older than today, then either shows
 * the cached card or starts a download with action SHOW_CARD. Downloads run on a separate thread;
 * the FileDownloader.Listener callbacks send results to showCard or openPkpass by action, and
 * failures put in an error image. The shared flags userContext().isBusy and asyncStarted
 * coordinate the polling download with those callbacks.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.teldelor.mobile.gbrs.SplashActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class BenefitCardActivity extends TimeoutActivity implements FileDownloader.Listener {

    // Actions passed through the download and its callbacks
    private static final int SHOW_CARD = 1;
    /**
     * onDownloaded sends SHOW_CARD to showCard and any other action to openPkpass; showErrorImage
     * changes the image only for SHOW_CARD.
     */
    private static final int OPEN_PKPASS = 2;

    private FileDownloader walletCardLoader;
    private String cardImageFileName;
    private File internalCardFile;
    private File externalPkpassFile;
    private ImageView cardImage;
    private ImageButton appleWalletButton;
    /**
     * Copied from userContext().isEnabled in onCreate. When true, the card is read through
     * FileCache under encryptedPrefKey and counts as cached when that preferences key exists;
     * otherwise the card is the plain PNG internalCardFile.
     */
    private Boolean encrypted;
    private SharedPreferences preferences;
    private SimpleDateFormat dateFormat;
    /**
     * Today's date with the time of day cut off, compared with the stored benefitCardDate to
     * expire the cache.
     */
    private Date today;
    private ClaimTotalView walletLayout;
    private String pkpassFileName;
    private String encryptedPrefKey;
    /**
     * True once the polling loop has started its callback task for the current download;
     * downloadCard resets it, so each download starts at most one task.
     */
    private boolean asyncStarted = false;

    /**
     * These static accessors hand the activity's private state to other classes in the package;
     * they return the fields as they are at call time, which is null before onCreate sets them.
     */
    public static File getExternalPkpassFile(BenefitCardActivity activity) {
        return activity.externalPkpassFile;
    }

    public static String getEncryptedPrefKey(BenefitCardActivity activity) {
        return activity.encryptedPrefKey;
    }

    public static FileDownloader getWalletCardLoader(BenefitCardActivity activity) {
        return activity.walletCardLoader;
    }

    public static Boolean getEncrypted(BenefitCardActivity activity) {
        return activity.encrypted;
    }

    public static File getInternalCardFile(BenefitCardActivity activity) {
        return activity.internalCardFile;
    }

    /**
     * Creates the shared UserContext.instance on first use, so every call here reads and writes
     * the same object.
     */
    private static UserContext userContext() {
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        return UserContext.instance;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.overridePendingTransition(ca.teldelor.MobileGBRS.R.anim.right_in, ca.teldelor.MobileGBRS.R.anim.stay);
        setContentView(ca.teldelor.MobileGBRS.R.layout.activity_benefit_card);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        this.encrypted = userContext().isEnabled;
        try {
            // Formatting and re-parsing with the day-only pattern drops the time, so isCardExpired
            // compares whole days; if parsing fails, today keeps the current time instead.
            today = dateFormat.parse(dateFormat.format(new Date()));
        }
        catch (ParseException e) {
            today = new Date();
        }


        new Callbacks();

        // The listener is set before any downloadCard call so the download's completion and
        // failure callbacks reach this activity.
        this.walletCardLoader = new FileDownloader();
        this.walletCardLoader.listener = this;
        cardImage = (ImageView) findViewById(ca.teldelor.MobileGBRS.R.id.benCard);
        appleWalletButton = (ImageButton) findViewById(ca.teldelor.MobileGBRS.R.id.appleWallet);
        walletLayout = (ClaimTotalView) findViewById(ca.teldelor.MobileGBRS.R.id.appWalletLayout);

        // The image, the pass and the preferences key share the emptyText, idToken and language
        // parts. Each user, token and language therefore gets its own cache, and a change in the
        // language string finds nothing cached and downloads again.
        cardImageFileName = "benefit_card_" + userContext().emptyText + "_"
                + userContext().idToken + "_" + getResources().getString(ca.teldelor.MobileGBRS.R.string.data_DriversBenefitCard_Language) + ".png";
        pkpassFileName = "pkpass_" + userContext().emptyText + "_"
                + userContext().idToken + "_" + getString(ca.teldelor.MobileGBRS.R.string.data_DriversBenefitCard_Language) + ".pkpass";
        encryptedPrefKey = "ENCRYPTED_BENEFIT_CARD_" + userContext().emptyText + "_"
                + userContext().idToken + "_" + getResources().getString(ca.teldelor.MobileGBRS.R.string.data_DriversBenefitCard_Language);
        internalCardFile = new File(new ContextWrapper(SurveyApplication.getAppContext()).getFilesDir(), cardImageFileName);
        // The pass stays in the app's own storage; an outside app opens it through the FileProvider.
        externalPkpassFile = new File(new ContextWrapper(SurveyApplication.getAppContext()).getFilesDir(), pkpassFileName);

        // Expiry removes all three cache entries together, so a stale image, pass or encrypted
        // entry cannot outlive the others; File.delete just returns false when a file is absent.
        if(isCardExpired()) {
            internalCardFile.delete();
            externalPkpassFile.delete();
            PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).edit().remove(encryptedPrefKey).apply();
        }

        // What counts as cached depends on the mode: encrypted mode checks only the preferences
        // key, plain mode checks only the image file.
        boolean fileExist = encrypted
                ? PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).contains(encryptedPrefKey)
                : internalCardFile.exists();

        // A cached card is shown at once with the wallet button wired, and benefitCardDate is left
        // unchanged.
        if (fileExist) {
            walletLayout.setVisibility(View.VISIBLE);
            if (walletLayout.getVisibility() == View.VISIBLE) {
                appleWalletButton.setOnClickListener(new OpenPkpassListener(this));
            }
            showCard(encrypted);
        }
        else {

            // The download branch stamps today's date before downloading, so the cache is kept for
            // the rest of the day. On any later day lastDate.before(today) is true and onCreate
            // wipes it.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("benefitCardDate", dateFormat.format(today));
            editor.apply();
            downloadCard(SHOW_CARD);
        }


        if(walletLayout.getVisibility() == View.VISIBLE) {
            appleWalletButton.setOnClickListener(new OpenPkpassListener(this));
        }

        // isBusy starts false here; a callback that later sets it to true makes the polling loop
        // in waitForSessionAndDownload return.
        userContext().isBusy = false;
        setToolbarTitle(ca.teldelor.MobileGBRS.R.string.data_BenefitCard_Text);
        // The toolbar title gets a content description built from the data_CED_Title format and
        // the screen name, so screen readers announce it in that form.
        final String contentDescription = getString(ca.teldelor.MobileGBRS.R.string.data_CED_Title, getString(ca.teldelor.MobileGBRS.R.string.data_BenefitCard_Text));
        TextView toolbar_title = (TextView) findViewById(ca.teldelor.MobileGBRS.R.id.toolbar_title);
        toolbar_title.setContentDescription(contentDescription);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen view is tracked only when analytics are enabled, and it is sent with no extra
        // parameters.
        final AnalyticsConfig instance = AnalyticsConfig.getInstance();
        if (instance.enabled) {
            final String s = "GB Benefits card";
            Map map = null;
            Analytics.trackScreen(s, map);
        }
    }


    /**
     * Resets both coordination flags, shows the progress dialog and runs DownloadRunnable with the
     * action on a new thread so the work stays off the UI thread. The action decides later what
     * onDownloaded does.
     */
    private void downloadCard(int action) {
        userContext().isBusy = false;
        this.asyncStarted = false;
        showProgressDialog(false);
        final Thread thread = new Thread(new DownloadRunnable(this, action));
        thread.start();
    }

    /**
     * Posts CardLoadedRunnable to the UI thread instead of touching views from the caller's
     * thread.
     */
    @Override
    public final void onComplete() {
        runOnUiThread(new CardLoadedRunnable(this));
    }

    /**
     * Shows the error image on the UI thread, then starts a DisplayCardThread that posts
     * CardTasks.ActionRunnable with the same action back onto the UI thread.
     */
    @Override
    public final void onFailure(final int action) {
        runOnUiThread(new ErrorImageRunnable(this, action));
        final DisplayCardThread displayCardThread = new DisplayCardThread(this, action);
        displayCardThread.start();
    }

    @Override
    public final void onDownloaded(final int action) {
        // Setting isBusy to true makes a polling loop still running in waitForSessionAndDownload
        // return at its next check.
        userContext().isBusy = true;
        if (SHOW_CARD == action) {
            this.showCard(this.encrypted);
        }
        else {
            openPkpass();
        }
    }

    /**
     * Loads the card from the encrypted cache or from the plain file and displays it. Every
     * failure path clears the encrypted preferences entry, posts the error image and starts a
     * DisplayCardThread. errorShown stops the final fallback from doing all of that a second time
     * after the encrypted path already did.
     */
    private void showCard(Boolean encrypted) {
        InputStream is = null;
        Bitmap cardBitmap = null;
        boolean errorShown = false;

        if (encrypted) {
            try {
                // The decrypted password, idToken and encryptedPrefKey together select and unlock
                // the cached entry. A null stream or an IllegalStateException is treated as a
                // missing or unreadable card.
                String password = AppTracker.getInstance(this).getGbPasswordDecrypted();

                is = FileCache.load(password, userContext().idToken, encryptedPrefKey);
                if (is != null) {
                    cardBitmap = BitmapFactory.decodeStream(is);
                }
                else {
                    PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).edit().remove(encryptedPrefKey).apply();
                    runOnUiThread(new ErrorImageRunnable(this, SHOW_CARD));
                    final DisplayCardThread displayCardThread = new DisplayCardThread(this, SHOW_CARD);
                    displayCardThread.start();
                    errorShown = true;
                }
            }
            catch (IllegalStateException e) {
                PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).edit().remove(encryptedPrefKey).apply();
                runOnUiThread(new ErrorImageRunnable(this, SHOW_CARD));
                final DisplayCardThread displayCardThread = new DisplayCardThread(this, SHOW_CARD);
                displayCardThread.start();
                errorShown = true;
            }
        }
        else {
            // decodeFile returns null when the file is missing or is not a decodable image, and
            // that case falls through to the cleanup below.
            cardBitmap = BitmapFactory.decodeFile(internalCardFile.getAbsolutePath());
        }

        // The stream is closed whether or not decoding worked, and a failure to close it is
        // ignored.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
            }
        }

        if (cardBitmap != null) {
            cardImage.setImageBitmap(cardBitmap);
        }
        else if (!errorShown) {
            internalCardFile.delete();
            PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).edit().remove(encryptedPrefKey).apply();
            runOnUiThread(new ErrorImageRunnable(this, SHOW_CARD));
            final DisplayCardThread displayCardThread = new DisplayCardThread(this, SHOW_CARD);
            displayCardThread.start();
        }
    }


    /**
     * Hands the pass file to whichever installed app views the pkpass MIME type.
     */
    private void openPkpass() {

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final Uri uriForFile = Uri.fromFile(externalPkpassFile);

        final AnalyticsConfig instance = AnalyticsConfig.getInstance();
        final Map<String, Object> params = AnalyticsConfig.getInstance().params;
        // The wallet event is tracked with the shared analytics params, only when analytics are
        // enabled and before the viewer is launched.
        if (instance.enabled) {
            final String s = "gb.wallet.checked";
            Analytics.trackEvent(s, params);
        }
        intent.setDataAndType(uriForFile, "application/pkpass");
        // getUriForFile needs a FileProvider declared with the authority packageName plus
        // ".provider" whose paths cover the files directory, or it throws
        // IllegalArgumentException. The content URI, together with the read grant added below,
        // lets the viewer read the pass.
        intent.setDataAndType(FileProvider.getUriForFile(SurveyApplication.getAppContext(),
                SurveyApplication.getAppContext().getPackageName() + ".provider",
                externalPkpassFile
        ), "application/pkpass");

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // If no installed app resolves the intent, nothing is started and no message is shown.
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivity(intent);
        }
    }


    /**
     * Returns true only when the stored benefitCardDate is a day before today; a value equal to
     * today is not expired. With nothing stored, the default epoch string parses to an earlier
     * day, so a first visit counts as expired and its cleanup deletes nothing. A stored value that
     * cannot be parsed leaves the result false.
     */
    private boolean isCardExpired() {
        boolean isExpired = false;
        try {
            String lastDateString = preferences.getString("benefitCardDate", "1970-01-01");
            Date lastDate = dateFormat.parse(lastDateString);
            isExpired = lastDate.before(today);
        }
        catch (ParseException ex){
        }

        return isExpired;
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(ca.teldelor.MobileGBRS.R.anim.left_in, ca.teldelor.MobileGBRS.R.anim.right_out);
    }

    /**
     * Marks the user as logged out and shows a session-expired dialog; its button goes through
     * ReturnToSplashListener back to the splash screen.
     */
    @Override
    public final void onUnauthorized() {
        AppTracker.getInstance(this);
        AppTracker.setGbLoggedIn(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, ca.teldelor.MobileGBRS.R.style.aoda_AlertDialogTheme);
        builder.setMessage(ca.teldelor.MobileGBRS.R.string.SessionExpired_Web_Msg);
        builder.setPositiveButton(ca.teldelor.MobileGBRS.R.string.SessionExpired_Web_Title, new ReturnToSplashListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Replaces the card screen with the error view: it hides the loading indicator, the wallet
     * layout and the scroll content, then shows the message. It changes views, so it must run on
     * the UI thread.
     */
    public static void showError(BenefitCardActivity activity, String message) {
        activity.hideLoading();
        View scrollParent = activity.findViewById(ca.teldelor.MobileGBRS.R.id.scroll_parent);
        View walletView = activity.findViewById(ca.teldelor.MobileGBRS.R.id.appWalletLayout);
        View errorView = activity.findViewById(ca.teldelor.MobileGBRS.R.id.bnft_card_error);
        walletView.setVisibility(View.GONE);
        scrollParent.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        ((TextView) errorView.findViewById(ca.teldelor.MobileGBRS.R.id.error_small_web_mssj)).setText(message);
    }

    /**
     * Handles the wallet button. It reuses an existing pass file, otherwise downloads the pass
     * with OPEN_PKPASS so that onDownloaded opens it, and it shows an alert when no app can view
     * pkpass files.
     */
    public static void onWalletButtonClicked(BenefitCardActivity activity) {
        PackageManager packageManager = activity.getPackageManager();
        // The file is not opened here; it only gives the probe intent a file URI to pair with the
        // pkpass MIME type.
        File file = new File("dummy.pkpass");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pkpass");
        // Only offer the pass when some installed app can open .pkpass files
        if (intent.resolveActivity(packageManager) != null) {
            if (activity.externalPkpassFile.exists()) {
                activity.openPkpass();
                return;
            }
            activity.downloadCard(OPEN_PKPASS);
            return;
        }
        // The alert's title and message come from resource ids given as plain numbers.
        String title = activity.getResources().getString(2131821874);
        String message = activity.getResources().getString(2131821873);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, ca.teldelor.MobileGBRS.R.style.aoda_AlertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", CancelClickListener.INSTANCE);
        builder.create().show();
    }

    /**
     * Without an access token this fails at once with the error image. Otherwise each pass of the
     * loop sleeps one second. The first pass that finds the user logged in starts one callback
     * task, ShowCardListener for SHOW_CARD and ErrorCardListener otherwise, and skips that pass's
     * isBusy check. The loop returns once isBusy is true; after 45 passes without that, it shows
     * the error even if a task was started.
     */
    public static void waitForSessionAndDownload(BenefitCardActivity activity, int action) {
        try {
            if (userContext().accessToken == null) {
                activity.runOnUiThread(new ErrorImageRunnable(activity, action));
                new DisplayCardThread(activity, action).start();
                activity.hideLoading();
                return;
            }
            // Poll once a second, for at most 45 seconds
            int seconds = 0;
            while (seconds < 45) {
                seconds++;
                Thread.sleep(1000L);
                // Example: if login is seen on the third pass and a callback sets isBusy during
                // the tenth, the task starts about three seconds in and the loop returns at the
                // eleventh check, about eleven seconds in.
                if (Boolean.TRUE.equals(userContext().isLoggedIn) && !activity.asyncStarted) {
                    if (action == SHOW_CARD) {
                        ShowCardListener callback = new ShowCardListener(activity);
                        Callbacks.CallbackTask task = new Callbacks.CallbackTask(callback);
                        TaskExecutor.execute((AsyncTask) task, new Object[0]);
                    } else {
                        ErrorCardListener callback = new ErrorCardListener(activity);
                        Callbacks.CallbackTask task = new Callbacks.CallbackTask(callback);
                        TaskExecutor.execute((AsyncTask) task, new Object[0]);
                    }
                    activity.asyncStarted = true;
                    continue;
                }
                if (userContext().isBusy) {
                    activity.hideLoading();
                    return;
                }
            }
            activity.runOnUiThread(new ErrorImageRunnable(activity, action));
            new DisplayCardThread(activity, action).start();
            activity.hideLoading();
        } catch (InterruptedException e) {
            // An interrupt ends the wait without showing the error; the interrupt flag is restored
            // so the thread's owner can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Shows the downloaded card, then reveals the wallet layout and attaches the pass button
     * listener, which the download branch of onCreate may have skipped.
     */
    public static void showCardAfterDownload(BenefitCardActivity activity) {
        activity.showCard(activity.encrypted);
        activity.walletLayout.setVisibility(View.VISIBLE);
        if (activity.walletLayout.getVisibility() == View.VISIBLE) {
            activity.appleWalletButton.setOnClickListener(new OpenPkpassListener(activity));
        }
    }

    /**
     * Setting isBusy also stops the polling loop. Only SHOW_CARD puts in the error drawable; a
     * pass download leaves the image as it is.
     */
    public static void showErrorImage(BenefitCardActivity activity, int action) {
        userContext().isBusy = true;
        if (action == SHOW_CARD) {
            activity.cardImage.setImageResource(2131231192);
        }
    }

    /**
     * Sets isBusy so any polling loop returns, opens SplashActivity and dismisses the dialog.
     */
    public static void returnToSplash(BenefitCardActivity activity, DialogInterface dialog) {
        userContext().isBusy = true;
        activity.startActivity(new Intent(activity, SplashActivity.class));
        dialog.cancel();
    }
}
