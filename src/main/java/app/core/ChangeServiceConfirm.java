/*
 * Runs when the user confirms switching the health service while expenses already exist. It logs a
 * "Change" analytics event when analytics is enabled, clears all session expenses, and applies the
 * new selection from the result intent to the activity. It then clears and resets the provider
 * section and stores the new service code. The intent may be null; every read of it is guarded.
 */
package app.core;

import com.google.android.material.textfield.TextInputEditText;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;

import ca.teldelor.MobileGBRS.R;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

final class ChangeServiceConfirm extends Lambda implements Function0 {
    private HealthClaimActivity activity;
    private Intent intent;

    ChangeServiceConfirm(HealthClaimActivity healthClaimActivity, Intent intent) {
        super(0);
        this.activity = healthClaimActivity;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        AnalyticsConfig config = AnalyticsConfig.getInstance();
        Pair parameter = new Pair<>("gb.submit.claim.form.changed.service", "Change");
        Map map = Collections.singletonMap(parameter.getFirst(), parameter.getSecond());
        if(config.enabled){
            Analytics.trackEvent("gb.form.change.service.popup.triggered", map);
        }

        // Expenses entered for the previous service are dropped before the new selection is
        // written into the form.
        ClaimSession.clearExpenses();
        HealthClaimActivity.onServiceSelected(activity, intent);

        TextInputEditText paramedical_service_select = (TextInputEditText) activity._$_findCachedViewById(R.id.provider_name_select);
        Editable providerName = paramedical_service_select.getText();
        if (providerName != null) {
            providerName.clear();
        }

        activity.onWatchList = false;
        activity.resetProviderSection();
        // Re-enables the provider name field and gives it its enabled end drawable; the branch
        // below may disable it again.
        HealthClaimActivity.updateProviderNameEnabled(activity, true);

        String activityResult = intent!=null?intent.getStringExtra("ActivityResult"):null;
        // When the chosen service equals that resource string, the provider field gets a fixed
        // text, is locked, and an attachment becomes required; these are the same steps
        // onActivityResult takes.
        if (Objects.equals(activityResult, activity.getResources().getString(2131821887))) {
            ((EditText) activity._$_findCachedViewById(R.id.provider_name_select)).setText((CharSequence) activity.getString(2131821889));
            HealthClaimActivity.updateProviderNameEnabled(activity, false);
            ClaimFormActivity.setAttachmentRequired((ClaimFormActivity) activity, true);
        }

        String paramString = intent!=null? intent.getStringExtra("ActivityResultServiceCode"):null;
        if (paramString == null) {
            // Keeps serviceCode non-null, so a missing extra reads as "" and later Objects.equals
            // checks against "" treat it as no selection.
            paramString = "";
        }

        activity.serviceCode = paramString;
        return Unit.INSTANCE;
    }
}
