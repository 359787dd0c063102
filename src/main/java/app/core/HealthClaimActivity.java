/*
 * Drives the health claim form. onCreate sets the claim context before the base class builds the
 * form, then wires the service field to a selection screen, a text watcher and view-model
 * observers. The chosen service returns through onActivityResult. That method either applies it
 * directly or, when a different service would replace one that has expenses, asks first through
 * ChangeServiceConfirm and ChangeServiceCancel. applyServiceSelection and setAttachmentVisible are
 * the steps both paths share. serviceCode holds the current selection, with "" meaning none.
 */
package app.core;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.functions.Function0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.ClaimTypes;
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

import java.util.HashMap;
import java.util.Objects;

/**
 * Claim form for health claims.
 */

public final class HealthClaimActivity extends ClaimFormActivity {

    /**
     * Maps view ids to the views findViewById returned; the map is created on the first lookup.
     */
    private HashMap _$_findViewCache;

    /**
     * The observer currently registered on the service type by onProviderNameChanged.
     */
    private Observer providerMessageObserver;

    /**
     * Static bridge that lets the callback classes in this package run the private
     * applyServiceSelection.
     */
    public static final void onServiceSelected(HealthClaimActivity healthClaimActivity, Intent intent) {
        healthClaimActivity.applyServiceSelection(intent);
    }

