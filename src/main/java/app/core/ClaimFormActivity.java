package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.ClaimObject;
import com.teldelor.mobile.gb.models.submitclaim.ClaimTypes;
import com.teldelor.mobile.gb.models.submitclaim.Expense;
import com.teldelor.mobile.gb.models.submitclaim.Provider;
import com.teldelor.mobile.gb.models.submitclaim.SpouseObject;
import com.teldelor.mobile.gb.services.model.CoveredPersons;
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Base of the claim forms (dental, health, vision, paramedical, wellness, estimate). It owns the
 * claim layout: the subclasses set their claim type and context before super.onCreate, then show
 * or hide the parts of the one form that they use. The claim kind and choices that later screens
 * read are kept in static fields, like the rest of the claim session.
 */
public abstract class ClaimFormActivity extends TimeoutActivity {
    public static final Companion Companion = new Companion();

    /** The claim kind of the form on screen (its claim context, e.g. DENTAL, HEALTH, ESTIMATE). */
    public static String claimTypeCode = "";
    /** Sent as the x-claim-submission-type header with the claim. */
    public static String claimSubmissionType = "";
    /** The service code of the claim type last chosen; sent with attachment uploads/downloads. */
    public static String lastServiceCode = "";
    /** The member said another plan also covers the claim. */
    public static boolean coverageFlag;
    /** The member said the other plan was already claimed. */
    public static boolean otherCoverageSelected;
    /** The limit per expense of the claim type, when the server sent one; -1 while none is known. */
    public static double dailyLimit = -1;
    /** The patient's birth date (yyyy-MM-dd) given on the other-coverage screen, or "". */
    public static String overrideBirthDate = "";

    public ClaimTypes claimType = ClaimTypes.NONE;
    public String serviceCode = "";
    public String expenseTypes = "";
    public String currentClaimCode = "";
    public String selectedCode = "";
    public String planNumber = "";
    public String certificate = "";
    public boolean onWatchList;
    public boolean dateValid;
    protected boolean attachmentRequired;
    protected String attachmentState = "";
    protected String claimContext = "";
    protected String notificationScope = "";
    /** The members the claim may be for, as the server listed them, and the spouse among them. */
    public List<CoveredPersons> coveredPersons = new ArrayList<>();
    public CoveredPersons currentPerson;
    /** The member picked in the member dialog, until its OK button confirms it. */
    private CoveredPersons pickedPerson;
    /** The reimbursement chosen is the plan together with another coverage / is split across patients. */
    protected boolean coveredByOther;
    protected boolean moreThanOnePatient;
    /** At least one attachment is uploaded, as a required attachment asks. */
    protected boolean submitReady;
    private AttachmentListAdapter attachmentViewAdapter;
    /** An expense was not paid by the provider last, so the date question shows. */
    public boolean cnfrmDateVisible;
    public boolean hasSavedExpenses;
    /** An expense is over the claim type's limit per expense. */
    public boolean providerValidated;
    /** The claim type's own rule, not the daily limit, makes the attachment required (LimitStatusObserver). */
    public boolean validationPassed;

    public final Lazy<SharedViewModel> sharedViewModel =
            LazyKt.lazy(() -> new ViewModelProvider(this).get(SharedViewModel.class));
    public final Lazy<ClaimFormModel> expenseCache = LazyKt.lazy(ClaimFormModel::new);


    // Views of the claim layout, by their ids.
    public TextInputEditText ac_select_member;
    public TextInputEditText ac_select_reimburse;
    public TextView other_coverage_title;
    public Switch other_coverage_question;
    public TextView other_coverage_second_question;
    public Switch other_coverage_third_question;
    public TextView other_coverage_fourth_question;
    public TextView other_coverage_text;
    public MaterialButton add_other_cvrg;
    public View sc_paramedical_other_coverage_card;
    public TextInputEditText paramedical_service_select;
    public TextInputEditText provider_name_select;
    public TextView blocked_prvdr_err;
    public TextView lbl_expenses;
    public RecyclerView recycle_view_expenses;
    public View div_expense_items;
    public ClaimTotalView claim_total_holder;
    public TextView expense_err;
    public TextView expense_daily_limit_err;
    public TextView lbl_total_amt_expense;
    public View total_amt_holder;
    public Switch switch_cnfrm_date;
    public MaterialButton add_expns;
    public TextView lbl_required_indicator;
    public View sbmt_claim__main_error;
    public MaterialButton btn_submit;

