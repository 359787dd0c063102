/*
 * Runs an estimate claim on the shared submit-claim form of its base class. onCreate sets the
 * estimate context and notification scope and reads the claim code and description from the
 * launching intent. It then starts the attachment flag fetch, titles the toolbar with the
 * description and hides every form section that the estimate does not use. observeViewModel
 * registers the inherited observers and listeners. isFormComplete reports whether both the member
 * field and the reimbursement field hold text.
 */
package app.core;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

import java.util.HashMap;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClaimEstimateActivity
        extends SubmitClaimActivity {
    /**
     * Maps a view id to its view and is created on the first lookup. Nothing in this class clears
     * it, so each found view is looked up only once per activity instance.
     */
    private HashMap viewCache16;

    private String claimDescription = "";

    private String claimCode = "";

    @Override
    public final View findCachedView(int id) {
        if (viewCache16 == null) {
            viewCache16 = new HashMap();
        }
        // A null result can mean the id is not cached or was cached as null. Either way
        // findViewById runs again, so an id missing from the layout is searched for on every call.
        View view = (View) viewCache16.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache16.put(id, view);
        }
        return view;
    } /* findCachedView */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Context, scope and the form reset are set before super.onCreate, so anything the base
        // setup reads from them already holds the estimate values.
        super.setClaimContext("ESTIMATE");
        setNotificationScope("GB-OCSEstimate");
        resetForm();
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent != null) {
            String stringExtra = intent.getStringExtra("claimCode");
            // The check throws if the extra is absent, so this screen must be started with both
            // claimCode and claimDescription extras. Without an intent, both fields stay empty
            // strings.
            Intrinsics.checkNotNullExpressionValue(stringExtra, "getStringExtra(CLAIM_CODE)");
            this.claimCode = stringExtra;
            String stringExtra2 = intent.getStringExtra("claimDescription");
            Intrinsics.checkNotNullExpressionValue(stringExtra2, "getStringExtra(CLAIM_DESCRIPTION)");
            this.claimDescription = stringExtra2;
        }
        new AttachmentFlagLoader();
        // This must come after the intent is parsed, because it uses the claim code just read. It
        // also receives the shared view model.
        AttachmentFlagLoader.fetchServiceAttachmentFlag(claimCode, (SharedViewModel) sharedViewModel.getValue());

        String code = claimCode;
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        // The inherited currentClaimCode is kept equal to claimCode. The description is used both
        // as the provider name and as the toolbar title.
        currentClaimCode = code;
        setProviderName(claimDescription);
        String providerName = claimDescription;

        // Set up toolbar
        View toolbarParent = findCachedView(R.id.paramedical_claim_toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarParent, "this");
        Toolbar toolbar = toolbarParent.findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Replaces the default up arrow with a drawable from resources.
            actionBar.setHomeAsUpIndicator(2131230976);
        }

        // Setting toolbar text
        TextView toolbarTitle = toolbarParent.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(providerName);
        // The spoken description is the title, then a space, then a localized string. For example,
        // a title T becomes "T " followed by that string.
        toolbarTitle.setContentDescription(providerName + " " +
                toolbarTitle.getResources().getString(2131820609));

        AppCompatEditText ac_select_reimburse = (AppCompatEditText) findCachedView(R.id.ac_select_reimburse);
        ac_select_reimburse.setEnabled(true);
        // The four arguments are left, top, right and bottom, so only a right-side drawable is
        // shown and the others are cleared.
        ac_select_reimburse.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable((Context) this, 2131230987), null);

        // hide the sections the estimate flow does not use
        TextView other_coverage_title = (TextView) findCachedView(R.id.other_coverage_title);
        // Each check below throws if the layout lacks that id, and each cast throws if the view
        // has a different type. The layout must therefore contain all of these views with these
        // types.
        Intrinsics.checkNotNullExpressionValue(other_coverage_title, "other_coverage_title");
        // This and each section below is taken out of the layout and leaves no
        // blank space.
        other_coverage_title.setVisibility(View.GONE);
        Switch other_coverage_question = (Switch) findCachedView(R.id.other_coverage_question);
        Intrinsics.checkNotNullExpressionValue(other_coverage_question, "other_coverage_question");
        other_coverage_question.setVisibility(View.GONE);
        TextView other_coverage_second_question = (TextView) findCachedView(R.id.other_coverage_second_question);
        Intrinsics.checkNotNullExpressionValue(other_coverage_second_question, "other_coverage_second_question");
        other_coverage_second_question.setVisibility(View.GONE);
        Switch other_coverage_third_question = (Switch) findCachedView(R.id.other_coverage_third_question);
        Intrinsics.checkNotNullExpressionValue(other_coverage_third_question, "other_coverage_third_question");
        other_coverage_third_question.setVisibility(View.GONE);
        TextView other_coverage_fourth_question = (TextView) findCachedView(R.id.other_coverage_fourth_question);
        Intrinsics.checkNotNullExpressionValue(other_coverage_fourth_question, "other_coverage_fourth_question");
        other_coverage_fourth_question.setVisibility(View.GONE);
        MaterialButton add_other_cvrg = (MaterialButton) findCachedView(R.id.add_other_cvrg);
        Intrinsics.checkNotNullExpressionValue(add_other_cvrg, "add_other_cvrg");
        add_other_cvrg.setVisibility(View.GONE);
        View sc_paramedical_other_coverage_card = findCachedView(R.id.sc_paramedical_other_coverage_card);
        Intrinsics.checkNotNullExpressionValue(sc_paramedical_other_coverage_card, "sc_paramedical_other_coverage_card");
        sc_paramedical_other_coverage_card.setVisibility(View.GONE);
        View devider2 = findCachedView(R.id.devider2);
        Intrinsics.checkNotNullExpressionValue(devider2, "devider2");
        devider2.setVisibility(View.GONE);
        // The service type and provider name inputs are hidden as well; the provider name has
        // already been set from the intent description.
        TextView service_type_title = (TextView) findCachedView(R.id.service_type_title);
        Intrinsics.checkNotNullExpressionValue(service_type_title, "service_type_title");
        service_type_title.setVisibility(View.GONE);
        TextInputLayout paramedical_service_layout = (TextInputLayout) findCachedView(R.id.paramedical_service_layout);
        Intrinsics.checkNotNullExpressionValue(paramedical_service_layout, "paramedical_service_layout");
        paramedical_service_layout.setVisibility(View.GONE);
        TextInputLayout provider_name_layout = (TextInputLayout) findCachedView(R.id.provider_name_layout);
        Intrinsics.checkNotNullExpressionValue(provider_name_layout, "provider_name_layout");
        provider_name_layout.setVisibility(View.GONE);
        TextView blocked_prvdr_err = (TextView) findCachedView(R.id.blocked_prvdr_err);
        Intrinsics.checkNotNullExpressionValue(blocked_prvdr_err, "blocked_prvdr_err");
        blocked_prvdr_err.setVisibility(View.GONE);
        View devider3 = findCachedView(R.id.devider3);
        Intrinsics.checkNotNullExpressionValue(devider3, "devider3");
        devider3.setVisibility(View.GONE);
        // The expense list, the claim total, the expense errors and the add-expense button are
        // hidden, so no expense entry is shown on this form.
        TextView lbl_expenses = (TextView) findCachedView(R.id.lbl_expenses);
        Intrinsics.checkNotNullExpressionValue(lbl_expenses, "lbl_expenses");
        lbl_expenses.setVisibility(View.GONE);
        RecyclerView recycle_view_expenses = (RecyclerView) findCachedView(R.id.recycle_view_expenses);
        Intrinsics.checkNotNullExpressionValue(recycle_view_expenses, "recycle_view_expenses");
        recycle_view_expenses.setVisibility(View.GONE);
        View div_expense_items = findCachedView(R.id.div_expense_items);
        Intrinsics.checkNotNullExpressionValue(div_expense_items, "div_expense_items");
        div_expense_items.setVisibility(View.GONE);
        ClaimTotalView claim_total_holder = (ClaimTotalView) findCachedView(R.id.claim_total_holder);
        Intrinsics.checkNotNullExpressionValue(claim_total_holder, "claim_total_holder");
        claim_total_holder.setVisibility(View.GONE);
        View div_total_amt = findCachedView(R.id.div_total_amt);
        Intrinsics.checkNotNullExpressionValue(div_total_amt, "div_total_amt");
        div_total_amt.setVisibility(View.GONE);
        TextView expense_err = (TextView) findCachedView(R.id.expense_err);
        Intrinsics.checkNotNullExpressionValue(expense_err, "expense_err");
        expense_err.setVisibility(View.GONE);
        TextView expense_daily_limit_err = (TextView) findCachedView(R.id.expense_daily_limit_err);
        Intrinsics.checkNotNullExpressionValue(expense_daily_limit_err, "expense_daily_limit_err");
        expense_daily_limit_err.setVisibility(View.GONE);
        MaterialButton add_expns = (MaterialButton) findCachedView(R.id.add_expns);
        Intrinsics.checkNotNullExpressionValue(add_expns, "add_expns");
        add_expns.setVisibility(View.GONE);
        View div4 = findCachedView(R.id.div4);
        Intrinsics.checkNotNullExpressionValue(div4, "div4");
        div4.setVisibility(View.GONE);
        ((SharedViewModel) sharedViewModel.getValue()).getAttachementTexts("OCSMobileWebsite/OCSMisc/EstimateDetail");
        // The scope is set again after super.onCreate, so the estimate scope is the last value set
        // during creation.
        setNotificationScope("GB-OCSEstimate");
        // Turns on reimbursement, which matches the field that was enabled above.
        setReimburseEnabled(true);
    } /* OnCreate */

    /**
     * Registers the inherited observers, the OCS number load and the click listeners in one pass.
     * The expense flags and the two error observers are wired after the click listeners.
     */
    @Override
    protected final void observeViewModel() {
        observeCoveredPersons();
        observeLoading();
        observeDuplicateWarning();
        observeAttachments();
        loadOcsNumber();
        observeMandatoryService();
        observeAttachmentInstructions();
        bindClickListeners();
        observeExpenseFlags();
        observeNameLengthError();
        observeSizeError();
    } /* observeViewModel */

    @Override
    protected final boolean isFormComplete() {
        // Returns true only when both the member field and the reimbursement field have text after
        // trimming. The reimbursement field is not read when the member field is empty.
        AppCompatEditText ac_select_member = (AppCompatEditText) findCachedView(R.id.ac_select_member);
        Intrinsics.checkNotNullExpressionValue(ac_select_member, "ac_select_member");
        int filled;
        // For example, a member field holding three spaces trims to empty, which gives filled = 0
        // and returns false.
        if (StringsKt.trim((CharSequence) String.valueOf((CharSequence) ac_select_member.getText())).toString().length() > 0)
            filled = 1;
        else
            filled = 0;
        if (filled != 0) {
            AppCompatEditText ac_select_reimburse = (AppCompatEditText) findCachedView(R.id.ac_select_reimburse);
            Intrinsics.checkNotNullExpressionValue(ac_select_reimburse, "ac_select_reimburse");
            // For example, a member "A" with a reimbursement " Direct " trims to two non-empty
            // values, which gives filled = 1 and returns true.
            if (StringsKt.trim((CharSequence) String.valueOf((CharSequence) ac_select_reimburse.getText())).toString().length() > 0)
                filled = 1;
            else
                filled = 0;
            if (filled != 0)
                return true;
            return false;
        }
        return false;
    } /* isFormComplete */
}
