/*
 * Drives a screen where one dental expense is entered or edited and then added to, or updated in,
 * the claim held by ClaimSession. setupViews reads the provider type, edit flag and index from the
 * launching Intent. When editing it fills the fields from a stored expense, and it attaches
 * watchers, validators, input filters and the other-coverage observer. Every watcher and the date
 * callback funnel into validateInputs, which recomputes the total, recolours it and enables or
 * disables Next. Next calls handleNextClick to add or update the expense and then closes the
 * screen; buildExpense converts the current field values into an Expense.
 */
package app.core;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.DentalError;
import com.teldelor.mobile.gb.models.submitclaim.Expense;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class DentalExpenseActivity extends AddExpenseActivity {
    /**
     * Maps a view id to the View found for it; findCachedView creates it on first use and fills it
     * one id at a time.
     */
    private HashMap viewCache;

    // A blank value counts as alphabetic.
    public static final boolean isAlphabetic(String value) {
        CharSequence sequence = value;
        // Each character is tested with Character.isLetter, so "MO" passes while "M1" or "M O"
        // fail at the first non-letter.
        if (!StringsKt.isBlank(sequence)) {
            for (int i = 0; i < sequence.length(); i++) {
                if (!Character.isLetter(sequence.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Delegates to isAmountUnderLimit; the two fee validators call this public entry point with
     * the field text.
     */
    public static final boolean isValidAmount(String amount) {
        return isAmountUnderLimit(amount);
    }

    @Override
    @SuppressLint({"SimpleDateFormat", "DefaultLocale"})
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * setContentView comes first because every findCachedView lookup below searches that layout;
     * the steps after it attach listeners, so they rely on the views existing.
     */
    @Override
    public final void setupViews() {
        String str = "getStringExtra(PROVIDER_TYPE)";
        final DentalExpenseActivity activity = this;
        setContentView(2131492912);
        Intent intent = getIntent();
        // The providerType extra is required: checkExpressionValueIsNotNull throws when it is
        // missing, before any listener is attached.
        String stringExtra = intent.getStringExtra("providerType");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, str);
        setProviderType(stringExtra);
        setEditMode(intent.getBooleanExtra("Edit", false));
        // An index of -1, the default when the Index extra is absent, means there is nothing to
        // load even if Edit is true; see the check before populateExpense.
        setEditIndex(intent.getIntExtra("Index", -1));
        String[] monthArray = activity.getResources().getStringArray(R.array.months);
        Intrinsics.checkExpressionValueIsNotNull(monthArray, "resources.getStringArray(R.array.months)");
        setMonthArray(monthArray);
        // getCurrentDate returns year, month and day as a Triple of Numbers in that order; each is
        // unboxed with intValue.
        Triple current = getViewModel().getCurrentDate();
        setCurrentYear(((Number) current.getFirst()).intValue());
        setCurrentMonth(((Number) current.getSecond()).intValue());
        setCurrentDay(((Number) current.getThird()).intValue());
        getCurrentDay();
        getCurrentYear();
        getCurrentMonth();

        // Re-validates the form whenever the service date changes.
        final class ValidationCallback extends Lambda implements Function0 {
            private DentalExpenseActivity activity;

            ValidationCallback(DentalExpenseActivity dentalExpenseActivity) {
                super(0);
                this.activity = dentalExpenseActivity;
            }

            @Override
            public final Object invoke() {
                this.activity.validateInputs();
                return Unit.INSTANCE;
            }
        }
        ((DateInputView) findCachedView(R.id.dental_exp_service_date_view)).setValidationMethod(new ValidationCallback(activity));
        // Population happens before the text watchers are attached, so the setText calls inside
        // populateExpense do not trigger them; populateExpense ends with its own validateInputs
        // call instead.
        if (activity.isEditMode() && activity.getEditIndex() >= 0) {
            populateExpense(activity.getEditIndex());
        }
        // Provider type "D" hides the procedure code field. validateInputs then skips the
        // procedure check and buildExpense substitutes a fixed code, so these three places have to
        // change together.
        if (Intrinsics.areEqual((Object) activity.getProviderType(), (Object) "D")) {
            TextInputLayout dental_exp_procedure_code_layout = (TextInputLayout) findCachedView(R.id.dental_exp_procedure_code_layout);
            Intrinsics.checkExpressionValueIsNotNull(dental_exp_procedure_code_layout, "dental_exp_procedure_code_layout");
            dental_exp_procedure_code_layout.setVisibility(View.GONE);
        }
        ((MaterialButton) findCachedView(R.id.ac_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // validateInputs returns true in every branch, so this test does not stop the
                // click; the button can only be clicked when the last validation pass left it
                // enabled.
                if (activity.validateInputs()) {
                    handleNextClick(activity);
                    // After the expense is added or updated, the screen closes as if Back had been
                    // pressed.
                    activity.onBackPressed();
                }
            }
        });
        AppCompatEditText dental_exp_procedure_code_text = (AppCompatEditText) findCachedView(R.id.dental_exp_procedure_code_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_procedure_code_text, "dental_exp_procedure_code_text");
        // Each of these watchers re-runs validateInputs on every change in its field, which keeps
        // the total and the Next button current while the user types.
        dental_exp_procedure_code_text.addTextChangedListener(new ProcedureCodeWatcher(activity));
        AppCompatEditText dental_exp_intl_tooth_code_text_text = (AppCompatEditText) findCachedView(R.id.dental_exp_intl_tooth_code_text_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_intl_tooth_code_text_text, "dental_exp_intl_tooth_code_text_text");
        dental_exp_intl_tooth_code_text_text.addTextChangedListener(new ToothNumberWatcher(activity));
        AppCompatEditText dental_exp_stooth_surface_text = (AppCompatEditText) findCachedView(R.id.dental_exp_stooth_surface_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_stooth_surface_text, "dental_exp_stooth_surface_text");
        dental_exp_stooth_surface_text.addTextChangedListener(new SurfaceWatcher(activity));
        AppCompatEditText dental_exp_dentist_fee_text = (AppCompatEditText) findCachedView(R.id.dental_exp_dentist_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_dentist_fee_text, "dental_exp_dentist_fee_text");
        dental_exp_dentist_fee_text.addTextChangedListener(new FeeWatcher(activity));
        AppCompatEditText dental_exp_lab_fee_text = (AppCompatEditText) findCachedView(R.id.dental_exp_lab_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_lab_fee_text, "dental_exp_lab_fee_text");
        dental_exp_lab_fee_text.addTextChangedListener(new LabFeeWatcher(activity));
        AppCompatEditText dental_exp_procedure_code_text2 = (AppCompatEditText) findCachedView(R.id.dental_exp_procedure_code_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_procedure_code_text2, "dental_exp_procedure_code_text");
        String string = activity.getString(R.string.dental_error_procedure);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.dental_error_procedure)");
        // ProcedureCodeValidator checks the procedure code field and accepts exactly five
        // characters; ValidationUtils pairs it with the dental_error_procedure message.
        ValidationUtils.addValidator(dental_exp_procedure_code_text2, string, ProcedureCodeValidator.INSTANCE);
        AppCompatEditText dental_exp_intl_tooth_code_text_text2 = (AppCompatEditText) findCachedView(R.id.dental_exp_intl_tooth_code_text_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_intl_tooth_code_text_text2, "dental_exp_intl_tooth_code_text_text");
        String string2 = activity.getString(R.string.dental_error_tooth_number);
        Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.dental_error_tooth_number)");
        // ToothSurfaceValidator checks the tooth number field and accepts exactly two characters.
        ValidationUtils.addValidator(dental_exp_intl_tooth_code_text_text2, string2, ToothSurfaceValidator.INSTANCE);
        AppCompatEditText dental_exp_stooth_surface_text2 = (AppCompatEditText) findCachedView(R.id.dental_exp_stooth_surface_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_stooth_surface_text2, "dental_exp_stooth_surface_text");
        String string3 = activity.getString(R.string.dental_error_surface);
        Intrinsics.checkExpressionValueIsNotNull(string3, "getString(R.string.dental_error_surface)");
        // ToothNumberValidator checks the surface field and accepts blank or all-letter text. This
        // field goes through addCheckedValidator rather than addValidator, as both fee fields do.
        ValidationUtils.addCheckedValidator(dental_exp_stooth_surface_text2, string3, new ToothNumberValidator());
        AppCompatEditText dental_exp_dentist_fee_text2 = (AppCompatEditText) findCachedView(R.id.dental_exp_dentist_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_dentist_fee_text2, "dental_exp_dentist_fee_text");
        String string4 = activity.getString(R.string.amout_excedd_err);
        Intrinsics.checkExpressionValueIsNotNull(string4, "getString(R.string.amout_excedd_err)");
        // Both fee fields share the amount-limit message, and both accept blank text or a number
        // below 10000.
        ValidationUtils.addCheckedValidator(dental_exp_dentist_fee_text2, string4, new DentistFeeValidator());
        AppCompatEditText dental_exp_lab_fee_text2 = (AppCompatEditText) findCachedView(R.id.dental_exp_lab_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_lab_fee_text2, "dental_exp_lab_fee_text");
        String string5 = activity.getString(R.string.amout_excedd_err);
        Intrinsics.checkExpressionValueIsNotNull(string5, "getString(R.string.amout_excedd_err)");
        ValidationUtils.addCheckedValidator(dental_exp_lab_fee_text2, string5, new LabFeeValidator());
        AppCompatEditText dental_exp_other_cvrg_text = (AppCompatEditText) findCachedView(R.id.dental_exp_other_cvrg_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_text, "dental_exp_other_cvrg_text");
        // Changes to the other-coverage amount also re-run validateInputs, which re-checks the
        // amount against the two fees.
        dental_exp_other_cvrg_text.addTextChangedListener(new CoverageWatcher(activity));
        AppCompatEditText dental_exp_dentist_fee_text3 = (AppCompatEditText) findCachedView(R.id.dental_exp_dentist_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_dentist_fee_text3, "dental_exp_dentist_fee_text");
        // Each fee field gets a DecimalInputFilter; setFilters replaces any filters the layout set
        // on that field.
        dental_exp_dentist_fee_text3.setFilters(new DecimalInputFilter[]{new DecimalInputFilter()});
        AppCompatEditText dental_exp_lab_fee_text3 = (AppCompatEditText) findCachedView(R.id.dental_exp_lab_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_lab_fee_text3, "dental_exp_lab_fee_text");
        dental_exp_lab_fee_text3.setFilters(new DecimalInputFilter[]{new DecimalInputFilter()});
        final boolean isEditMode = activity.isEditMode();
        View add_dental_expense_toolbar = findCachedView(R.id.add_dental_expense_toolbar);
        Intrinsics.checkExpressionValueIsNotNull(add_dental_expense_toolbar, "add_dental_expense_toolbar");
        // The toolbar sits inside the included add_dental_expense_toolbar view, so it is found
        // through that view rather than through the activity.
        activity.setupToolbar((Toolbar) add_dental_expense_toolbar.findViewById(R.id.main_toolbar));
        ActionBar supportActionBar = activity.getSupportActionBar();
        // getSupportActionBar may return null; the up arrow and its custom icon are set only when
        // an action bar exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(2131230976);
        }
        // Edit mode uses a different title and also relabels the Next button. Both branches build
        // the content description as the title, a space, then a shared suffix string.
        if (isEditMode) {
            View add_dental_expense_toolbar2 = findCachedView(R.id.add_dental_expense_toolbar);
            Intrinsics.checkExpressionValueIsNotNull(add_dental_expense_toolbar2, "add_dental_expense_toolbar");
            TextView textView = (TextView) add_dental_expense_toolbar2.findViewById(R.id.toolbar_title);
            textView.setText(textView.getResources().getString(2131821747));
            StringBuilder sb = new StringBuilder();
            sb.append(textView.getResources().getString(2131821747));
            sb.append(' ');
            sb.append(textView.getResources().getString(2131820609));
            textView.setContentDescription(sb.toString());
            MaterialButton ac_next = (MaterialButton) findCachedView(R.id.ac_next);
            Intrinsics.checkExpressionValueIsNotNull(ac_next, "ac_next");
            ac_next.setText(activity.getResources().getString(2131821748));
        } else if (!isEditMode) {
            View add_dental_expense_toolbar3 = findCachedView(R.id.add_dental_expense_toolbar);
            Intrinsics.checkExpressionValueIsNotNull(add_dental_expense_toolbar3, "add_dental_expense_toolbar");
            TextView textView2 = (TextView) add_dental_expense_toolbar3.findViewById(R.id.toolbar_title);
            textView2.setText(textView2.getResources().getString(2131820814));
            StringBuilder sb2 = new StringBuilder();
            sb2.append(textView2.getResources().getString(2131820814));
            sb2.append(' ');
            sb2.append(textView2.getResources().getString(2131820609));
            textView2.setContentDescription(sb2.toString());
        }
        // Tooth number, surface and lab fee are marked as optional, and procedure code and dentist
        // fee as required.
        TextInputLayout dental_exp_intl_tooth_code_text_layout = (TextInputLayout) findCachedView(R.id.dental_exp_intl_tooth_code_text_layout);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_intl_tooth_code_text_layout, "dental_exp_intl_tooth_code_text_layout");
        String string6 = activity.getString(R.string.optional_hint);
        Intrinsics.checkExpressionValueIsNotNull(string6, "getString(R.string.optional_hint)");
        ValidationUtils.setHint(dental_exp_intl_tooth_code_text_layout, string6);
        TextInputLayout dental_exp_procedure_code_layout2 = (TextInputLayout) findCachedView(R.id.dental_exp_procedure_code_layout);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_procedure_code_layout2, "dental_exp_procedure_code_layout");
        String string7 = activity.getString(R.string.required_hint);
        Intrinsics.checkExpressionValueIsNotNull(string7, "getString(R.string.required_hint)");
        ValidationUtils.setHint(dental_exp_procedure_code_layout2, string7);
        TextInputLayout dental_exp_stooth_surface_layout = (TextInputLayout) findCachedView(R.id.dental_exp_stooth_surface_layout);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_stooth_surface_layout, "dental_exp_stooth_surface_layout");
        String string8 = activity.getString(R.string.optional_hint);
        Intrinsics.checkExpressionValueIsNotNull(string8, "getString(R.string.optional_hint)");
        ValidationUtils.setHint(dental_exp_stooth_surface_layout, string8);
        TextInputLayout dental_exp_dentist_fee_layout = (TextInputLayout) findCachedView(R.id.dental_exp_dentist_fee_layout);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_dentist_fee_layout, "dental_exp_dentist_fee_layout");
        String string9 = activity.getString(R.string.required_hint);
        Intrinsics.checkExpressionValueIsNotNull(string9, "getString(R.string.required_hint)");
        ValidationUtils.setHint(dental_exp_dentist_fee_layout, string9);
        TextInputLayout dental_exp_lab_fee_layout = (TextInputLayout) findCachedView(R.id.dental_exp_lab_fee_layout);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_lab_fee_layout, "dental_exp_lab_fee_layout");
        String string10 = activity.getString(R.string.optional_hint);
        Intrinsics.checkExpressionValueIsNotNull(string10, "getString(R.string.optional_hint)");
        ValidationUtils.setHint(dental_exp_lab_fee_layout, string10);
        // The observer shows or hides the other-coverage field when the shared other-info data
        // changes. Tying it to this activity's lifecycle means updates arrive only while the
        // activity is at least started, and the observer is removed when it is destroyed.
        ClaimSession.getOtherInfoLiveData().observe(activity, new DentalOtherCoverageObserver(activity));
        // A first pass sets the total and the Next state before any typing; with empty fields Next
        // starts disabled, since the date is blank and the fees sum to zero.
        activity.validateInputs();
    }

    /**
     * Recomputes and shows the total, then enables Next only if eight checks all pass. It colours
     * the total itself but leaves per-field messages to the validators from setupViews and to the
     * other-coverage check. The return value is true in every case, so callers see the outcome
     * only through the Next button's enabled state.
     */
    @Override
    protected final boolean validateInputs() {
        // The total is the dentist fee plus the lab fee, each read through toAmount; for example
        // 120.50 and 30 give 150.5 before formatting.
        double totalCharged = ValidationUtils.toAmount(String.valueOf(((AppCompatEditText) findCachedView(R.id.dental_exp_dentist_fee_text)).getText())) + ValidationUtils.toAmount(String.valueOf(((AppCompatEditText) findCachedView(R.id.dental_exp_lab_fee_text)).getText()));
        TextView textView = (TextView) findCachedView(R.id.exp_dental_total_value);
        // Every comma in the formatted amount becomes a dot before it goes into the string
        // resource, so a formatter output of 150,50 shows as 150.50.
        textView.setText(getResources().getString(2131821038, new Object[]{StringsKt.replace(getAmountFormat().format(totalCharged).toString(), ",", ".", false)}));
        DateInputView dental_exp_service_date_view = (DateInputView) findCachedView(R.id.dental_exp_service_date_view);
        AppCompatEditText editText = (AppCompatEditText) dental_exp_service_date_view.findViewById(R.id.date_input);
        Intrinsics.checkExpressionValueIsNotNull(editText, "date_input");
        // The service date counts as missing only when the date view's inner text field is empty;
        // its format is not checked here.
        boolean isEmpty = ((CharSequence) String.valueOf(editText.getText())).length() == 0;
        boolean z;
        if (Intrinsics.areEqual((Object) getProviderType(), (Object) "D")) {
            z = false;
        } else {
            AppCompatEditText dental_exp_procedure_code_text = (AppCompatEditText) findCachedView(R.id.dental_exp_procedure_code_text);
            Intrinsics.checkExpressionValueIsNotNull(dental_exp_procedure_code_text, "dental_exp_procedure_code_text");
            CharSequence procedureCode = dental_exp_procedure_code_text.getText();
            // getText can return null; a null or blank procedure code both count as missing, and
            // this flag blocks Next.
            z = procedureCode == null || StringsKt.isBlank(procedureCode);
        }
        AppCompatEditText dental_exp_stooth_surface_text = (AppCompatEditText) findCachedView(R.id.dental_exp_stooth_surface_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_stooth_surface_text, "dental_exp_stooth_surface_text");
        CharSequence toothSurface = dental_exp_stooth_surface_text.getText();
        // A filled-in tooth surface may only contain letters.
        boolean z2 = false;
        // For example "MO" leaves z2 false, while "M1" or "M-O" set it and block Next; an empty or
        // blank surface is allowed.
        if (toothSurface != null && !StringsKt.isBlank(toothSurface)) {
            AppCompatEditText dental_exp_stooth_surface_text2 = (AppCompatEditText) findCachedView(R.id.dental_exp_stooth_surface_text);
            Intrinsics.checkExpressionValueIsNotNull(dental_exp_stooth_surface_text2, "dental_exp_stooth_surface_text");
            CharSequence surface = String.valueOf(dental_exp_stooth_surface_text2.getText());
            for (int index = 0; index < surface.length(); index++) {
                if (!Character.isLetter(surface.charAt(index))) {
                    z2 = true;
                    break;
                }
            }
        }
        AppCompatEditText dental_exp_dentist_fee_text = (AppCompatEditText) findCachedView(R.id.dental_exp_dentist_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_dentist_fee_text, "dental_exp_dentist_fee_text");
        // z3 and z4 flag a single fee of 10000 or more. Each fee is normalised through toAmount
        // and String.valueOf first, so the limit check sees a plain number such as "10000.0".
        boolean z3 = !isAmountUnderLimit(String.valueOf(ValidationUtils.toAmount(String.valueOf(dental_exp_dentist_fee_text.getText()))));
        AppCompatEditText dental_exp_lab_fee_text = (AppCompatEditText) findCachedView(R.id.dental_exp_lab_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_lab_fee_text, "dental_exp_lab_fee_text");
        boolean z4 = !isAmountUnderLimit(String.valueOf(ValidationUtils.toAmount(String.valueOf(dental_exp_lab_fee_text.getText()))));
        AppCompatEditText dental_exp_dentist_fee_text2 = (AppCompatEditText) findCachedView(R.id.dental_exp_dentist_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_dentist_fee_text2, "dental_exp_dentist_fee_text");
        double amount = ValidationUtils.toAmount(String.valueOf(dental_exp_dentist_fee_text2.getText()));
        AppCompatEditText dental_exp_lab_fee_text2 = (AppCompatEditText) findCachedView(R.id.dental_exp_lab_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_lab_fee_text2, "dental_exp_lab_fee_text");
        // z5 blocks an expense whose two fees sum to exactly 0.0.
        boolean z5 = amount + ValidationUtils.toAmount(String.valueOf(dental_exp_lab_fee_text2.getText())) == 0.0;
        TextView textView2 = (TextView) findCachedView(R.id.exp_dental_total_value);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "exp_dental_total_value");
        // z6 reads the total back from the label set above, so two fees that pass one by one can
        // still fail together: 6000 and 5000 are each under the limit, but their 11000 sum is not,
        // which disables Next and gives the total the error colour.
        boolean z6 = !isAmountUnderLimit(String.valueOf(ValidationUtils.toAmount(textView2.getText().toString())));
        // Both branches set the error line's visibility and the colours of the total's title and
        // value, so a total that drops back under the limit gets the normal label colour again.
        if (z6) {
            TextView textView3 = (TextView) findCachedView(R.id.exp_dental_total_error);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "exp_dental_total_error");
            // The error line shows only when the total is over the limit.
            textView3.setVisibility(z6 ? View.VISIBLE : View.GONE);
            ((TextView) findCachedView(R.id.exp_dental_total_title)).setTextColor(getColor(R.color.Design_Error));
            ((TextView) findCachedView(R.id.exp_dental_total_value)).setTextColor(getColor(R.color.Design_Error));
        } else {
            TextView textView4 = (TextView) findCachedView(R.id.exp_dental_total_error);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "exp_dental_total_error");
            textView4.setVisibility(z6 ? View.VISIBLE : View.GONE);
            ((TextView) findCachedView(R.id.exp_dental_total_title)).setTextColor(getColor(R.color.Design_PrimaryLabel));
            ((TextView) findCachedView(R.id.exp_dental_total_value)).setTextColor(getColor(R.color.Design_PrimaryLabel));
        }
        TextInputLayout dental_exp_other_cvrg_layout = (TextInputLayout) findCachedView(R.id.dental_exp_other_cvrg_layout);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_layout, "dental_exp_other_cvrg_layout");
        // isVisible is reused as the other-coverage failure flag; it stays false when the field is
        // hidden, so a hidden coverage field never blocks Next.
        boolean isVisible = dental_exp_other_cvrg_layout.getVisibility() == View.VISIBLE;
        if (isVisible) {
            // validateOtherCoverageAmount runs first so that the isErrorEnabled read below
            // reflects the current amount and fees.
            validateOtherCoverageAmount();
            AppCompatEditText dental_exp_other_cvrg_text = (AppCompatEditText) findCachedView(R.id.dental_exp_other_cvrg_text);
            Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_text, "dental_exp_other_cvrg_text");
            if (!StringsKt.isBlank((CharSequence) String.valueOf(dental_exp_other_cvrg_text.getText()))) {
                TextInputLayout dental_exp_other_cvrg_layout2 = (TextInputLayout) findCachedView(R.id.dental_exp_other_cvrg_layout);
                Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_layout2, "dental_exp_other_cvrg_layout");
                isVisible = dental_exp_other_cvrg_layout2.isErrorEnabled();
            } else {
                // A visible but blank coverage amount blocks Next, so the user has to enter a
                // value, even if it is 0.
                isVisible = true;
            }
        }
        // Next is enabled only when all eight flags are false; nothing records which check failed.
        if (isEmpty || z || z2 || z3 || z4 || z5 || z6 || isVisible) {
            MaterialButton ac_next = (MaterialButton) findCachedView(R.id.ac_next);
            Intrinsics.checkExpressionValueIsNotNull(ac_next, "ac_next");
            ac_next.setEnabled(false);
        } else {
            MaterialButton ac_next2 = (MaterialButton) findCachedView(R.id.ac_next);
            Intrinsics.checkExpressionValueIsNotNull(ac_next2, "ac_next");
            ac_next2.setEnabled(true);
        }
        return true;
    }

    @Override
    protected final void setupExpenseInput() {
    }

    /**
     * Registers a DentalOtherCoverageObserver bound to this activity's lifecycle, the same kind of
     * registration setupViews makes itself.
     */
    @Override
    protected final void observeOtherCoverage() {
        ClaimSession.getOtherInfoLiveData().observe(this, new DentalOtherCoverageObserver(this));
    }

    @Override
    protected final void clearAllFocus() {
    }

    /**
     * Compares the other-coverage amount with the sum of both fees and then sets or clears the
     * field's error through showOtherCoverageError.
     */
    @Override
    protected final void validateOtherCoverageAmount() {
        AppCompatEditText dental_exp_other_cvrg_text = (AppCompatEditText) findCachedView(R.id.dental_exp_other_cvrg_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_text, "dental_exp_other_cvrg_text");
        String valueOf = String.valueOf(dental_exp_other_cvrg_text.getText());
        // An empty amount clears the error here; validateInputs separately treats a blank visible
        // field as blocking Next.
        boolean isNotEmpty = ((CharSequence) valueOf).length() > 0;
        if (!isNotEmpty) {
            showOtherCoverageError(false);
        } else {
            // A leading decimal point gets a zero in front of it.
            if (valueOf.charAt(0) == '.') {
                ((AppCompatEditText) findCachedView(R.id.dental_exp_other_cvrg_text)).setText(getString(2131821038, new Object[]{"0".concat(valueOf)}));
                // The setText above notifies CoverageWatcher, so validateInputs runs again. The
                // text is then re-read and the caret is moved to its end, so after typing ".5" the
                // cursor sits after the rewritten value.
                AppCompatEditText dental_exp_other_cvrg_text3 = (AppCompatEditText) findCachedView(R.id.dental_exp_other_cvrg_text);
                Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_text3, "dental_exp_other_cvrg_text");
                String valueOf2 = String.valueOf(dental_exp_other_cvrg_text3.getText());
                ((AppCompatEditText) findCachedView(R.id.dental_exp_other_cvrg_text)).setSelection(valueOf2.length());
            } else if (Double.parseDouble(StringsKt.replace(valueOf, ",", ".", false)) > ValidationUtils.toAmount(String.valueOf(((AppCompatEditText) findCachedView(R.id.dental_exp_dentist_fee_text)).getText())) + ValidationUtils.toAmount(String.valueOf(((AppCompatEditText) findCachedView(R.id.dental_exp_lab_fee_text)).getText()))) {
                showOtherCoverageError(true);
            } else {
                showOtherCoverageError(false);
            }
        }
    }

    /**
     * Sets the coverage layout's error text and then toggles its error state; validateInputs reads
     * that state back through isErrorEnabled, so both calls are needed.
     */
    @Override
    protected final void showOtherCoverageError(boolean hasError) {
        TextInputLayout dental_exp_other_cvrg_layout = (TextInputLayout) findCachedView(R.id.dental_exp_other_cvrg_layout);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_layout, "dental_exp_other_cvrg_layout");
        if (hasError) {
            TextInputLayout dental_exp_other_cvrg_layout2 = (TextInputLayout) findCachedView(R.id.dental_exp_other_cvrg_layout);
            Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_layout2, "dental_exp_other_cvrg_layout");
            dental_exp_other_cvrg_layout2.setError(getString(2131821845));
        } else if (!hasError) {
            TextInputLayout dental_exp_other_cvrg_layout3 = (TextInputLayout) findCachedView(R.id.dental_exp_other_cvrg_layout);
            Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_layout3, "dental_exp_other_cvrg_layout");
            dental_exp_other_cvrg_layout3.setError("");
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // This runs last so that the error state ends up equal to hasError, whatever setError did
        // to it.
        dental_exp_other_cvrg_layout.setErrorEnabled(hasError);
    }

    /**
     * Enables the coverage text field only when enable is true and its layout is visible. With
     * enable true, the amount is re-validated first; in every other case the field ends up
     * disabled.
     */
    @Override
    protected final void setOtherCoverageEnabled(boolean enable) {
        AppCompatEditText dental_exp_other_cvrg_text = (AppCompatEditText) findCachedView(R.id.dental_exp_other_cvrg_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_text, "dental_exp_other_cvrg_text");
        boolean isEnabled = false;
        if (enable) {
            validateOtherCoverageAmount();
            if (enable) {
                TextInputLayout dental_exp_other_cvrg_layout = (TextInputLayout) findCachedView(R.id.dental_exp_other_cvrg_layout);
                Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_layout, "dental_exp_other_cvrg_layout");
                if (dental_exp_other_cvrg_layout.getVisibility() == View.VISIBLE) {
                    isEnabled = true;
                }
            }
        } else {
            if (enable) {
                throw new NoWhenBranchMatchedException();
            }
            if (enable) {
                TextInputLayout dental_exp_other_cvrg_layout2 = (TextInputLayout) findCachedView(R.id.dental_exp_other_cvrg_layout);
                Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_layout2, "dental_exp_other_cvrg_layout");
                if (dental_exp_other_cvrg_layout2.getVisibility() == View.VISIBLE) {
                    isEnabled = true;
                }
            }
        }
        // The text field's enabled state is set from the flag alone; the layout's own enabled
        // state and visibility are left as they were.
        dental_exp_other_cvrg_text.setEnabled(isEnabled);
    }

    /**
     * Copies a stored expense from ClaimSession into the form and puts error messages on the
     * fields the stored expense lists as in error.
     */
    @Override
    protected final void populateExpense(int index) {
        // getExpense may return null for an index with no stored expense; then no field is filled,
        // but validateInputs still runs at the end.
        Expense expense = ClaimSession.getExpense(index);
        if (expense != null) {
            ((AppCompatEditText) findCachedView(R.id.dental_exp_intl_tooth_code_text_text)).setText(expense.getToothNumber());
            ((AppCompatEditText) findCachedView(R.id.dental_exp_stooth_surface_text)).setText(expense.getToothSurface());
            ((AppCompatEditText) findCachedView(R.id.dental_exp_procedure_code_text)).setText(expense.getProcedureCode());
            ((AppCompatEditText) findCachedView(R.id.dental_exp_dentist_fee_text)).setText(getResources().getString(2131821038, new Object[]{StringsKt.replace(getAmountFormat().format(expense.getFeeCharged()).toString(), ",", ".", false)}));
            ((AppCompatEditText) findCachedView(R.id.dental_exp_lab_fee_text)).setText(getResources().getString(2131821038, new Object[]{StringsKt.replace(getAmountFormat().format(expense.getLabFeeCharged()).toString(), ",", ".", false)}));
            // Dentist fee, lab fee and coverage amounts above were formatted with getAmountFormat
            // and had their commas turned into dots. A non-null getCobAmount value shows, enables
            // and fills the other-coverage field; null hides it, and validateInputs then ignores
            // coverage.
            Double cobAmount = expense.getCobAmount();
            if (cobAmount != null) {
                double otherCoverageAmount = cobAmount.doubleValue();
                TextInputLayout dental_exp_other_cvrg_layout = (TextInputLayout) findCachedView(R.id.dental_exp_other_cvrg_layout);
                Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_layout, "dental_exp_other_cvrg_layout");
                dental_exp_other_cvrg_layout.setVisibility(View.VISIBLE);
                TextInputLayout dental_exp_other_cvrg_layout2 = (TextInputLayout) findCachedView(R.id.dental_exp_other_cvrg_layout);
                Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_layout2, "dental_exp_other_cvrg_layout");
                dental_exp_other_cvrg_layout2.setEnabled(true);
                ((AppCompatEditText) findCachedView(R.id.dental_exp_other_cvrg_text)).setText(getResources().getString(2131821038, new Object[]{StringsKt.replace(getAmountFormat().format(otherCoverageAmount).toString(), ",", ".", false)}));
            } else {
                TextInputLayout dental_exp_other_cvrg_layout3 = (TextInputLayout) findCachedView(R.id.dental_exp_other_cvrg_layout);
                Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_layout3, "dental_exp_other_cvrg_layout");
                dental_exp_other_cvrg_layout3.setVisibility(View.GONE);
            }
            String serviceDate = expense.getServiceDate();
            // A null service date leaves the date view as it was.
            if (serviceDate != null) {
                getDateUtils();
                // Stored service dates are in yyyy-MM-dd form and are converted to
                // LabelStrings.DATE_FORMAT, the same pattern buildExpense uses to parse the date
                // field.
                Date date = AmountFormatter.parseDate(serviceDate, "yyyy-MM-dd");
                DateInputView dateInputView = (DateInputView) findCachedView(R.id.dental_exp_service_date_view);
                getDateUtils();
                String formattedDate = AmountFormatter.formatDate(date, LabelStrings.DATE_FORMAT);
                Intrinsics.checkExpressionValueIsNotNull(formattedDate, "dateUtils.formatDate(\n  \u2026MAT\n                    )");
                dateInputView.setDateValue(formattedDate);
            }
            // Each stored error whose field name matches one of five ClaimField values puts a
            // message on that field's layout and turns its error on; names that match none of them
            // are ignored.
            for (DentalError error : expense.getInError()) {
                String fieldInError = error.getFieldInError();
                if (Intrinsics.areEqual((Object) fieldInError, (Object) ClaimConstants.ClaimField.PROCEDURE_CODE.value)) {
                    TextInputLayout dental_exp_procedure_code_layout = (TextInputLayout) findCachedView(R.id.dental_exp_procedure_code_layout);
                    Intrinsics.checkExpressionValueIsNotNull(dental_exp_procedure_code_layout, "dental_exp_procedure_code_layout");
                    dental_exp_procedure_code_layout.setError(getString(2131820552));
                    TextInputLayout dental_exp_procedure_code_layout2 = (TextInputLayout) findCachedView(R.id.dental_exp_procedure_code_layout);
                    Intrinsics.checkExpressionValueIsNotNull(dental_exp_procedure_code_layout2, "dental_exp_procedure_code_layout");
                    dental_exp_procedure_code_layout2.setErrorEnabled(true);
                } else if (Intrinsics.areEqual((Object) fieldInError, (Object) ClaimConstants.ClaimField.TOOTH_SURFACE.value)) {
                    TextInputLayout dental_exp_stooth_surface_layout = (TextInputLayout) findCachedView(R.id.dental_exp_stooth_surface_layout);
                    Intrinsics.checkExpressionValueIsNotNull(dental_exp_stooth_surface_layout, "dental_exp_stooth_surface_layout");
                    dental_exp_stooth_surface_layout.setError(getString(2131820554));
                    TextInputLayout dental_exp_stooth_surface_layout2 = (TextInputLayout) findCachedView(R.id.dental_exp_stooth_surface_layout);
                    Intrinsics.checkExpressionValueIsNotNull(dental_exp_stooth_surface_layout2, "dental_exp_stooth_surface_layout");
                    dental_exp_stooth_surface_layout2.setErrorEnabled(true);
                } else if (Intrinsics.areEqual((Object) fieldInError, (Object) ClaimConstants.ClaimField.TOOTH_NUMBER.value)) {
                    TextInputLayout dental_exp_intl_tooth_code_text_layout = (TextInputLayout) findCachedView(R.id.dental_exp_intl_tooth_code_text_layout);
                    Intrinsics.checkExpressionValueIsNotNull(dental_exp_intl_tooth_code_text_layout, "dental_exp_intl_tooth_code_text_layout");
                    dental_exp_intl_tooth_code_text_layout.setError(getString(2131820553));
                    TextInputLayout dental_exp_intl_tooth_code_text_layout2 = (TextInputLayout) findCachedView(R.id.dental_exp_intl_tooth_code_text_layout);
                    Intrinsics.checkExpressionValueIsNotNull(dental_exp_intl_tooth_code_text_layout2, "dental_exp_intl_tooth_code_text_layout");
                    dental_exp_intl_tooth_code_text_layout2.setErrorEnabled(true);
                } else if (Intrinsics.areEqual((Object) fieldInError, (Object) ClaimConstants.ClaimField.DENTIST_FEE.value)) {
                    TextInputLayout dental_exp_dentist_fee_layout = (TextInputLayout) findCachedView(R.id.dental_exp_dentist_fee_layout);
                    Intrinsics.checkExpressionValueIsNotNull(dental_exp_dentist_fee_layout, "dental_exp_dentist_fee_layout");
                    dental_exp_dentist_fee_layout.setError(getString(2131820550));
                    TextInputLayout dental_exp_dentist_fee_layout2 = (TextInputLayout) findCachedView(R.id.dental_exp_dentist_fee_layout);
                    Intrinsics.checkExpressionValueIsNotNull(dental_exp_dentist_fee_layout2, "dental_exp_dentist_fee_layout");
                    dental_exp_dentist_fee_layout2.setErrorEnabled(true);
                } else if (Intrinsics.areEqual((Object) fieldInError, (Object) ClaimConstants.ClaimField.LAB_FEE.value)) {
                    TextInputLayout dental_exp_lab_fee_layout = (TextInputLayout) findCachedView(R.id.dental_exp_lab_fee_layout);
                    Intrinsics.checkExpressionValueIsNotNull(dental_exp_lab_fee_layout, "dental_exp_lab_fee_layout");
                    dental_exp_lab_fee_layout.setError(getString(2131820551));
                    TextInputLayout dental_exp_lab_fee_layout2 = (TextInputLayout) findCachedView(R.id.dental_exp_lab_fee_layout);
                    Intrinsics.checkExpressionValueIsNotNull(dental_exp_lab_fee_layout2, "dental_exp_lab_fee_layout");
                    dental_exp_lab_fee_layout2.setErrorEnabled(true);
                }
            }
        }
        // Runs after every field has been set, so the total and the Next button reflect the loaded
        // values.
        validateInputs();
    }

    /**
     * Builds an Expense from the form. It expects the date field to hold a date in
     * LabelStrings.DATE_FORMAT, since validateInputs only checks that the field is non-empty.
     */
    @Override
    protected final Expense buildExpense(int expenseIndex) {
        String str;
        DentalExpenseActivity dentalExpenseActivity = this;
        Calendar selectedDate = Calendar.getInstance();
        getDateUtils();
        AppCompatEditText date_input = (AppCompatEditText) ((DateInputView) findCachedView(R.id.dental_exp_service_date_view)).findViewById(R.id.date_input);
        Intrinsics.checkExpressionValueIsNotNull(date_input, "date_input");
        selectedDate.setTime(AmountFormatter.parseDate(String.valueOf(date_input.getText()), LabelStrings.DATE_FORMAT));
        // Calendar field 2 is MONTH (zero-based), 5 is DAY_OF_MONTH and 1 is YEAR. The month name
        // is taken from getMonthArray at MONTH + 1, and the parts are joined with hyphens as
        // month-day-year.
        String selectedDateString = dentalExpenseActivity.getMonthArray()[selectedDate.get(2) + 1] + '-' + selectedDate.get(5) + '-' + selectedDate.get(1);
        AppCompatEditText dental_exp_other_cvrg_text = (AppCompatEditText) findCachedView(R.id.dental_exp_other_cvrg_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_other_cvrg_text, "dental_exp_other_cvrg_text");
        // An empty coverage field gives null rather than zero; otherwise commas become dots before
        // parsing, so "12,5" is stored as 12.5.
        Double valueOf = (((CharSequence) String.valueOf(dental_exp_other_cvrg_text.getText())).length() > 0 ? 1 : 0) != 0 ? Double.valueOf(Double.parseDouble(StringsKt.replace(String.valueOf(((AppCompatEditText) findCachedView(R.id.dental_exp_other_cvrg_text)).getText()), ",", ".", false))) : null;
        DateInputView dental_exp_service_date_view2 = (DateInputView) findCachedView(R.id.dental_exp_service_date_view);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_service_date_view2, "dental_exp_service_date_view");
        // The service date comes from the date view while that view is visible; when it is hidden,
        // today's date is used instead, in the same yyyy-MM-dd form.
        if (dental_exp_service_date_view2.getVisibility() == View.VISIBLE) {
            getDateUtils();
            // reformatDate reads the month-name string built above with the MMMM-dd-yyyy pattern,
            // so the month array text has to be parseable as MMMM.
            str = AmountFormatter.reformatDate(selectedDateString, "MMMM-dd-yyyy", "yyyy-MM-dd");
        } else {
            getDateUtils();
            str = AmountFormatter.formatDate(new Date(), "yyyy-MM-dd");
        }
        String serviceDate = str;
        AppCompatEditText dental_exp_lab_fee_text = (AppCompatEditText) findCachedView(R.id.dental_exp_lab_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_lab_fee_text, "dental_exp_lab_fee_text");
        double labFee = ValidationUtils.toAmount(String.valueOf(dental_exp_lab_fee_text.getText()));
        AppCompatEditText dental_exp_dentist_fee_text = (AppCompatEditText) findCachedView(R.id.dental_exp_dentist_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_dentist_fee_text, "dental_exp_dentist_fee_text");
        // totalCharged is the same sum that validateInputs displays; for example, a lab fee of 30
        // and a dentist fee of 120.50 give 150.5.
        double totalCharged = labFee + ValidationUtils.toAmount(String.valueOf(dental_exp_dentist_fee_text.getText()));
        // Providers of type "D" have no procedure code field and use a fixed code.
        String str3 = "89999";
        String procedureCode = Intrinsics.areEqual((Object) dentalExpenseActivity.getProviderType(), (Object) "D") ? str3 : String.valueOf(((AppCompatEditText) findCachedView(R.id.dental_exp_procedure_code_text)).getText());
        AppCompatEditText dental_exp_intl_tooth_code_text_text = (AppCompatEditText) findCachedView(R.id.dental_exp_intl_tooth_code_text_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_intl_tooth_code_text_text, "dental_exp_intl_tooth_code_text_text");
        // Tooth number and surface are taken as typed, including empty strings, since both are
        // optional.
        String toothNumber = String.valueOf(dental_exp_intl_tooth_code_text_text.getText());
        AppCompatEditText dental_exp_stooth_surface_text = (AppCompatEditText) findCachedView(R.id.dental_exp_stooth_surface_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_stooth_surface_text, "dental_exp_stooth_surface_text");
        String toothSurface = String.valueOf(dental_exp_stooth_surface_text.getText());
        AppCompatEditText dental_exp_dentist_fee_text2 = (AppCompatEditText) findCachedView(R.id.dental_exp_dentist_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_dentist_fee_text2, "dental_exp_dentist_fee_text");
        Double valueOf2 = Double.valueOf(ValidationUtils.toAmount(String.valueOf(dental_exp_dentist_fee_text2.getText())));
        AppCompatEditText dental_exp_lab_fee_text3 = (AppCompatEditText) findCachedView(R.id.dental_exp_lab_fee_text);
        Intrinsics.checkExpressionValueIsNotNull(dental_exp_lab_fee_text3, "dental_exp_lab_fee_text");
        Double valueOf3 = Double.valueOf(ValidationUtils.toAmount(String.valueOf(dental_exp_lab_fee_text3.getText())));
        // The expense index, dentist fee, service date, display date, coverage amount, total,
        // procedure code, tooth number, surface and lab fee are passed in the positions shown. The
        // other arguments are fixed empty strings, nulls, a 0.0 and an empty error list.
        return new Expense(expenseIndex, valueOf2, "", serviceDate, selectedDateString, "", valueOf, null, "", null, "", null, Double.valueOf(0.0d), null, null, null, null, null, null, null, Double.valueOf(totalCharged), procedureCode, toothNumber, toothSurface, valueOf3, null, null, new ArrayList<>());
    }

    // A blank value is accepted; otherwise it must parse and be below 10000.
    private static boolean isAmountUnderLimit(String value) {
        boolean z = true;
        if (StringsKt.isBlank(value)) {
            return true;
        }
        Double amount = StringsKt.toDoubleOrNull(value);
        if (amount == null || amount.doubleValue() >= 10000.0d) {
            z = false;
        }
        return z;
    }

    /**
     * Chooses update or add from the edit flag that setupViews read from the launching Intent;
     * both are methods the activity inherits.
     */
    public static final void handleNextClick(DentalExpenseActivity activity) {
        boolean isEditMode = activity.isEditMode();
        if (isEditMode) {
            activity.updateExpense();
        } else if (!isEditMode) {
            activity.addExpense();
        }
    }

    // Looks views up by id once and keeps them for later calls.
    @Override
    public final View findCachedView(int i) {
        // The map is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null lookup result is stored as well, but since get then returns null, the next call
        // searches the layout again.
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }
}
