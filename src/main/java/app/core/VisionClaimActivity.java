/*
 * Sets up the claim form for vision claims on top of the shared claim-form activity. Before
 * super.onCreate it resets the form and session service types and sets the claim context, claim
 * type and notification scope, so these are already set when the base onCreate runs. After that it
 * adjusts which rows show and watches the provider field for analytics and the add-expense button.
 * It then starts requests for previous providers, the daily limit, the attachment flag and texts,
 * service types and expense coverages. The two direct API calls are enqueued, so their results
 * arrive later in their callbacks.
 */
package app.core;

import androidx.core.content.ContextCompat;
import com.google.android.material.textfield.TextInputEditText;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.ClaimTypes;
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

import java.util.HashMap;

public final class VisionClaimActivity extends ClaimFormActivity {
    private HashMap _$_findViewCache;

    /**
     * Creates the map lazily and stores each findViewById result by id. A stored null reads back
     * as a miss, so an absent view is looked up again on every call.
     */
    @Override
    public final View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        resetForm();
        ClaimSession.clearServiceTypes();
        setClaimContext("VISION");
        claimType = ClaimTypes.VISION;
        setNotificationScope("GB-OCSVision");
        super.onCreate(bundle);
        ClaimLayout claimLayout = (ClaimLayout) _$_findCachedViewById(R.id.paramedical_service_layout);
        View view = claimLayout;
        view.setVisibility(View.GONE);
        ClaimLayout claimLayout2 = (ClaimLayout) _$_findCachedViewById(R.id.provider_name_layout);
        View view2 = claimLayout2;
        view2.setVisibility(View.VISIBLE);
        new ClaimsAnalytics();
        // The session starts tagged as a vision claim; the text watcher below retags it as the
        // provider text changes.
        ClaimsAnalytics.track("VISION");
        TextInputEditText claimEditText = (TextInputEditText) _$_findCachedViewById(R.id.provider_name_select);
        claimEditText.setEnabled(true);
        claimEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getApplicationContext(), 2131230987), null);
        final VisionClaimActivity visionClaimActivity = this;
        // The watcher acts only in onTextChanged. Any non-empty text shows the add-expense button,
        // and clearing the text does not hide it again here.
        claimEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence != null) {
                    boolean hasText = false;
                    if (charSequence.length() > 0) {
                        hasText = true;
                    }
                    if (hasText) {
                        visionClaimActivity.showAddExpenseButton();
                    }
                    // Text equal to this string resource is tracked as "OTHER", and any other text
                    // as "VISION". The early return keeps the two tracks exclusive.
                    if (charSequence.toString().equals(visionClaimActivity.getString(2131821887))) {
                        new ClaimsAnalytics();
                        ClaimsAnalytics.track("OTHER");
                        return;
                    }
                    new ClaimsAnalytics();
                    ClaimsAnalytics.track("VISION");
                }
            }
        });
        ClaimSession.resetServiceCodeMappings();
        TextView textView = (TextView) _$_findCachedViewById(R.id.service_type_title);
        textView.setText(getString(2131821551));
        // The add-expense button stays disabled until text typed in the provider field reveals it.
        disableAddExpense();
        ((SharedViewModel) sharedViewModel.getValue()).getPreviousProviders("VISION", (ClaimFormModel) expenseCache.getValue());
        ((SharedViewModel) sharedViewModel.getValue()).getDailyLimit("VISION");
        new ServiceTypeLoader();
        ApiService apiService = (ApiService) Endpoints.baseUrl.getValue();
        StringBuilder sb = new StringBuilder();
        // The environment picks the host: CAE gets one host and every other environment gets the
        // other. The same path prefix then follows.
        sb.append(((AppConfig) AppConfig.getConfig().getValue()).environment == Environment.CAE ? "https://cae.api.example" : "https://cac.api.example");
        sb.append("/v1/mobile/group_benefits/ca");
        sb.append("/benefits/claims/types/VISION/services");
        String servicesUrl = sb.toString();
        UserContext userContext = UserContext.instance;
        // UserContext.instance is created on demand before each read, so the token reads below
        // never see a null instance. The tokens themselves may still be unset.
        if (userContext == null) {
            UserContext.instance = new UserContext();
        }
        UserContext instance = UserContext.instance;
        StringBuilder sb3 = new StringBuilder();
        sb3.append("Bearer ");
        sb3.append(instance.accessToken);
        String sb4 = sb3.toString();
        UserContext userContext2 = UserContext.instance;
        if (userContext2 == null) {
            UserContext.instance = new UserContext();
        }
        UserContext instance2 = UserContext.instance;
        StringBuilder sb5 = new StringBuilder();
        sb5.append("Bearer ");
        sb5.append(instance2.idToken);
        // Sends the access token and ID token as separate Bearer values along with device id,
        // platform, app version and a string resource. enqueue runs the call off the main thread,
        // and ClaimTypeCoverageCallback receives the result.
        apiService.fetchServiceTypes(servicesUrl, sb4, sb5.toString(), DeviceInfo.getDeviceId(), DeviceInfo.platform, DeviceInfo.appVersion, SurveyApplication.getAppContext().getString(2131821284)).enqueue(new ClaimTypeCoverageCallback());
        new AttachmentFlagLoader();
        // The attachment flag for "VISION" is delivered through the shared view model.
        AttachmentFlagLoader.fetchServiceAttachmentFlag("VISION", (SharedViewModel) sharedViewModel.getValue());
        ((SharedViewModel) sharedViewModel.getValue()).getAttachementTexts("OCSMobileWebsite/OCSMisc/AmbulanceDetail");
        ApiService apiService2 = (ApiService) Endpoints.baseUrl.getValue();
        StringBuilder sb6 = new StringBuilder();
        sb6.append(((AppConfig) AppConfig.getConfig().getValue()).environment == Environment.CAE ? "https://cae.api.example" : "https://cac.api.example");
        sb6.append("/v1/mobile/group_benefits/ca");
        // The same base and headers as the services call, with one more path segment for expense
        // coverages.
        sb6.append("/benefits/claims/types/VISION/services/expense-coverages");
        String coveragesUrl = sb6.toString();
        UserContext userContext3 = UserContext.instance;
        if (userContext3 == null) {
            UserContext.instance = new UserContext();
        }
        UserContext instance3 = UserContext.instance;
        StringBuilder sb7 = new StringBuilder();
        sb7.append("Bearer ");
        sb7.append(instance3.accessToken);
        String sb8 = sb7.toString();
        UserContext userContext4 = UserContext.instance;
        if (userContext4 == null) {
            UserContext.instance = new UserContext();
        }
        UserContext instance4 = UserContext.instance;
        StringBuilder sb9 = new StringBuilder();
        sb9.append("Bearer ");
        sb9.append(instance4.idToken);
        // ProviderListCallback receives the coverages response asynchronously.
        apiService2.fetchExpenseCoverages(coveragesUrl, sb8, sb9.toString(), DeviceInfo.getDeviceId(), DeviceInfo.platform, DeviceInfo.appVersion, SurveyApplication.getAppContext().getString(2131821284)).enqueue(new ProviderListCallback());
        setToolbarTitle(2131822041);
        // Vision shows the additional-details label, its divider and the referral switch, and
        // gives the switch its own text.
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.lbl_adtnldtls);
        View view3 = textView2;
        view3.setVisibility(View.VISIBLE);
        View view4 = _$_findCachedViewById(R.id.div5);
        view4.setVisibility(View.VISIBLE);
        TextView textView3 = (Switch) _$_findCachedViewById(R.id.switch_dct_refer);
        textView3.setText(getString(2131822098));
        Switch referralSwitch = (Switch) _$_findCachedViewById(R.id.switch_dct_refer);
        View view5 = referralSwitch;
        view5.setVisibility(View.VISIBLE);
    }
}
