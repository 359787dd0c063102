/*
 * Runs a one-screen form that builds an Expense and writes it into ClaimSession's shared expense
 * list. onCreate gets the view model and calls setupViews, which reads the extras, wires pickers,
 * observers and text watchers, fills the form when editing, and runs the checks once. Input
 * changes call validateInputs, which turns the Next button on or off. Next builds an Expense from
 * the fields, adds it to or replaces it in ClaimSession.expenses, republishes the list through
 * expensesLiveData and closes the screen. Choosing rent swaps the single service date for a
 * start/end range, in both checking and building.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.teldelor.mobile.gb.models.submitclaim.ClaimType;
import com.teldelor.mobile.gb.models.submitclaim.ClaimsTypes;
import com.teldelor.mobile.gb.models.submitclaim.Expense;
import com.teldelor.mobile.gb.submitclaim.viewmodels.AddExpenseViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ca.teldelor.MobileGBRS.R;

/**
 * The expense screen of a claim form: it adds an expense to the claim session, or edits the one at
 * the "Index" extra when "Edit" is set. This class is the plain expense (type, service date,
 * amount, other coverage); DentalExpenseActivity replaces the form with the dental fields through
 * the same steps: setupViews, validateInputs, populateExpense and buildExpense.
 */
public class AddExpenseActivity extends TimeoutActivity {
    /** The other coverage already paid, as the claim form's other-coverage answer gave it. */
    public String otherCoverage = "";
    /**
     * Comes from the "providerType" extra; a missing extra is stored as an empty string.
     */
    private String providerType = "";
    /**
     * Comes from the "ServiceCode" extra. It decides whether the length-of-visit and rent-or-buy
     * fields show, and it is copied into each built Expense.
     */
    private String serviceCode = "";
    /**
     * Holds the choices of the expense-type dialog. When no types were passed it is empty, and the
     * type is then no longer a required field.
     */
    private String[] expenseTypes = new String[0];
    private boolean editMode;
    /**
     * Stays -1 until the "Index" extra is read; populateExpense runs only for an index of 0 or
     * more.
     */
    private int editIndex = -1;
    /**
     * Month names from R.array.months, indexed by the Calendar month plus one when the display
     * dates are built.
     */
    private String[] monthArray = new String[0];
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private AddExpenseViewModel viewModel;
    /**
     * Formats stored amounts with two decimals for the edit fields.
     */
    private final DecimalFormat amountFormat = new DecimalFormat("0.00");
    private final AmountFormatter dateUtils = new AmountFormatter();
    /** The rent-or-buy choice's codes ("R", "B") and the words shown for them. */
    private final Map<String, String> rentOrBuyTexts = new HashMap<>();
    /** The claim type asks whether the province paid first (QuestionsObserver). */
    private boolean provincePaidAsked;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model must exist before setupViews runs, because setupViews reads and observes
        // it.
        viewModel = new ViewModelProvider(this).get(AddExpenseViewModel.class);
        setupViews();
    }

    /** Sets the layout, reads the extras, fills the form when editing and wires its checks. */
    public void setupViews() {
        setContentView(R.layout.activity_add_expense);
        Intent intent = getIntent();
        String type = intent.getStringExtra("providerType");
        setProviderType(type == null ? "" : type);
        String code = intent.getStringExtra("ServiceCode");
        serviceCode = code == null ? "" : code;
        String types = intent.getStringExtra("expenseTypes");
        // Example: "A|B" gives two types, while a null or empty extra gives none. The bar is
        // escaped because split takes a regular expression.
        expenseTypes = types == null || types.isEmpty() ? new String[0] : types.split("\\|");
        setEditMode(intent.getBooleanExtra("Edit", false));
        // Defaults to -1 when the extra is absent, which keeps populateExpense from running.
        setEditIndex(intent.getIntExtra("Index", -1));
        setMonthArray(getResources().getStringArray(R.array.months));
        // The toolbar, its title and its views are looked up within the included toolbar layout's
        // parent.
        View toolbarParent = findCachedView(R.id.add_expense_toolbar);
        setupToolbar((Toolbar) toolbarParent.findViewById(R.id.main_toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) toolbarParent.findViewById(R.id.toolbar_title)).setText(isEditMode() ? 2131821747 : 2131820814);
        ((MaterialButton) findCachedView(R.id.ac_next)).setText(isEditMode() ? 2131821748 : 2131820814);
        ((DateInputView) findCachedView(R.id.date_view)).setValidationMethod(() -> {
            // Any change to the service date re-runs the checks; Unit.INSTANCE satisfies the
            // callback's Kotlin function type.
            validateInputs();
            return kotlin.Unit.INSTANCE;
        });
        // Pickers and observers are wired before populateExpense, so a restored length or
        // rent-or-buy value reaches views that are already set up.
        setupExpenseInput();
        setupVisitAndPurchase();
        // The form is filled before the text watchers below are attached, so setting the restored
        // amount and coverage does not trigger them.
        if (isEditMode() && getEditIndex() >= 0) {
            populateExpense(getEditIndex());
        }
        ((AppCompatEditText) findCachedView(R.id.lbl_amt_edit)).addTextChangedListener(new AmountInputWatcher(this));
        ((AppCompatEditText) findCachedView(R.id.add_exp_other_cvrg_text)).addTextChangedListener(new TextChangeRefresher(this));
        ((AppCompatEditText) findCachedView(R.id.lbl_amt_edit)).setFilters(new DecimalInputFilter[]{new DecimalInputFilter()});
        ((MaterialButton) findCachedView(R.id.ac_next)).setOnClickListener(view -> {
            // Nothing is saved unless validateInputs passes. In edit mode the line at editIndex is
            // replaced; otherwise a new line is appended.
            if (validateInputs()) {
                if (isEditMode()) {
                    updateExpense();
                } else {
                    addExpense();
                }
                // Closes the form once the list has been saved.
                onBackPressed();
            }
        });
        observeOtherCoverage();
        // Sets Next's initial enabled state from the fields as they now stand.
        validateInputs();
    }

    /** The expense type is picked from the claim type's expense types. */
    protected void setupExpenseInput() {
        AppCompatEditText input = (AppCompatEditText) findCachedView(R.id.ac_select_expense_input);
        input.setOnClickListener(view -> {
            // Removes focus from any field before the dialog opens.
            clearAllFocus();
            new AlertDialog.Builder(this).setItems(expenseTypes, (dialog, which) -> {
                // which is the tapped position in expenseTypes, because the dialog was built from
                // that same array.
                input.setText(expenseTypes[which]);
                validateInputs();
            }).show();
        });
    }

    /**
     * The length of visit shows for the services whose visits are timed, rent or buy for the claim
     * types that have a purchase option (a rental takes a date range instead of the service date);
     * the claim type's questions name these fields and ask whether the province paid first.
     */
    protected void setupVisitAndPurchase() {
        // Maps the stored codes "R" and "B" to the words the picker shows; isRental compares
        // against the raw code "R".
        rentOrBuyTexts.put("R", getString(2131821935));
        rentOrBuyTexts.put("B", getString(2131820957));
        // The view model decides from the service code alone whether the length field is hidden.
        findCachedView(R.id.layout_length_parent).setVisibility(viewModel.hideLengthWidget(serviceCode) ? View.GONE : View.VISIBLE);
        findCachedView(R.id.ac_select_length_input).setOnClickListener(new ExpenseDurationClickListener(this));
        // The picked length arrives as an index, which the observer turns into an entry of
        // R.array.expenseDuration.
        viewModel.getLengthMappedIndex().observe(this, new ItemSelectionObserver<>(this, getResources().getStringArray(R.array.expenseDuration)));
        viewModel.getLengthType().observe(this, new NonBlankStringObserver<>(this));
        // Starts false, so a missing claim-type list, or a list with no match, hides the
        // rent-or-buy block.
        boolean purchaseOption = false;
        ClaimsTypes claimsTypes = ClaimTypesHolder.getClaimsTypes();
        for (ClaimType type : claimsTypes == null || claimsTypes.getClaimTypes() == null ? new ArrayList<ClaimType>() : claimsTypes.getClaimTypes()) {
            // ORs over every claim type, so any one type with this service code and a purchase
            // option turns the block on. For example, type A (this code, no option) and type B
            // (this code, with option) give true.
            purchaseOption |= type.getServiceCode().equals(serviceCode) && type.getHasPurchaseOption();
        }
        findCachedView(R.id.select_health_rent_buy_layout).setVisibility(purchaseOption ? View.VISIBLE : View.GONE);
        findCachedView(R.id.select_health_rent_buy_input).setOnClickListener(new PurchaseOptionClickListener(this, getSupportFragmentManager()));
        viewModel.getRentOrBuy().observe(this, new PurchaseOptionObserver<>(this));
        ((DateRangeField) findCachedView(R.id.rangedate_view)).setValidationMethod(() -> {
            // A change to the rental range re-runs the same checks as a change to the single date.
            validateInputs();
            return kotlin.Unit.INSTANCE;
        });
        ClaimSession.getQuestionsLiveData().observe(this, new QuestionsObserver<>(this));
    }

    /** The length of visit picked (ItemSelectionObserver) or entered (NonBlankStringObserver). */
    public void setLengthOfVisit(String length) {
        ((AppCompatEditText) findCachedView(R.id.ac_select_length_input)).setText(length);
        // Every length that is set, whether picked or restored, re-runs validateInputs so Next
        // reflects it.
        validateInputs();
    }

    public final Map<String, String> getRentOrBuyTexts() {
        // Returns the map itself, not a copy.
        return rentOrBuyTexts;
    }

    /** The screen's fragment manager, that its dialogs are shown with. */
    public final FragmentManager ॱˊ() {
        return getSupportFragmentManager();
    }

    /** The claim type asks whether the province paid first: the question shows (updateOtherCoverageVisibility). */
    public void enableOtherCoverage() {
        provincePaidAsked = true;
    }

    public void updateOtherCoverageVisibility() {
        // Nothing in this class resets provincePaidAsked, so once the question is shown it stays
        // visible.
        findCachedView(R.id.other_coverage_province_paid).setVisibility(provincePaidAsked ? View.VISIBLE : View.GONE);
    }

    /** A changed amount is checked again against the other coverage already paid. */
    public void validateAmount(AppCompatEditText amountField) {
        // validateOtherCoverageAmount reads both fields itself, so it only needs to run after the
        // amount changes.
        validateOtherCoverageAmount();
    }

    /** Rent was chosen for an item that can be rented or bought: the expense runs over a date range. */
    protected boolean isRental() {
        // The rent-or-buy block must also be visible, so an "R" left over from a hidden choice
        // does not switch the form to a range.
        return "R".equals(viewModel.getRentOrBuy().getValue()) && findCachedView(R.id.select_health_rent_buy_layout).getVisibility() == View.VISIBLE;
    }

    private String rangeText(int id) {
        // Looks the field up inside the range view, where the start and end inputs live.
        return String.valueOf(((AppCompatEditText) findCachedView(R.id.rangedate_view).findViewById(id)).getText());
    }

    /** The other-coverage field shows only while the member said another plan paid part. */
    protected void observeOtherCoverage() {
        ClaimSession.getOtherInfoLiveData().observe(this, info -> {
            // Coverage counts only when the info is present and SubmitClaimActivity reports that
            // other coverage is selected.
            boolean covered = info != null && SubmitClaimActivity.isOtherCoverageSelected();
            if (covered) {
                // When coverage does not apply, otherCoverage keeps whatever value it had before.
                otherCoverage = info.getFirst();
            }
            findCachedView(R.id.add_exp_other_cvrg_layout).setVisibility(covered ? View.VISIBLE : View.GONE);
            // Runs after the visibility change because setOtherCoverageEnabled checks that
            // visibility.
            setOtherCoverageEnabled(covered);
        });
    }

    protected void clearAllFocus() {
        // When no view has focus there is nothing to clear.
        View focused = getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }

    /** Next is enabled once a type, a date and an amount under the limit are given. */
    protected boolean validateInputs() {
        String amount = String.valueOf(((AppCompatEditText) findCachedView(R.id.lbl_amt_edit)).getText());
        // For a rental, the end date counts only once a start date is entered. For example, an
        // empty start with a filled end gives an empty date, which keeps Next off.
        String date = isRental() ? (rangeText(R.id.start_date_input).isEmpty() ? "" : rangeText(R.id.end_date_input))
                : String.valueOf(((AppCompatEditText) findCachedView(R.id.date_view).findViewById(R.id.date_input)).getText());
        String type = String.valueOf(((AppCompatEditText) findCachedView(R.id.ac_select_expense_input)).getText());
        TextInputLayout amountLayout = (TextInputLayout) findCachedView(R.id.lbl_amt_input);
        // The limit is checked only for a non-empty amount, so a blank field shows no limit error.
        boolean overLimit = !amount.isEmpty() && viewModel.expenseAmountLimitCheck(amount);
        amountLayout.setError(overLimit ? getString(R.string.amout_excedd_err) : null);
        // The error text and its flag are set on every check, so correcting the amount clears the
        // old message.
        amountLayout.setErrorEnabled(overLimit);
        TextInputLayout coverageLayout = (TextInputLayout) findCachedView(R.id.add_exp_other_cvrg_layout);
        // A coverage error blocks Next only while that field is shown. The error itself is set by
        // validateOtherCoverageAmount, not here.
        boolean coverageBlocks = coverageLayout.getVisibility() == View.VISIBLE && coverageLayout.isErrorEnabled();
        // All of these must hold: a type when types exist, a date, an amount above 0, no limit
        // error and no coverage block. For example, an amount of "0.00" gives 0 and keeps Next
        // off.
        boolean complete = (expenseTypes.length == 0 || !type.isEmpty()) && !date.isEmpty()
                && ValidationUtils.toAmount(amount) > 0 && !overLimit && !coverageBlocks;
        findCachedView(R.id.ac_next).setEnabled(complete);
        return true;
    }

    /** The other coverage may not be more than the amount charged. */
    protected void validateOtherCoverageAmount() {
        String coverage = String.valueOf(((AppCompatEditText) findCachedView(R.id.add_exp_other_cvrg_text)).getText());
        double charged = ValidationUtils.toAmount(String.valueOf(((AppCompatEditText) findCachedView(R.id.lbl_amt_edit)).getText()));
        // An empty coverage never errors. For example, an amount of 100 with coverage of 120
        // errors, while coverage of 100 does not, because an equal amount is allowed.
        showOtherCoverageError(!coverage.isEmpty() && ValidationUtils.toAmount(coverage) > charged);
    }

    protected void showOtherCoverageError(boolean hasError) {
        TextInputLayout layout = (TextInputLayout) findCachedView(R.id.add_exp_other_cvrg_layout);
        layout.setError(hasError ? getString(2131821845) : "");
        // The error text and the error flag change together.
        layout.setErrorEnabled(hasError);
    }

    protected void setOtherCoverageEnabled(boolean enable) {
        View layout = findCachedView(R.id.add_exp_other_cvrg_layout);
        // The field is enabled only when asked for and when its layout is visible, so a hidden
        // field cannot take input.
        findCachedView(R.id.add_exp_other_cvrg_text).setEnabled(enable && layout.getVisibility() == View.VISIBLE);
    }

    /** Fills the form from the claim session's expense at index. */
    protected void populateExpense(int index) {
        Expense expense = ClaimSession.getExpense(index);
        // If there is no expense at that index, the form stays blank, but the checks below still
        // run.
        if (expense != null) {
            ((AppCompatEditText) findCachedView(R.id.ac_select_expense_input)).setText(expense.getExpenseType());
            // Amounts are shown with two decimals and a dot, because DecimalFormat may use a comma
            // as the decimal separator in some locales.
            if (expense.getFeeCharged() != null) {
                ((AppCompatEditText) findCachedView(R.id.lbl_amt_edit)).setText(amountFormat.format(expense.getFeeCharged()).replace(",", "."));
            }
            if (expense.getCobAmount() != null) {
                // A saved coverage amount makes its field visible, whatever the other-coverage
                // choice was.
                findCachedView(R.id.add_exp_other_cvrg_layout).setVisibility(View.VISIBLE);
                ((AppCompatEditText) findCachedView(R.id.add_exp_other_cvrg_text)).setText(amountFormat.format(expense.getCobAmount()).replace(",", "."));
            }
            if (expense.getServiceDate() != null) {
                // The stored service date is in yyyy-MM-dd; the date view shows it in
                // LabelStrings.DATE_FORMAT.
                Date date = AmountFormatter.parseDate(expense.getServiceDate(), "yyyy-MM-dd");
                ((DateInputView) findCachedView(R.id.date_view)).setDateValue(AmountFormatter.formatDate(date, LabelStrings.DATE_FORMAT));
            }
            if (expense.getLengthOfVisit() != null) {
                // setLengthOfVisit also re-runs validateInputs.
                setLengthOfVisit(expense.getLengthOfVisit());
            }
            if (expense.getPurchaseOption() != null) {
                // Restoring the choice through the view model lets its observer update the
                // rent-or-buy field.
                viewModel.setRentOrBuy(expense.getPurchaseOption());
            }
            // The range is restored only when both ends were saved, and each end is converted back
            // from yyyy-MM-dd.
            if (expense.getFromDate() != null && expense.getToDate() != null) {
                ((AppCompatEditText) findCachedView(R.id.rangedate_view).findViewById(R.id.start_date_input)).setText(AmountFormatter.reformatDate(expense.getFromDate(), "yyyy-MM-dd", LabelStrings.DATE_FORMAT));
                ((AppCompatEditText) findCachedView(R.id.rangedate_view).findViewById(R.id.end_date_input)).setText(AmountFormatter.reformatDate(expense.getToDate(), "yyyy-MM-dd", LabelStrings.DATE_FORMAT));
            }
        }
        // Runs even when nothing was restored, so Next starts in the right state.
        validateInputs();
    }

    /** The expense as the form holds it, as line expenseIndex of the claim. */
    protected Expense buildExpense(int expenseIndex) {
        boolean rental = isRental();
        // For a rental, the start of the range serves as the service date.
        String dateText = rental ? rangeText(R.id.start_date_input)
                : String.valueOf(((AppCompatEditText) findCachedView(R.id.date_view).findViewById(R.id.date_input)).getText());
        Calendar selectedDate = Calendar.getInstance();
        // The text is parsed with the display format, the reverse of the step in populateExpense.
        selectedDate.setTime(AmountFormatter.parseDate(dateText, LabelStrings.DATE_FORMAT));
        // Calendar.MONTH counts from zero, so a month value of 2 reads monthArray[3]. Day and year
        // are not padded, so day 5 gives "-5-".
        String serviceDateUI = getMonthArray()[selectedDate.get(Calendar.MONTH) + 1] + '-' + selectedDate.get(Calendar.DAY_OF_MONTH) + '-' + selectedDate.get(Calendar.YEAR);
        // The stored date uses yyyy-MM-dd, the format that populateExpense reads back.
        String serviceDate = AmountFormatter.formatDate(selectedDate.getTime(), "yyyy-MM-dd");
        double amount = ValidationUtils.toAmount(String.valueOf(((AppCompatEditText) findCachedView(R.id.lbl_amt_edit)).getText()));
        String coverage = String.valueOf(((AppCompatEditText) findCachedView(R.id.add_exp_other_cvrg_text)).getText());
        // Coverage is null, not zero, when the field is empty or hidden.
        Double cobAmount = coverage.isEmpty() || findCachedView(R.id.add_exp_other_cvrg_layout).getVisibility() != View.VISIBLE ? null : ValidationUtils.toAmount(coverage);
        String expenseType = String.valueOf(((AppCompatEditText) findCachedView(R.id.ac_select_expense_input)).getText());
        // The charged amount fills three positions of the constructor, and the expense carries its
        // own index and the service code.
        Expense expense = new Expense(expenseIndex, amount, "", serviceDate, serviceDateUI, serviceCode, cobAmount, null, "", null, expenseType, null, amount, null, null, null, null, null, null, null, amount, null, null, null, null, null, null, new ArrayList<>());
        String length = String.valueOf(((AppCompatEditText) findCachedView(R.id.ac_select_length_input)).getText());
        // The length is stored only when its field is shown and filled in.
        if (findCachedView(R.id.layout_length_parent).getVisibility() == View.VISIBLE && !length.isEmpty()) {
            expense.setLengthOfVisit(length);
        }
        // Only a visible rent-or-buy block records the choice, using the view model's current
        // value, which may be null.
        if (findCachedView(R.id.select_health_rent_buy_layout).getVisibility() == View.VISIBLE) {
            expense.setPurchaseOption(viewModel.getRentOrBuy().getValue());
        }
        if (rental) {
            // A rental runs from the service date (its first day) to the range's end.
            Calendar toDate = Calendar.getInstance();
            // The end date goes through the same parse and format steps as the start date.
            toDate.setTime(AmountFormatter.parseDate(rangeText(R.id.end_date_input), LabelStrings.DATE_FORMAT));
            expense.setFromDate(serviceDate);
            expense.setFromDateUI(serviceDateUI);
            expense.setToDate(AmountFormatter.formatDate(toDate.getTime(), "yyyy-MM-dd"));
            expense.setToDateUI(getMonthArray()[toDate.get(Calendar.MONTH) + 1] + '-' + toDate.get(Calendar.DAY_OF_MONTH) + '-' + toDate.get(Calendar.YEAR));
        }
        return expense;
    }

    /** Adds the form's expense to the claim session as its next line. */
    public final void addExpense() {
        // Using the current size as the index keeps each expense's index equal to its list
        // position; for example, with two saved lines the new one gets index 2.
        ClaimSession.expenses.add(buildExpense(ClaimSession.expenses.size()));
        // Setting the same list again notifies the observers of expensesLiveData; setValue must
        // run on the main thread, where this click handler runs.
        ClaimSession.expensesLiveData.setValue(ClaimSession.expenses);
    }

    /** Replaces the expense being edited with the form's expense. */
    public final void updateExpense() {
        // The same index picks the list slot and is given to the built expense. List.set throws if
        // editIndex is outside the list, for example -1.
        ClaimSession.expenses.set(getEditIndex(), buildExpense(getEditIndex()));
        ClaimSession.expensesLiveData.setValue(ClaimSession.expenses);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back and closes the form without saving.
        onBackPressed();
        return true;
    }


    public final AddExpenseViewModel getViewModel() {
        return viewModel;
    }

    public final DecimalFormat getAmountFormat() {
        return amountFormat;
    }

    public final AmountFormatter getDateUtils() {
        return dateUtils;
    }

    public final String getProviderType() {
        return providerType;
    }

    public final void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public final boolean isEditMode() {
        return editMode;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public final int getEditIndex() {
        return editIndex;
    }

    public final void setEditIndex(int editIndex) {
        this.editIndex = editIndex;
    }

    public final String[] getMonthArray() {
        return monthArray;
    }

    public final void setMonthArray(String[] monthArray) {
        this.monthArray = monthArray;
    }

    public final int getCurrentYear() {
        return currentYear;
    }

    public final void setCurrentYear(int currentYear) {
        this.currentYear = currentYear;
    }

    public final int getCurrentMonth() {
        return currentMonth;
    }

    public final void setCurrentMonth(int currentMonth) {
        this.currentMonth = currentMonth;
    }

    public final int getCurrentDay() {
        return currentDay;
    }

    public final void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
    }
}