    /**
     * Static bridge to the private setAttachmentVisible.
     */
    public static final void updateProviderNameEnabled(HealthClaimActivity healthClaimActivity, boolean enabled) {
        healthClaimActivity.setAttachmentVisible(enabled);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, so the base class already sees the health context,
        // type and scope while it runs.
        setClaimContext("HEALTH");
        this.claimType = ClaimTypes.HEALTH;
        setNotificationScope("GB-OCSHealth");
        resetForm();

        super.onCreate(savedInstanceState);

        ViewCompat.setAccessibilityDelegate((TextInputEditText) _$_findCachedViewById(R.id.paramedical_service_select), new ContentDescriptionDelegate());

        TextInputEditText paramedical_service_select = (TextInputEditText) _$_findCachedViewById(R.id.paramedical_service_select);
        Context ctx = (Context) this;
        ViewUtils.hideSoftInput(paramedical_service_select, ctx);
        TextInputEditText paramedical_service_select2 = (TextInputEditText) _$_findCachedViewById(R.id.paramedical_service_select);
        // The service field's content description is built as a label string, a space, and then
        // the field's text, or its hint when it is empty.
        String string = getString(2131821091);
        StringBuilder sb = new StringBuilder();
        sb.append(string);
        sb.append(' ');
        TextInputEditText hint2 = (TextInputEditText) _$_findCachedViewById(R.id.paramedical_service_select);
        // Fall back to the hint while no service has been chosen yet
        CharSequence text = String.valueOf(hint2.getText()).length() == 0 ? ((TextInputEditText) _$_findCachedViewById(R.id.paramedical_service_select)).getHint() : (CharSequence) ((TextInputEditText) _$_findCachedViewById(R.id.paramedical_service_select)).getText();
        sb.append(text);
        paramedical_service_select2.setContentDescription(sb.toString());

        ((TextInputEditText) _$_findCachedViewById(R.id.paramedical_service_select)).setOnClickListener(new ServiceSelectClickListener(this));

        // Look up the provider view whenever the selected service text changes
        TextInputEditText paramedical_service_select3 = (TextInputEditText) _$_findCachedViewById(R.id.paramedical_service_select);
        ((TextView) paramedical_service_select3).addTextChangedListener((TextWatcher) (new ProviderNameWatcher(this)));

        // Adding expenses starts disabled; onActivityResult calls showAddExpenseButton only when
        // the same service is chosen again.
        disableAddExpense();

        ((ClaimLayout) _$_findCachedViewById(R.id.paramedical_service_layout)).setHint((CharSequence) getString(2131822029));
        ((SharedViewModel) sharedViewModel.getValue()).getOrthoticsHoverMessage().observe((LifecycleOwner) this, (Observer) (new ExtraTextObserver(this)));

        // The two state sets are the negated and plain forms of one state attribute, so the gray
        // applies when that state is off and the blue when it is on; both orthotics buttons share
        // this list.
        ColorStateList states = new ColorStateList(new int[][]{new int[]{-16842912}, new int[]{16842912}}, new int[]{ContextCompat.getColor(ctx, R.color.colorHeaderGray2), ContextCompat.getColor(ctx, R.color.colorTeldelorBlue)});
        RadioButton orthopedics_yes = (RadioButton) _$_findCachedViewById(R.id.orthopedics_yes);
        orthopedics_yes.setButtonTintList(states);
        RadioButton orthopedics_no = (RadioButton) _$_findCachedViewById(R.id.orthopedics_no);
        orthopedics_no.setButtonTintList(states);
        setToolbarTitle2(2131822028);

        ClaimLayout provider_name_layout = (ClaimLayout) _$_findCachedViewById(R.id.provider_name_layout);
        provider_name_layout.setVisibility(View.GONE);

        ((TextView) _$_findCachedViewById(R.id.lbl_expenses)).setText(2131821279);
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and request code 1 is the one ServiceSelectClickListener uses;
        // any other result only reaches the base class.
        if (resultCode == -1 && requestCode == 1) {
            // Were there already some expenses added? If so, confirm changing the service.
            if (!Objects.equals(serviceCode, "")
                    && (!ClaimSession.applyPlacementToExpenses().isEmpty()
                    || Objects.equals(serviceCode,
                    data != null ? data.getStringExtra("ActivityResultServiceCode") : null))) {
                // Worked cases with serviceCode "A": a returned "B" with at least one expense
                // opens the confirm dialog, and a returned "A" only shows the add-expense button.
                // With no expenses, a returned "B" fails the outer test and is applied directly
                // below, as is any result when serviceCode is "".
                if (!Objects.equals(serviceCode,
                        data != null ? data.getStringExtra("ActivityResultServiceCode") : null)
                        && (!ClaimSession.applyPlacementToExpenses().isEmpty())) {
                    //show the confirm dialog
                    ViewUtils.showConfirmDialog((Context) this, (Function0) (new ChangeServiceConfirm(this, data)), (Function0) (new ChangeServiceCancel())).show();
                } else {
                    showAddExpenseButton();
                }
            } else {
                // Direct apply path: the provider name text and provider section are cleared first
                // because they describe the previous service.
                EditText paramedical_service_select2 = (EditText) _$_findCachedViewById(R.id.provider_name_select);
                Editable it = paramedical_service_select2.getText();
                if (it != null) {
                    it.clear();
                }

                resetProviderSection();
                String proofOfLossType = "";
                if (data != null) {
                    String extraServiceCode = data.getStringExtra("ActivityResultServiceCode");
                    if (extraServiceCode != null) {
                        proofOfLossType = extraServiceCode;
                    }
                }
                // A null intent or a missing extra leaves serviceCode as "", the no-selection
                // value.
                serviceCode = proofOfLossType;

                // Only the orthotics service triggers this view-model call, and its return value
                // is not used here.
                if (Objects.equals(serviceCode, "ORTHOTICS")) {
                    ((SharedViewModel) sharedViewModel.getValue()).getOrthoticsHoverMessage_2();
                }

                applyServiceSelection(data);
                // The provider field is enabled for the new service and locked again just below
                // when the special service string matches.
                setAttachmentVisible(true);
                if (Objects.equals(data != null ? data.getStringExtra("ActivityResult") : null, getResources().getString(2131821887))) {
                    ((TextInputEditText) _$_findCachedViewById(R.id.provider_name_select)).setText((CharSequence) getString(2131821889));
                    setAttachmentVisible(false);
                    // Mirrors the same branch in ChangeServiceConfirm, so both paths leave the
                    // provider field and the attachment requirement in the same state.
                    ClaimFormActivity.setAttachmentRequired((ClaimFormActivity) this, true);
                }
            }

            // Runs for every accepted result, whichever branch was taken above.
            updateFormState();
        }
    }