    public static String getClaimTypeCode() {
        return claimTypeCode;
    }

    public static void setClaimTypeCode(String code) {
        claimTypeCode = code;
    }

    public static String getLastServiceCode() {
        return lastServiceCode;
    }

    public static void setCoverageFlag(boolean flag) {
        coverageFlag = flag;
    }

    public static void setOtherCoverageSelected(boolean selected) {
        otherCoverageSelected = selected;
    }

    public static void setDailyLimit(double limit) {
        dailyLimit = limit;
    }

    public static CoveredPersons getLiveCoveredPerson(ClaimFormActivity activity) {
        return activity.pickedPerson;
    }

    public static void setCoveredByOther(ClaimFormActivity activity, boolean covered) {
        activity.coveredByOther = covered;
    }

    public static void setMoreThanOnePatient(ClaimFormActivity activity, boolean more) {
        activity.moreThanOnePatient = more;
    }

    public static void setSubmitReady(ClaimFormActivity activity, boolean ready) {
        activity.submitReady = ready;
    }

    public static AttachmentListAdapter getAttachmentViewAdapter(ClaimFormActivity activity) {
        return activity.attachmentViewAdapter;
    }

    public static void setAttachmentViewAdapter(ClaimFormActivity activity, AttachmentListAdapter adapter) {
        activity.attachmentViewAdapter = adapter;
    }

    /** The claim still needs an attachment it requires. */
    public static boolean hasBlockingIssues(ClaimFormActivity activity) {
        return activity.attachmentRequired && !activity.submitReady;
    }

    /** A tapped attachment is fetched back from the server (AttachmentDownloader opens it). */
    public static void openAttachment(ClaimFormActivity activity, kotlin.Triple<String, String, Boolean> attachment) {
        ClaimSession.downloadAttachment(attachment.getFirst());
    }

    /** A provider was picked: the claim's analytics context notes it. */
    public static void onProviderChanged() {
        ClaimsAnalytics.trackProviderSelection(claimTypeCode);
    }

    /** A provider on the watch list, or a claim type whose flag says so, needs an attachment with the claim. */
    public static void setNeedsAttachment(ClaimFormActivity activity) {
        setAttachmentRequired(activity, activity.onWatchList || activity.validationPassed);
    }

    /** A watch-listed provider whose provincial body is not checked is blocked. */
    public static void updateProviderBlocked(ClaimFormActivity activity, boolean validateProvincialBody) {
        activity.blocked_prvdr_err.setVisibility(activity.onWatchList && !validateProvincialBody ? View.VISIBLE : View.GONE);
        activity.updateNextButton();
    }

    /** Expenses may be added once a provider that is not blocked is chosen. */
    public static void updateAddExpenseButton(ClaimFormActivity activity) {
        if (activity.blocked_prvdr_err.getVisibility() == View.GONE) {
            activity.showAddExpenseButton();
        } else {
            activity.disableAddExpense();
        }
    }

    public static String getClaimContext(ClaimFormActivity activity) {
        return activity.claimContext;
    }

    public static void setAttachmentRequired(ClaimFormActivity activity, boolean required) {
        activity.attachmentRequired = required;
        activity.setAttachmentState(true, required ? "REQUIRED" : "OPTIONAL");
    }

    public static void setValidationPassed(ClaimFormActivity activity) {
        activity.validationPassed = true;
    }

