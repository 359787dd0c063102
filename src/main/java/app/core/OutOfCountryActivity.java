/*
 * A claim screen built on SubmitClaimActivity for out-of-country claims. onCreate sets the claim
 * context and notification scope before the base class's onCreate runs. It then reads the claim
 * code and description from the launching intent and asks AttachmentFlagLoader for the attachment
 * flag through the shared view model. It also titles the toolbar, hides the provider and service
 * views and requests attachment texts for a fixed path. Most views are reached through
 * findCachedViewById, which keeps one lookup per id in a map owned by the activity.
 */
package app.core;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

import java.util.HashMap;

public final class OutOfCountryActivity extends SubmitClaimActivity {
    /**
     * Both fields start empty, so they stay non-null when the activity has no intent.
     */
    private String claimDescription = "";
    private String claimCode = "";
    /**
     * Maps view ids to found views; stays null until the first cached lookup.
     */
    private HashMap viewCache18;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // These calls come before super.onCreate, so the values are already in place while the
        // base class's onCreate runs.
        setClaimContext("OUTOFCOUNTRYPROVINCE");
        setNotificationScope("GB-OCSOutOfCountry");
        resetForm();
        super.onCreate(savedInstanceState);
        Intent claimDetailsIntent = getIntent();
        if (claimDetailsIntent != null) {
            String claimCode = claimDetailsIntent.getStringExtra("claimCode");
            // The check throws if the extra is absent, so any intent that starts this screen must
            // carry both the claim code and the description.
            Intrinsics.checkExpressionValueIsNotNull(claimCode, "getStringExtra(CLAIM_CODE)");
            this.claimCode = claimCode;
            String description = claimDetailsIntent.getStringExtra("claimDescription");
            Intrinsics.checkExpressionValueIsNotNull(description, "getStringExtra(CLAIM_DESCRIPTION)");
            this.claimDescription = description;
        }
        new AttachmentFlagLoader();
        // Receives the claim code read above, or the empty string when there was no intent.
        AttachmentFlagLoader.fetchServiceAttachmentFlag(this.claimCode, (SharedViewModel) sharedViewModel.getValue());
        String code = this.claimCode;
        Intrinsics.checkParameterIsNotNull(code, "<set-?>");
        // The serviceCode inherited from the base class takes the claim code, and the null check
        // guards that assignment.
        this.serviceCode = code;
        this.setProviderName(this.claimDescription);
        CharSequence title = this.claimDescription;
        // The toolbar container comes from the cache, but the toolbar and title inside it are
        // found directly on that container.
        View toolbarView = this.findCachedViewById(R.id.paramedical_claim_toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbarView, "this");
        this.setSupportActionBar((Toolbar) toolbarView.findViewById(R.id.main_toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The up button is shown with a custom drawable in place of the default arrow.
            actionBar.setHomeAsUpIndicator(R.drawable.profile_btn_x_dark);
        }

        TextView toolbarTitle = (TextView) toolbarView.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        // The spoken description is the title, a space, then the accessibility string, so a title
        // "T" becomes "T " followed by that string.
        toolbarTitle.setContentDescription(title + " " + toolbarTitle.getResources().getString(R.string.accessibility_select_provider_name));
        TextInputEditText selectReimburse = (TextInputEditText) this.findCachedViewById(R.id.ac_select_reimburse);
        selectReimburse.setEnabled(true);
        // The drop-down drawable goes in the right (end) slot, and the left, top and bottom slots
        // are cleared.
        selectReimburse.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable((Context) this, R.drawable.drop_down_ac), null);
        TextView serviceTypeTitle = (TextView) this.findCachedViewById(R.id.service_type_title);
        Intrinsics.checkExpressionValueIsNotNull(serviceTypeTitle, "service_type_title");
        // The service type, service, provider name, blocked-provider error and
        // divider views take no space on this screen.
        serviceTypeTitle.setVisibility(View.GONE);
        ClaimLayout serviceLayout = (ClaimLayout) this.findCachedViewById(R.id.paramedical_service_layout);
        Intrinsics.checkExpressionValueIsNotNull(serviceLayout, "paramedical_service_layout");
        serviceLayout.setVisibility(View.GONE);
        ClaimLayout providerNameLayout = (ClaimLayout) this.findCachedViewById(R.id.provider_name_layout);
        Intrinsics.checkExpressionValueIsNotNull(providerNameLayout, "provider_name_layout");
        providerNameLayout.setVisibility(View.GONE);
        TextView blockedProviderError = (TextView) this.findCachedViewById(R.id.blocked_prvdr_err);
        Intrinsics.checkExpressionValueIsNotNull(blockedProviderError, "blocked_prvdr_err");
        blockedProviderError.setVisibility(View.GONE);
        View divider = this.findCachedViewById(R.id.devider3);
        Intrinsics.checkExpressionValueIsNotNull(divider, "devider3");
        divider.setVisibility(View.GONE);
        this.resetForm2();
        ((SharedViewModel) this.sharedViewModel.getValue()).getAttachementTexts("OCSMobileWebsite/OCSMisc/AmbulanceDetail");
        // Sets the same scope as at the start again, now after super.onCreate and the setup above
        // have run.
        this.setNotificationScope("GB-OCSOutOfCountry");
    }

    // Looks a view up once and caches it by id
    public final View findCachedViewById(int viewId) {
        // The map is created lazily on the first lookup.
        if (this.viewCache18 == null) {
            this.viewCache18 = new HashMap();
        }

        View view = (View) this.viewCache18.get(viewId);
        if (view == null) {
            // findViewById can return null; that null is stored, but the next get also returns
            // null, so a missing view is looked up again on every call.
            view = this.findViewById(viewId);
            this.viewCache18.put(viewId, view);
        }

        return view;
    }
}
