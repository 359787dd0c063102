/*
 * Handles the change choice of the confirmation dialog that ParamedicalClaimActivity shows when a
 * different service is picked while expenses exist. It logs the choice when analytics is enabled,
 * clears the session's expenses, applies the returned service label, and clears and resets the
 * provider section. It then repeats the activity's rule that a particular returned label or the
 * AUDIOLOGIST code disables the provider field and requires an attachment. The new service code is
 * stored last.
 */
package app.core;

import com.google.android.material.textfield.TextInputEditText;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;
import android.text.Editable;

import ca.teldelor.MobileGBRS.R;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

final class ServiceChangeAction extends Lambda implements Function0 {
    private ParamedicalClaimActivity activity;
    private Intent intent;

    @Override
    public final Object invoke() {
        AnalyticsConfig analyticsConfig = AnalyticsConfig.getInstance();
        Pair pair = new Pair<>("gb.submit.claim.form.changed.service", "Change");
        Map map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        if (analyticsConfig.enabled) {
            Analytics.trackAction("gb.form.change.service.popup.triggered", map);
        }
        // Expenses are cleared before the new service is applied, so none recorded under the old
        // service carry over to it.
        ClaimSession.clearExpenses();
        ParamedicalClaimActivity.resetServiceFromIntent(activity, intent);
        TextInputEditText provider_name_select = (TextInputEditText) activity.findCachedView(R.id.provider_name_select);
        Intrinsics.checkExpressionValueIsNotNull(provider_name_select, "provider_name_select");
        Editable text = provider_name_select.getText();
        if (text != null) {
            text.clear();
        }
        activity.onWatchList = false;
        activity.resetProviderSection();
        // Enabled first as the default; the branches below disable it only for the particular
        // label or the AUDIOLOGIST code.
        ParamedicalClaimActivity.updateProviderEnabled(activity, true);
        String str = null;
        if (Intrinsics.areEqual((Object) (intent != null ? intent.getStringExtra("ActivityResult") : null),
                (Object) activity.getResources().getString(2131821887))) {
            ((TextInputEditText) activity.findCachedView(R.id.provider_name_select)).setText(activity.getString(2131821889));
            ParamedicalClaimActivity.updateProviderEnabled(activity, false);
            ClaimFormActivity.setAttachmentRequired(activity, true);
        } else {
            if (intent != null) {
                String stringExtra = intent.getStringExtra("ActivityResultServiceCode");
                if (stringExtra != null) {
                    // Locale.ROOT makes the upper-casing independent of the device locale, so
                    // "audiologist" becomes "AUDIOLOGIST" on every device.
                    str = stringExtra.toUpperCase(Locale.ROOT);
                }
            }
            if (str == null ? false : str.equals("AUDIOLOGIST")) {
                ((TextInputEditText) activity.findCachedView(R.id.provider_name_select)).setText(activity.getString(2131821889));
                ParamedicalClaimActivity.updateProviderEnabled(activity, false);
                ClaimFormActivity.setAttachmentRequired(activity, true);
            }
        }
        ParamedicalClaimActivity paramedicalClaimActivity = activity;
        String newServiceCode;
        // A null intent or missing extra stores an empty code, which the activity's
        // onActivityResult later treats as no service selected.
        if (intent == null || (newServiceCode = intent.getStringExtra("ActivityResultServiceCode")) == null) {
            newServiceCode = "";
        }
        paramedicalClaimActivity.serviceCode = newServiceCode;
        return Unit.INSTANCE;
    }

    ServiceChangeAction(ParamedicalClaimActivity activity, Intent intent) {
        super(0);
        this.activity = activity;
        this.intent = intent;
    }
}
