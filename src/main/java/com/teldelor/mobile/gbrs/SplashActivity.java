package com.teldelor.mobile.gbrs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.teldelor.mobile.gb.models.Heimdallr.Heimdallr;

import app.core.ApiConfig;
import app.core.BaseActivity;
import app.core.LaunchActivity;
import app.core.SessionManager;
import app.core.SplashBooleanCallback;
import app.core.SplashClickListener;
import app.core.SplashDialogButtonListener;
import app.core.SplashDialogCancelListener;
import app.core.SplashDialogDismissListener;
import ca.teldelor.MobileGBRS.R;

/**
 * The launcher: checks this app version with the version service (SessionManager), offers the
 * update when the service names a newer version, then opens the launch chooser.
 */
public class SplashActivity extends BaseActivity implements SessionManager.SessionCallback {

    /** Update dialog buttons, the index SplashDialogButtonListener sends back. */
    static final int BUTTON_UPDATE = 0;
    static final int BUTTON_LATER = 1;

    /** True when the version check answers with an update, false when it answers without one. */
    final MutableLiveData<Boolean> updateAvailable = new MutableLiveData<>();
    private Heimdallr versionInfo;
    private View loadingView;
    private View retryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadingView = findViewById(R.id.splash_progress);
        retryView = findViewById(R.id.splash_retry);
        retryView.setOnClickListener(new SplashClickListener(this));
        updateAvailable.observe(this, new SplashBooleanCallback(this));
        checkAppVersion();
    }

    private void checkAppVersion() {
        loadingView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        SessionManager manager = new SessionManager();
        manager.listener = this;
        manager.client.getAppVersion(ApiConfig.getAppVersionUrl())
                .enqueue(new SessionManager.TokenResponseCallback(manager));
    }

    @Override
    public void onSuccess(Heimdallr heimdallr) {
        versionInfo = heimdallr;
        updateAvailable.setValue(heimdallr != null && heimdallr.getApp() != null
                && heimdallr.getApp().getHref() != null);
    }

    @Override
    public void onInvalidToken() {
        onError();
    }

    /** The check failed: the error dialog offers to try again or to close the app. */
    @Override
    public void onError() {
        loadingView.setVisibility(View.GONE);
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.splash_error_title)
                .setMessage(R.string.splash_error_message)
                .setCancelable(false)
                .setPositiveButton(R.string.splash_retry, new SplashDialogDismissListener(this))
                .setNegativeButton(R.string.splash_close, new SplashDialogCancelListener(this))
                .show();
    }

    /** The version check's answer: the update dialog, or straight on to the launch chooser. */
    public static void onAuthResult(SplashActivity activity, Boolean updateAvailable) {
        activity.loadingView.setVisibility(View.GONE);
        if (Boolean.TRUE.equals(updateAvailable)) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.splash_update_title)
                    .setMessage(R.string.splash_update_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.splash_update, new SplashDialogButtonListener(activity, BUTTON_UPDATE))
                    .setNegativeButton(R.string.splash_later, new SplashDialogButtonListener(activity, BUTTON_LATER))
                    .show();
        } else {
            activity.openLaunch();
        }
    }

    /** Update opens the new version's page and closes the app; Later goes on to the chooser. */
    public static void onUpdateDialogClick(SplashActivity activity, int buttonIndex, DialogInterface dialog) {
        dialog.dismiss();
        if (buttonIndex == BUTTON_UPDATE) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.versionInfo.getApp().getHref())));
            activity.finish();
        } else {
            activity.openLaunch();
        }
    }

    /** Try again from the error dialog. */
    public static void onDialogCancel(SplashActivity activity, DialogInterface dialog) {
        dialog.dismiss();
        activity.checkAppVersion();
    }

    /** Try again from the splash screen's retry view. */
    public static void showLoadingFor(SplashActivity activity) {
        activity.checkAppVersion();
    }

    public static void finishActivity(SplashActivity activity) {
        activity.finish();
    }

    private void openLaunch() {
        startActivity(new Intent(this, LaunchActivity.class));
        finish();
    }
}