    /**
     * Hides the orthotics, extra-text, referral switch, extra-patient and additional-details
     * views. It then writes the ActivityResult extra into the service field through a format
     * string and refreshes the content description. Finally it asks the view model for attachment
     * texts; with no intent or extra, String.valueOf passes the text "null".
     */
    private final void applyServiceSelection(Intent data) {
        TextView orthopedics_text = (TextView) _$_findCachedViewById(R.id.orthopedics_text);
        orthopedics_text.setVisibility(View.GONE);
        RadioGroup orthopedics_options = (RadioGroup) _$_findCachedViewById(R.id.orthopedics_options);
        orthopedics_options.setVisibility(View.GONE);
        TextView extra_text = (TextView) _$_findCachedViewById(R.id.extra_text);
        extra_text.setVisibility(View.GONE);
        Switch switc = (Switch) _$_findCachedViewById(R.id.switch_dct_refer);
        switc.setVisibility(View.GONE);

        ClaimLayout selectmorepatient = (ClaimLayout) _$_findCachedViewById(R.id.select_more_patient);
        selectmorepatient.setVisibility(View.GONE);

        TextView lbladtnldtls = (TextView) _$_findCachedViewById(R.id.lbl_adtnldtls);
        lbladtnldtls.setVisibility(View.GONE);

        View div5 = _$_findCachedViewById(R.id.div5);
        div5.setVisibility(View.GONE);

        ((TextInputEditText) _$_findCachedViewById(R.id.paramedical_service_select)).setText((CharSequence) this.getResources().getString(2131821038, new Object[]{data != null ? data.getStringExtra("ActivityResult") : null}));
        TextInputEditText paramedical_service_select = (TextInputEditText) _$_findCachedViewById(R.id.paramedical_service_select);
        String string = getString(2131821091);
        StringBuilder sb = new StringBuilder();
        sb.append(string);
        sb.append(' ');
        EditText editText = (TextInputEditText) _$_findCachedViewById(R.id.paramedical_service_select);
        sb.append(editText.getText());
        paramedical_service_select.setContentDescription((CharSequence) sb.toString());
        ((SharedViewModel) sharedViewModel.getValue()).getAttachementTexts(String.valueOf(data!=null?data.getStringExtra("providerLongDescription"):null));
    }

    /**
     * true enables the provider name field with one end drawable, and false disables it with
     * another; the else-if covers exactly the false case.
     */
    private final void setAttachmentVisible(boolean visible) {
        if (visible) {
            TextInputEditText provider_attachment_row = (TextInputEditText) _$_findCachedViewById(R.id.provider_name_select);
            provider_attachment_row.setEnabled(true);
            provider_attachment_row.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable((Context) this, 2131230987), (Drawable) null);
        } else if (!visible) {
            TextInputEditText provider_attachment_row2 = (TextInputEditText) _$_findCachedViewById(R.id.provider_name_select);
            provider_attachment_row2.setEnabled(false);
            provider_attachment_row2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable((Context) this, 2131230904), (Drawable) null);
        }
    }

    /**
     * Called by ProviderNameWatcher on every change to the service field text. It posts the text,
     * and on the first change observes the service type with this activity as the lifecycle owner.
     */
    public static final void onProviderNameChanged(HealthClaimActivity healthClaimActivity, Editable editable) {
        // Every edit is posted, including the first one. The observer is registered once per
        // activity and is bound to this activity's lifecycle, so LiveData detaches it when the
        // activity is destroyed.
        ClaimSession.postServiceType(editable.toString());

        if (healthClaimActivity.providerMessageObserver == null) {
            healthClaimActivity.providerMessageObserver = (Observer) (new ProviderMessageObserver(healthClaimActivity));
            ClaimSession.getServiceTypeLiveData().observe((LifecycleOwner) healthClaimActivity, healthClaimActivity.providerMessageObserver);
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Ids are boxed as map keys; a null from findViewById is stored too, but get then returns
        // null again, so that id is searched on every call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
