/*
 * Shows two dental information texts in a toolbar screen with two links: one passes two strings to
 * openUrl, the other leaves the screen after clearing the chosen provider. Leaving that way first
 * checks the claim session's expenses; if any exist, a non-cancelable dialog asks before purging
 * them. Confirming goes through ConfirmListener, which clears the expenses and then calls back
 * into clearProviderAndFinish. Views are looked up once and kept in a per-activity map, and
 * analytics are sent only while the shared config is enabled.
 */
package app.core;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.Provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DentalInfoActivity extends BaseActivity2 {
    /**
     * Static entry point for ConfirmListener, a separate class that cannot reach the private
     * clearProviderAndFinish directly.
     */
    public static final void proceedAfterConfirm(DentalInfoActivity activity) {
        activity.clearProviderAndFinish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492917);
        View toolbarContainer = findCachedView(R.id.dental_info_toolbar);
        // The main toolbar sits inside the included toolbar container, so it is found through that
        // view and not through the cache.
        setupToolbar(toolbarContainer.findViewById(R.id.main_toolbar));
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        TextView dentalInfoLabel = (TextView) findCachedView(R.id.lbl_dental_info);
        // Flag 0 parses the string in legacy HTML mode, so its markup shows as styled text.
        dentalInfoLabel.setText(HtmlCompat.fromHtml(this.getString(2131821068), 0));
        TextView dentalInfoLabel2 = (TextView) findCachedView(R.id.lbl_dental_info2);
        dentalInfoLabel2.setText(HtmlCompat.fromHtml(this.getString(2131821069), 0));
        TextView toolbarTitle = (TextView) findCachedView(R.id.toolbar_title);
        toolbarTitle.setText(this.getString(2131821072));
        View toolbarTitleView = (TextView) findCachedView(R.id.toolbar_title);
        // The content description adds a second string after a space, so screen readers hear more
        // than the visible title.
        toolbarTitleView.setContentDescription(this.getString(2131821072) + ' ' + this.getResources()
            .getString(2131820609));
        ((TextView) findCachedView(R.id.dental_info_link)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The first link goes through the purge check and does not finish straight away.
                DentalInfoActivity.showPurgeDialog(DentalInfoActivity.this);
            }
        });
        ((TextView) findCachedView(R.id.dental_info_link2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DentalInfoActivity.this.openUrl(DentalInfoActivity.this.getString(2131821066),
                    DentalInfoActivity.this.getString(2131821067));
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsConfig analyticsConfig = AnalyticsConfig.getInstance();
        TextView toolbarTitle = (TextView) findCachedView(R.id.toolbar_title);
        CharSequence title = toolbarTitle.getText();
        // Reads the title set in onCreate, so the tracked state carries the same text shown in the
        // toolbar; the map is built even when analytics are off.
        Map screenData = Collections.singletonMap("gb.dental.information.title", title);
        if (analyticsConfig.enabled) {
            Analytics.trackState("GB Submit A Claim", screenData);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation acts exactly like the back button; returning true marks the event as
        // handled.
        this.onBackPressed();
        return true;
    }

    /**
     * Drops the selected provider, marks the claim as submitting and returns RESULT_OK (-1) to the
     * caller before closing; the analytics action fires only while enabled.
     */
    private void clearProviderAndFinish() {
        ClaimSession.setProvider((Provider) null);
        ClaimSession.setSubmitting(true);
        this.setResult(-1);
        if (AnalyticsConfig.getInstance().enabled) {
            Analytics.trackAction("gb.submit.claim.form.provider.not.found", null);
        }
        this.finish();
    }

    public static final void showPurgeDialog(DentalInfoActivity activity) {
        // A non-empty result means there are expenses to lose, so the user must confirm; with
        // none, the screen finishes without asking.
        if (ClaimSession.applyPlacementToExpenses()
            .size() > 0) {
            // setCancelable(false) stops back presses and outside taps from closing it, so only
            // the two buttons decide; the negative one just cancels and leaves the activity open.
            Dialog dialog = (new AlertDialog.Builder((Context) activity, R.style.AlertDialogPurgeExpenses))
                .setMessage(activity.getString(2131820884))
                .setTitle(activity.getString(2131821932))
                .setCancelable(false)
                .setPositiveButton(activity.getString(2131821090), (DialogInterface.OnClickListener)(new ConfirmListener(activity)))
                .setNegativeButton((CharSequence)activity.getString(2131820963), (DialogInterface.OnClickListener)((dialogInterface, which) -> dialogInterface.cancel())).create();

            dialog.show();
        } else {
            activity.clearProviderAndFinish();
        }

    }

    /**
     * Calls findViewById only when the id is not yet stored and reuses the stored view after that.
     * A null lookup is stored too, but because get then returns null, the lookup runs again on the
     * next call.
     */
    public final View findCachedView(int recycleViewId) {
        if (this.viewCache31 == null) {
            this.viewCache31 = new HashMap();
        }
        View result = (View) this.viewCache31.get(recycleViewId);
        if (result == null) {
            result = this.findViewById(recycleViewId);
            this.viewCache31.put(recycleViewId, result);
        }
        return result;
    }
    /**
     * Created lazily on the first lookup; keys are boxed view ids.
     */
    private HashMap viewCache31;
}
