/*
 * Turns the shared claim-submission screen into an audit form for an earlier claim. onCreate takes
 * the claim code and description from the launching intent and requests the service's attachment
 * flag into the shared view model. It then sets up the toolbar, hides the coverage, service,
 * expense, total and reimbursement sections, and shows the audit attachment texts. Tapping the
 * second attachment text opens RelationInfoActivity with the AUDIT_ATTACHMENT code. The form
 * counts as complete once a member is entered. Views are found through an id-keyed cache that
 * lives as long as the activity.
 */
package app.core;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.Pair;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

import java.util.HashMap;

public final class PreviousClaimAuditActivity extends SubmitClaimActivity {
    private String claimDescription = "";
    private String claimCode = "";
    private HashMap viewCache5;

    // Looks views up by id once and caches them.
    @Override
    public final View findCachedView(int i) {
        // The map is created on first use. Only hits are reused: a null from findViewById is
        // stored but fails the check below, so that id is searched again on the next call.
        if (this.viewCache5 == null) {
            this.viewCache5 = new HashMap();
        }
        View view = (View) this.viewCache5.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache5.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The context and form reset are applied before super.onCreate, so they are in place when
        // the base class's creation code runs.
        setClaimContext("AUDITFORAPREVIOUSCLAIM");
        resetForm();
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for a missing key, and that null replaces the
            // empty-string default; with no intent at all the defaults remain.
            String stringExtra = intent.getStringExtra("claimCode");
            this.claimCode = stringExtra;
            stringExtra = intent.getStringExtra("claimDescription");
            this.claimDescription = stringExtra;
        }
        new AttachmentFlagLoader();
        // Fetches the service attachment flag for this claim code, handing the fetch the shared
        // view model.
        AttachmentFlagLoader.fetchServiceAttachmentFlag(this.claimCode, (SharedViewModel) this.sharedViewModel.getValue());
        // The claim code doubles as the service code and the description as the provider name,
        // because the service and provider fields are hidden below.
        this.serviceCode = this.claimCode;
        setProviderName(this.claimDescription);
        String description = this.claimDescription;
        // The toolbar is an included layout, so its inner views are found on that container rather
        // than through the cache.
        View findCachedView = findCachedView(R.id.paramedical_claim_toolbar);
        setSupportActionBar((Toolbar) findCachedView.findViewById(R.id.main_toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(2131230976);
        }
        TextView toolbarTitle = (TextView) findCachedView.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(description);
        // Screen readers hear the description followed by a fixed suffix from a string resource.
        toolbarTitle.setContentDescription(description + ' ' + toolbarTitle.getResources().getString(2131820609));
        // The audit reuses the paramedical claim form; hide the sections that don't apply.
        TextView textView2 = (TextView) findCachedView(R.id.other_coverage_title);
        // Hidden sections take no layout space and leave no gaps.
        textView2.setVisibility(View.GONE);
        // Hidden views stay in the layout and keep their state; only their visibility changes.
        Switch switchR = (Switch) findCachedView(R.id.other_coverage_question);
        switchR.setVisibility(View.GONE);
        TextView textView3 = (TextView) findCachedView(R.id.other_coverage_second_question);
        textView3.setVisibility(View.GONE);
        Switch switchR2 = (Switch) findCachedView(R.id.other_coverage_third_question);
        switchR2.setVisibility(View.GONE);
        TextView textView4 = (TextView) findCachedView(R.id.other_coverage_fourth_question);
        textView4.setVisibility(View.GONE);
        MaterialButton nextButton = (MaterialButton) findCachedView(R.id.add_other_cvrg);
        nextButton.setVisibility(View.GONE);
        findCachedView = findCachedView(R.id.sc_paramedical_other_coverage_card);
        findCachedView.setVisibility(View.GONE);
        findCachedView = findCachedView(R.id.devider2);
        findCachedView.setVisibility(View.GONE);
        TextView textView5 = (TextView) findCachedView(R.id.service_type_title);
        textView5.setVisibility(View.GONE);
        TextInputLayout inputLayout = (TextInputLayout) findCachedView(R.id.paramedical_service_layout);
        inputLayout.setVisibility(View.GONE);
        inputLayout = (TextInputLayout) findCachedView(R.id.provider_name_layout);
        inputLayout.setVisibility(View.GONE);
        TextView textView6 = (TextView) findCachedView(R.id.blocked_prvdr_err);
        textView6.setVisibility(View.GONE);
        findCachedView = findCachedView(R.id.devider3);
        findCachedView.setVisibility(View.GONE);
        TextView textView7 = (TextView) findCachedView(R.id.lbl_expenses);
        textView7.setVisibility(View.GONE);
        // The expense list, its total, both expense error messages and the add-expense button are
        // hidden together.
        RecyclerView recyclerListView = (RecyclerView) findCachedView(R.id.recycle_view_expenses);
        recyclerListView.setVisibility(View.GONE);
        findCachedView = findCachedView(R.id.div_expense_items);
        findCachedView.setVisibility(View.GONE);
        ClaimTotalView claimTotalView = (ClaimTotalView) findCachedView(R.id.claim_total_holder);
        claimTotalView.setVisibility(View.GONE);
        findCachedView = findCachedView(R.id.div_total_amt);
        findCachedView.setVisibility(View.GONE);
        TextView textView8 = (TextView) findCachedView(R.id.expense_err);
        textView8.setVisibility(View.GONE);
        textView8 = (TextView) findCachedView(R.id.expense_daily_limit_err);
        textView8.setVisibility(View.GONE);
        nextButton = (MaterialButton) findCachedView(R.id.add_expns);
        nextButton.setVisibility(View.GONE);
        findCachedView = findCachedView(R.id.div4);
        findCachedView.setVisibility(View.GONE);
        textView7 = (TextView) findCachedView(R.id.lbl_rimbrsmnt);
        textView7.setVisibility(View.GONE);
        inputLayout = (TextInputLayout) findCachedView(R.id.ac_select_reimburse_input);
        inputLayout.setVisibility(View.GONE);
        findCachedView = findCachedView(R.id.div7);
        findCachedView.setVisibility(View.GONE);
        // Sets the notification scope to the audit-specific key.
        setNotificationScope("GB-OCSAudit");
        TextView textView9 = (TextView) findCachedView(R.id.lbl_optnl_dtl);
        // The optional-details label stays visible but shows no text.
        textView9.setText("");
        TextView textView13 = (TextView) findCachedView(R.id.lbl_attachment);
        textView13.setVisibility(View.GONE);
        ClaimTotalView attachmentTextGroup = (ClaimTotalView) findCachedView(R.id.audit_attachment_text_group);
        // The audit attachment text replaces the regular attachment label hidden above.
        attachmentTextGroup.setVisibility(View.VISIBLE);
        TextView textView10 = (TextView) findCachedView(R.id.lbl_audit_attachment_text);
        String str = getString(2131820900);
        // Each of the three audit texts is a string resource parsed as HTML, so markup in the
        // resource is rendered as styling.
        textView10.setText(HtmlCompat.fromHtml(str, 63));
        textView10 = (TextView) findCachedView(R.id.lbl_audit_attachment_text_2);
        String string = getString(2131820901);
        textView10.setText(HtmlCompat.fromHtml(string, 63));
        TextView textView11 = (TextView) findCachedView(R.id.lbl_audit_attachment_text_3);
        String string2 = getString(2131820902);
        textView11.setText(HtmlCompat.fromHtml(string2, 63));
        // This is the same id as the second audit text above, so the cache returns that same view
        // and the second paragraph becomes the click target.
        TextView textView12 = (TextView) findCachedView(R.id.lbl_audit_attachment_text_2);
        final Context context = this;
        // Opens the audit attachment info page.
        textView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The AUDIT_ATTACHMENT code matches a branch in RelationInfoActivity that fills in
                // the audit attachment title and body.
                Pair[] extras = {new Pair<>("RelationCode", "AUDIT_ATTACHMENT")};
                Intent infoIntent = new Intent(context, RelationInfoActivity.class);
                IntentExtras.putExtras(infoIntent, extras);
                context.startActivity(infoIntent);
            }
        });
    }

    @Override
    protected final boolean isFormComplete() {
        // The form is complete only when the member field holds non-whitespace text. For example,
        // "  " trims to length 0 and gives false, while " 12 " trims to "12" and gives true. No
        // other field is checked.
        boolean complete = false;
        EditText text = (AppCompatEditText) findCachedView(R.id.ac_select_member);
        CharSequence charSequence = StringsKt.trim(String.valueOf(text.getText())).toString();
        if (charSequence.length() > 0) {
            complete = true;
        }
        return complete;
    }
}
