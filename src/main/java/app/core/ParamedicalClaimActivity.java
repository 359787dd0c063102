/*
 * Runs the paramedical claim form on top of ClaimFormActivity. onCreate sets the claim context,
 * type and scope before super.onCreate, then wires the service field to open the service list
 * (ProvinceSearchClickListener), to react to its text (ProviderSearchWatcher) and to the shared
 * more-patient value (MorePatientObserver). When the list returns, onActivityResult keeps the
 * current service, asks through a confirm dialog whose actions (ServiceChangeAction,
 * CancelServiceAction) replace or keep it, or resets service and provider directly, then requests
 * attachment texts for the chosen claim type. Views are looked up once per id and cached by
 * findCachedView.
 */
package app.core;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.ClaimType;
import com.teldelor.mobile.gb.models.submitclaim.ClaimTypes;
import com.teldelor.mobile.gb.models.submitclaim.ClaimsTypes;
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class ParamedicalClaimActivity extends ClaimFormActivity {
    /**
     * Created lazily and filled by findCachedView, mapping each view id to the view found for it.
     */
    private HashMap viewCache20;
    // The chosen service's expense type, set by ProviderSearchWatcher.
    String expenseType = "";

    /**
     * Static bridge that lets ServiceChangeAction toggle the provider field, since
     * setAttachmentVisible is private.
     */
    public static final void updateProviderEnabled(ParamedicalClaimActivity activity, boolean enabled) {
        activity.setAttachmentVisible(enabled);
    }

    /**
     * Static bridge that lets ServiceChangeAction apply a returned service, since
     * resetServiceSelection is private.
     */
    public static final void resetServiceFromIntent(ParamedicalClaimActivity activity, Intent intent) {
        activity.resetServiceSelection(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // These steps run before super.onCreate, so claimType, the claim context and the
        // notification scope already hold the paramedical values during the base class setup, and
        // the form is reset first.
        setClaimContext("PARAMEDICAL");
        ClaimTypes claimType = ClaimTypes.PARAMEDICAL;
        Intrinsics.checkParameterIsNotNull(claimType, "<set-?>");
        this.claimType = claimType;
        setNotificationScope("GB-OCSParamedical");
        resetForm();
        super.onCreate(savedInstanceState);
        ViewCompat.setAccessibilityDelegate((TextInputEditText) findCachedView(R.id.paramedical_service_select),
                new ContentDescriptionDelegate());
        TextInputEditText paramedical_service_select = (TextInputEditText) findCachedView(R.id.paramedical_service_select);
        Intrinsics.checkExpressionValueIsNotNull(paramedical_service_select, "paramedical_service_select");
        // Keeps the soft keyboard away from the service field, whose value is picked from the list
        // opened on click rather than typed.
        ViewUtils.hideSoftInput(paramedical_service_select, (Context) this);
        TextInputEditText paramedical_service_select2 =
                (TextInputEditText) findCachedView(R.id.paramedical_service_select);
        Intrinsics.checkExpressionValueIsNotNull(paramedical_service_select2, "paramedical_service_select");
        // The content description is a fixed label, a space, then the hint when the field is empty
        // or the text otherwise; for an empty field with hint H it reads "label H".
        StringBuilder sb = new StringBuilder();
        sb.append(getString(2131821091));
        sb.append(' ');
        TextInputEditText paramedical_service_select3 = (TextInputEditText) findCachedView(R.id.paramedical_service_select);
        Intrinsics.checkExpressionValueIsNotNull(paramedical_service_select3, "paramedical_service_select");
        CharSequence charSequence;
        // An empty field is described by its hint, otherwise by its text
        if (String.valueOf(paramedical_service_select3.getText()).length() == 0) {
            TextInputEditText paramedical_service_select4 = (TextInputEditText) findCachedView(R.id.paramedical_service_select);
            Intrinsics.checkExpressionValueIsNotNull(paramedical_service_select4, "paramedical_service_select");
            charSequence = paramedical_service_select4.getHint();
        } else {
            TextInputEditText paramedical_service_select5 = (TextInputEditText) findCachedView(R.id.paramedical_service_select);
            Intrinsics.checkExpressionValueIsNotNull(paramedical_service_select5, "paramedical_service_select");
            charSequence = paramedical_service_select5.getText();
        }
        sb.append(charSequence);
        paramedical_service_select2.setContentDescription(sb.toString());
        ((TextInputEditText) findCachedView(R.id.paramedical_service_select)).setOnClickListener(
                new ProvinceSearchClickListener(this));
        ((TextInputEditText) findCachedView(R.id.paramedical_service_select)).addTextChangedListener(
                new ProviderSearchWatcher(this));
        ((ClaimLayout) findCachedView(R.id.paramedical_service_layout)).setHint(
                getString(2131822034));
        // Adding expenses stays disabled until a service is picked; onActivityResult calls
        // showAddExpenseButton after each handled selection.
        disableAddExpense();
        ((SharedViewModel) this.sharedViewModel.getValue()).getMorePatient().observe((LifecycleOwner) this,
                new MorePatientObserver<>(this));
        // The lbl_adtnldtls label, div5 and switch_dct_refer are shown at start;
        // resetServiceSelection hides all three, together with select_more_patient, once a service
        // is chosen.
        setToolbarTitle(2131822033);
        ((TextView) findCachedView(R.id.lbl_adtnldtls)).setVisibility(View.VISIBLE);
        findCachedView(R.id.div5).setVisibility(View.VISIBLE);
        ((Switch) findCachedView(R.id.switch_dct_refer)).setText(
                getString(2131821851));
        ((Switch) findCachedView(R.id.switch_dct_refer)).setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result (-1 is Activity.RESULT_OK) for request code 1, the code
        // ProvinceSearchClickListener starts the service list with, is handled; any other result
        // reaches only super.
        if (resultCode == -1 && requestCode == 1) {
            // This branch runs when a service is already set and either expenses exist or the same
            // code came back. Example: current "A", no expenses, result "B" fails the inner test
            // and goes to the direct reset below.
            if (!Intrinsics.areEqual((Object) serviceCode, (Object) "")
                    && (!ClaimSession.applyPlacementToExpenses().isEmpty()
                    || Intrinsics.areEqual((Object) serviceCode,
                            (Object) (data != null ? data.getStringExtra("ActivityResultServiceCode") : null)))) {
                // Switching to another service while expenses exist asks for confirmation first
                if (!Intrinsics.areEqual((Object) serviceCode,
                        (Object) (data != null ? data.getStringExtra("ActivityResultServiceCode") : null))
                        && !ClaimSession.applyPlacementToExpenses().isEmpty()) {
                    // Change clears the expenses and applies the new service; Cancel only logs, so
                    // the old service, its code and its expenses remain.
                    ViewUtils.showConfirmDialog((Context) this,
                            new ServiceChangeAction(this, data), new CancelServiceAction()).show();
                } else {
                    // Reached only when the returned code equals the current one, so selections
                    // are kept and only the total is refreshed.
                    updateExpenseTotal();
                }
            } else {
                // Direct reset: the provider text and section are cleared before the new service
                // code is stored and shown.
                TextInputEditText provider_name_select = (TextInputEditText) findCachedView(R.id.provider_name_select);
                Intrinsics.checkExpressionValueIsNotNull(provider_name_select, "provider_name_select");
                Editable text = provider_name_select.getText();
                if (text != null) {
                    text.clear();
                }
                resetProviderSection();
                // A missing intent or extra stores an empty code, which the next result treats as
                // no service chosen.
                String str = "";
                if (data != null) {
                    String resultServiceCode = data.getStringExtra("ActivityResultServiceCode");
                    if (resultServiceCode != null) {
                        str = resultServiceCode;
                    }
                }
                serviceCode = str;
                resetServiceSelection(data);
                // The provider field is enabled by default; it is disabled, with an attachment
                // required, only for the particular returned label or the AUDIOLOGIST code below.
                setAttachmentVisible(true);
                // A returned label equal to a particular resource string is handled like the
                // AUDIOLOGIST code: fixed provider text, provider field disabled, attachment
                // required.
                if (Intrinsics.areEqual((Object) (data != null ? data.getStringExtra("ActivityResult") : null),
                        (Object) getResources().getString(2131821887))) {
                    ((TextInputEditText) findCachedView(R.id.provider_name_select)).setText(
                            getString(2131821889));
                    setAttachmentVisible(false);
                    ClaimFormActivity.setAttachmentRequired(this, true);
                } else {
                    String stringExtra;
                    String upperServiceCode;
                    if (data != null && (stringExtra = data.getStringExtra("ActivityResultServiceCode")) != null) {
                        // toUpperCase uses Locale.ROOT, so the result does not depend on the device
                        // locale.
                        upperServiceCode = stringExtra.toUpperCase(Locale.ROOT);
                    } else {
                        upperServiceCode = null;
                    }
                    // A missing code fails the match instead of throwing.
                    if (upperServiceCode == null ? false : upperServiceCode.equals("AUDIOLOGIST")) {
                        ((TextInputEditText) findCachedView(R.id.provider_name_select)).setText(
                                getString(2131821889));
                        setAttachmentVisible(false);
                        ClaimFormActivity.setAttachmentRequired(this, true);
                    }
                }
            }
            // Runs for every handled result, also right after the dialog is shown and before the
            // user picks Change or Cancel.
            showAddExpenseButton();
            // In the dialog case serviceCode still holds the previous code here, since
            // ServiceChangeAction stores the new one only when Change is chosen.
            ClaimType selectedType = null;
            // Takes the first claim type whose service code equals serviceCode; no holder, no list
            // or no match leaves selectedType null and skips the attachment-text request.
            ClaimsTypes it = ClaimTypesHolder.Companion.getClaimsTypes();
            if (it != null) {
                List<ClaimType> fetched = it.getClaimTypes();
                if (fetched != null) {
                    for (ClaimType next : fetched) {
                        if (Intrinsics.areEqual((Object) next.getServiceCode(), (Object) serviceCode)) {
                            selectedType = next;
                            break;
                        }
                    }
                }
            }
            if (selectedType != null) {
                String providerLongDescription = selectedType.getProviderLongDescription();
                if (providerLongDescription != null) {
                    ((SharedViewModel) this.sharedViewModel.getValue()).getAttachementTexts(providerLongDescription);
                }
            }
        }
    }

    /**
     * Hides switch_dct_refer, select_more_patient, lbl_adtnldtls and div5, writes the returned
     * ActivityResult label into the service field through a formatted resource string, and
     * rebuilds the field's content description as the fixed label, a space and the new text. A
     * null intent passes null as the format argument.
     */
    private final void resetServiceSelection(Intent data) {
        ((Switch) findCachedView(R.id.switch_dct_refer)).setVisibility(View.GONE);
        ((ClaimLayout) findCachedView(R.id.select_more_patient)).setVisibility(View.GONE);
        ((TextView) findCachedView(R.id.lbl_adtnldtls)).setVisibility(View.GONE);
        findCachedView(R.id.div5).setVisibility(View.GONE);
        ((TextInputEditText) findCachedView(R.id.paramedical_service_select)).setText(
                getResources().getString(2131821038, data != null ? data.getStringExtra("ActivityResult") : null));
        TextInputEditText paramedical_service_select = (TextInputEditText) findCachedView(R.id.paramedical_service_select);
        Intrinsics.checkExpressionValueIsNotNull(paramedical_service_select, "paramedical_service_select");
        StringBuilder sb = new StringBuilder();
        sb.append(getString(2131821091));
        sb.append(' ');
        TextInputEditText paramedical_service_select2 = (TextInputEditText) findCachedView(R.id.paramedical_service_select);
        Intrinsics.checkExpressionValueIsNotNull(paramedical_service_select2, "paramedical_service_select");
        sb.append(paramedical_service_select2.getText());
        paramedical_service_select.setContentDescription(sb.toString());
    }

    /**
     * True enables the provider field and sets one right-hand drawable; false disables it and sets
     * another. Top, left and bottom drawables are cleared in both cases.
     */
    private final void setAttachmentVisible(boolean isVisible) {
        TextInputEditText claimEditText;
        if (isVisible) {
            claimEditText = (TextInputEditText) findCachedView(R.id.provider_name_select);
            Intrinsics.checkExpressionValueIsNotNull(claimEditText, "provider_name_select");
            claimEditText.setEnabled(true);
            ((TextInputEditText) findCachedView(R.id.provider_name_select)).setCompoundDrawablesWithIntrinsicBounds((Drawable) null,
                    (Drawable) null, ContextCompat.getDrawable((Context) this, 2131230987), null);
        } else if (!isVisible) {
            claimEditText = (TextInputEditText) findCachedView(R.id.provider_name_select);
            Intrinsics.checkExpressionValueIsNotNull(claimEditText, "provider_name_select");
            claimEditText.setEnabled(false);
            ((TextInputEditText) findCachedView(R.id.provider_name_select)).setCompoundDrawablesWithIntrinsicBounds((Drawable) null,
                    (Drawable) null, ContextCompat.getDrawable((Context) this, 2131230904), null);
        }
    }

    @Override
    public final View findCachedView(int i) {
        if (this.viewCache20 == null) {
            this.viewCache20 = new HashMap();
        }
        View view = (View) this.viewCache20.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache20.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