    /** An attachment could not be uploaded (UploadCallback): the member is told; closing the message resets the flags. */
    public static void showExitDialog(ClaimFormActivity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.attachment_upload_failed)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(DialogCancelListener.INSTANCE)
                .show();
    }

    /** No upload failed: the attachments' indicator shows the section's state again. */
    public static void showAttachmentErrors(ClaimFormActivity activity) {
        activity.showOptionalDetail();
    }

    /** The patient picked is the one the claim is for. */
    public static void showCoveredPerson(ClaimFormActivity activity, CoveredPersons person) {
        activity.ac_select_member.setText(person.getName());
        activity.sharedViewModel.getValue().setCoveredPerson(person);
    }

    /** Nothing to do after the patient is shown. */
    public static void noOpSecond() {
    }

    /** The other coverage the expenses were entered with is dropped with them. */
    public static void setPurgeConfirmed(ClaimFormActivity activity) {
        activity.clearForm();
    }

    public static void setSelectedCode(ClaimFormActivity activity, String code) {
        activity.selectedCode = code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_form);
        View toolbarParent = findViewById(R.id.paramedical_claim_toolbar);
        setupToolbar((Toolbar) toolbarParent.findViewById(R.id.main_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ac_select_member = findViewById(R.id.ac_select_member);
        ac_select_reimburse = findViewById(R.id.ac_select_reimburse);
        other_coverage_title = findViewById(R.id.other_coverage_title);
        other_coverage_question = findViewById(R.id.other_coverage_question);
        other_coverage_second_question = findViewById(R.id.other_coverage_second_question);
        other_coverage_third_question = findViewById(R.id.other_coverage_third_question);
        other_coverage_fourth_question = findViewById(R.id.other_coverage_fourth_question);
        other_coverage_text = findViewById(R.id.other_coverage_text);
        add_other_cvrg = findViewById(R.id.add_other_cvrg);
        sc_paramedical_other_coverage_card = findViewById(R.id.sc_paramedical_other_coverage_card);
        paramedical_service_select = findViewById(R.id.paramedical_service_select);
        provider_name_select = findViewById(R.id.provider_name_select);
        blocked_prvdr_err = findViewById(R.id.blocked_prvdr_err);
        lbl_expenses = findViewById(R.id.lbl_expenses);
        recycle_view_expenses = findViewById(R.id.recycle_view_expenses);
        div_expense_items = findViewById(R.id.div_expense_items);
        claim_total_holder = findViewById(R.id.claim_total_holder);
        expense_err = findViewById(R.id.expense_err);
        expense_daily_limit_err = findViewById(R.id.expense_daily_limit_err);
        lbl_total_amt_expense = findViewById(R.id.lbl_total_amt_expense);
        total_amt_holder = findViewById(R.id.total_amt_holder);
        switch_cnfrm_date = findViewById(R.id.switch_cnfrm_date);
        add_expns = findViewById(R.id.add_expns);
        lbl_required_indicator = findViewById(R.id.lbl_required_indicator);
        sbmt_claim__main_error = findViewById(R.id.sbmt_claim__main_error);
        btn_submit = findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(view -> {
            if (isFormComplete()) {
                ClaimSession.setClaimObject(buildClaimObject());
                startActivity(new Intent(this, ConfirmationActivity.class));
            }
        });
        // The reimbursement field opens the reimbursement choice, which comes back through ClaimSession.
        ac_select_reimburse.setOnClickListener(view -> startActivity(new Intent(this, ReimbursementActivity.class)
                .putExtra("ServiceCode", serviceCode).putExtra("Selected", String.valueOf(ac_select_reimburse.getText()))));
        // The provider field opens the provider list, which hands the picked provider back.
        provider_name_select.setOnClickListener(view -> {
            ProviderListFragment providers = new ProviderListFragment();
            Bundle arguments = new Bundle();
            arguments.putString("paramedicalTitle", String.valueOf(paramedical_service_select.getText()));
            arguments.putString("serviceCode", serviceCode);
            providers.setArguments(arguments);
            providers.show(getSupportFragmentManager(), "providers");
        });
        // Choosing a member or a reimbursement re-checks the form.
        ac_select_member.addTextChangedListener(new RecheckWatcher());
        ac_select_reimburse.addTextChangedListener(new RecheckWatcher());
        other_coverage_question.setOnCheckedChangeListener(new OtherCoverageCheckedListener(this));
        findViewById(R.id.ac_select_more_patient_edit).setOnClickListener(new MorePatientsClickListener(this));
        observeViewModel();
        observeQuestions();
        bindAddExpenseClick();
        updateNextButton();
    }

    /**
     * The claim as the form holds it, for the confirmation screen to show and submit. A dental or
     * vision claim at a provider outside the list (the "other" provider) is an OTHER claim.
     */
    protected ClaimObject buildClaimObject() {
        ClaimObject claim = new ClaimObject();
        boolean otherProvider = String.valueOf(provider_name_select.getText()).equals(getString(2131821887));
        claim.setClaimType(otherProvider ? "OTHER" : claimTypeCode);
        claim.setPerson(sharedViewModel.getValue().getCoveredPersonsLiveData().getValue());
        claim.setProvider(ClaimSession.getProvider());
        claim.setServiceSelected(String.valueOf(paramedical_service_select.getText()));
        claim.setOtherCoverage(selectedCode);
        claim.setSpouse(new SpouseObject(planNumber, certificate, null));
        claim.setPaymentMethod(String.valueOf(ac_select_reimburse.getText()));
        ArrayList<Expense> lines = new ArrayList<>(ClaimSession.applyPlacementToExpenses());
        switch (claimTypeCode) {
            case "DENTAL":
                claim.setDentalClaimLines(lines);
                break;
            case "VISION":
                claim.setVisionClaimLines(lines);
                break;
            case "WELLNESS":
                claim.setTsaClaimLines(lines);
                break;
            default:
                claim.setParamedicalClaimLines(lines);
        }
        return claim;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like back.
        onBackPressed();
        return true;
    }

    /** Observes what the form shows from the shared model and the claim session. */
    protected void observeViewModel() {
        ClaimSession.getOtherInfoLiveData().observe(this, new OtherCoverageObserver<>(this));
        sharedViewModel.getValue().getCoveredPersons().observe(this, (Observer) new CoveredPersonsObserver(this));
        sharedViewModel.getValue().getDailyLimit().observe(this, new DailyLimitObserver(this));
        ClaimSession.getStringLiveData().observe(this, new ReimburseSelectionObserver(this));
        ClaimSession.expensesLiveData.observe(this, new ExpenseListObserver<>(this));
        ClaimSession.getAttachmentBodyLiveData().observe(this, new AttachmentUploader(this));
        ClaimSession.getAttachmentsLiveData().observe(this, (Observer) new AttachmentsObserver(this));
        sharedViewModel.getValue().getSelectedProvider().observe(this, new ProviderObserver(this));
        sharedViewModel.getValue().getAttachmentSizeError().observe(this, new AttachmentSizeErrorObserver<>(this));
        sharedViewModel.getValue().getAttachmentNameLengthError().observe(this, new AttachmentNameErrorObserver<>(this));
        observeMandatoryService();
        ClaimSession.getPlacementValid().observe(this, new AttachmentUploadObserver(this));
        ClaimSession.getExpenseTypesLiveData().observe(this, new ExpenseTypesObserver(this));
        ClaimSession.getDownloadResultLiveData().observe(this, new DownloadedAttachmentObserver(this));
    }

    /** The attachment flag of the claim type makes the attachments required, optional or not allowed. */
    protected void observeMandatoryService() {
        sharedViewModel.getValue().getMandatoryServiceFlag().observe(this, new LimitStatusObserver(this));
    }

    protected void observeQuestions() {
    }

    /** The add-expense button opens the expense screen: the plain expense form unless a form says another. */
    protected void bindAddExpenseClick() {
        add_expns.setOnClickListener(view -> {
            Provider provider = ClaimSession.getProvider();
            Intent intent = new Intent(this, AddExpenseActivity.class)
                    .putExtra("providerType", provider == null ? "" : provider.getOtherDesignation())
                    .putExtra("ServiceCode", serviceCode)
                    .putExtra("expenseTypes", expenseTypes)
                    .putExtra("CLAIM_TYPE", claimType.toString());
            startActivity(intent);
        });
    }

    /** Opens the expense at index for a look or an edit; each form says which screen. */
    protected void openExpenseEditor(int index) {
    }

    /** An attachment error (too large, name too long) shows in the attachment section's indicator. */
    public void setRequiredText(String text) {
        lbl_required_indicator.setText(text);
        lbl_required_indicator.setVisibility(View.VISIBLE);
    }

    /** The error is gone: the section's own required/optional indicator shows again. */
    public void updateRequiredIndicator() {
        lbl_required_indicator.setText("");
        showOptionalDetail();
    }

    /** Shows the attachment section's required/optional indicator. */
    protected void showOptionalDetail() {
        lbl_required_indicator.setVisibility(View.VISIBLE);
    }

    /**
     * The form may go on once a member and a reimbursement are chosen, at least one expense is
     * entered, no error shows and any other coverage that is called for is filled in.
     */
    protected boolean isFormComplete() {
        return String.valueOf(ac_select_member.getText()).trim().length() > 0
                && (String.valueOf(ac_select_reimburse.getText()).trim().length() > 0
                        || findViewById(R.id.ac_select_reimburse_input).getVisibility() != View.VISIBLE)
                && !ClaimSession.applyPlacementToExpenses().isEmpty()
                && sbmt_claim__main_error.getVisibility() == View.GONE
                && !providerValidated
                && !hasBlockingIssues(this)
                && isCoverageRequired();
    }

    /** True unless other coverage is declared and not yet given. */
    public boolean isCoverageRequired() {
        return !coverageFlag || otherCoverageSelected || selectedCode.length() > 0;
    }

    public void updateNextButton() {
        btn_submit.setEnabled(isFormComplete());
    }

    public void updateFormState() {
        updateExpenseTotal();
        updateNextButton();
    }

    /** Posts the expenses again, so the expense list and its total are shown anew. */
    protected void updateExpenseTotal() {
        ClaimSession.expensesLiveData.setValue(ClaimSession.expenses);
        updateNextButton();
    }

    /** Shows the other-coverage card or the button that adds it, as the two questions say. */
    public void refreshOtherCoverage() {
        boolean filled = selectedCode.length() > 0;
        add_other_cvrg.setVisibility(coverageFlag && !otherCoverageSelected && !filled ? View.VISIBLE : View.GONE);
        sc_paramedical_other_coverage_card.setVisibility(coverageFlag && filled ? View.VISIBLE : View.GONE);
        updateNextButton();
    }

    /** Drops the other coverage given so far. */
    public void clearForm() {
        selectedCode = "";
        planNumber = "";
        certificate = "";
        ClaimSession.postOtherInfo(new kotlin.Triple<>("", "", ""));
    }

    /** Clears the claim session before a new form starts (called before super.onCreate). */
    public void resetForm() {
        ClaimSession.clearExpenses();
        ClaimSession.clearAttachmentsList();
        ClaimSession.setProvider(null);
        ClaimSession.setInitialPlacement(null);
        ClaimSession.setInitialPlacementDate(null);
        ClaimSession.resetQuestions();
        coverageFlag = false;
        otherCoverageSelected = false;
        dailyLimit = -1;
        ClaimSession.getStringLiveData().setValue("");
        ClaimSession.clearAttachmentBody();
        ClaimSession.clearExpenseTypes();
    }

    /** Clears the form's own fields once the layout is up (forms that hide the provider part). */
    public void resetForm2() {
        clearForm();
        onWatchList = false;
        blocked_prvdr_err.setVisibility(View.GONE);
        updateNextButton();
    }

    public void setClaimContext(String context) {
        claimContext = context;
        claimTypeCode = context;
    }

    public void setNotificationScope(String scope) {
        notificationScope = scope;
    }

    /** Sets the title of the form's toolbar and reads it out as a heading. */
    public void setToolbarTitle2(int titleRes) {
        setToolbarTitle(titleRes);
        TextView title = findViewById(R.id.toolbar_title);
        title.setContentDescription(getString(titleRes) + " " + getString(2131820609));
    }

    public void disableAddExpense() {
        add_expns.setEnabled(false);
    }

    public void showAddExpenseButton() {
        add_expns.setVisibility(View.VISIBLE);
        add_expns.setEnabled(true);
    }

    /** Forgets the chosen provider and its warning. */
    public void resetProviderSection() {
        ClaimSession.setProvider(null);
        sharedViewModel.getValue().setSelectedProvider(null);
        blocked_prvdr_err.setVisibility(View.GONE);
        updateNextButton();
    }

    /** Shows the attachment part, required or optional ("REQUIRED"/"OPTIONAL"). */
    public void setAttachmentState(boolean visible, String state) {
        attachmentState = state;
        if (visible) {
            showOptionalDetail();
        }
        updateNextButton();
    }

    public void setProviderName(String name) {
        provider_name_select.setText(name);
    }

    /** A provider picked in the provider list (dental and vision forms). */
    public void selectProvider(Provider provider) {
        sharedViewModel.getValue().setSelectedProvider(provider);
    }

    /**
     * A provider added by hand (AddProviderActivity) comes back through the claim session; the
     * error lines of a refused claim, added to its expenses meanwhile, show on their rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (recycle_view_expenses.getAdapter() != null) {
            recycle_view_expenses.getAdapter().notifyDataSetChanged();
        }
        Provider added = ClaimSession.getProvider();
        if (added != null && added != sharedViewModel.getValue().getSelectedProvider().getValue()) {
            selectProvider(added);
        }
    }

    public void setReimburseEnabled(boolean enabled) {
        ac_select_reimburse.setEnabled(enabled);
    }

    public boolean getReimburseEnabled() {
        return ac_select_reimburse.isEnabled();
    }

    public RecyclerView getExpensesRecyclerView() {
        return recycle_view_expenses;
    }

    /** The covered persons are in (or failed): the other-coverage part follows the member. */
    public void refreshDetails() {
        refreshOtherCoverage();
    }

    /** The member picker: the picked member is confirmed by OK (CoveredPersonClickListener). */
    @SuppressWarnings("unchecked")
    public void openAttachment(Object covered) {
        List<CoveredPersons> persons = (List<CoveredPersons>) covered;
        String[] names = new String[persons.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = persons.get(i).getName();
        }
        pickedPerson = persons.isEmpty() ? null : persons.get(0);
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(names, 0, (dialog, which) -> {
                    pickedPerson = persons.get(which);
                    ac_select_member.setText(pickedPerson.getName());
                })
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Another patient drops the other coverage and the expenses given for this one, once confirmed.
                    CoveredPersons current = sharedViewModel.getValue().getCoveredPersonsLiveData().getValue();
                    if (pickedPerson != null && pickedPerson != current && (coverageFlag || !ClaimSession.applyPlacementToExpenses().isEmpty())) {
                        new AlertDialog.Builder(this).setMessage(R.string.change_patient_clears_claim)
                                .setPositiveButton(android.R.string.ok, new CoverageConfirmClickListener(this, pickedPerson))
                                .setNegativeButton(android.R.string.cancel, (confirm, button) -> ac_select_member.setText(current == null ? "" : current.getName()))
                                .show();
                        dialog.dismiss();
                    } else {
                        new CoveredPersonClickListener(this).onClick(dialog, which);
                    }
                })
                .setOnCancelListener(dialog -> {
                    CoveredPersons current = sharedViewModel.getValue().getCoveredPersonsLiveData().getValue();
                    ac_select_member.setText(current == null ? "" : current.getName());
                })
                .show();
    }

    /** The expense count changed: with an expense entered, the missing-expense error goes. */
    public void handleExpenseResult(int count) {
        if (count > 0) {
            expense_err.setVisibility(View.GONE);
        }
    }

    /** The attachments' label counts them. */
    public void updateAttachmentButton(int count) {
        TextView label = findViewById(R.id.lbl_attachment);
        label.setText(getString(R.string.attachment_count, count));
    }

    public void resetExpenseLimitExceeded() {
        providerValidated = false;
        expense_daily_limit_err.setVisibility(View.GONE);
    }

    public void updateConfirmDateSwitch() {
        switch_cnfrm_date.setVisibility(cnfrmDateVisible ? View.VISIBLE : View.GONE);
    }

    public void hideProvinceDate() {
        cnfrmDateVisible = false;
        updateConfirmDateSwitch();
    }

    /** Shows the expenses' total (each kind sums its own amount) and the limit message when one is over it. */
    public void updateTotals(List<Expense> expenses) {
        double total = 0;
        for (Expense expense : expenses) {
            Double amount = "DENTAL".equals(claimTypeCode) ? expense.getFeeTotal()
                    : "WELLNESS".equals(claimTypeCode) ? expense.getAmountPaid() : expense.getFeeCharged();
            total += amount == null ? 0 : amount;
        }
        lbl_total_amt_expense.setText(AmountFormatter.formatCurrency(total));
        expense_daily_limit_err.setVisibility(providerValidated ? View.VISIBLE : View.GONE);
    }


    public View _$_findCachedViewById(int id) {
        return findCachedView(id);
    }

    final class RecheckWatcher implements android.text.TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            updateNextButton();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
