/*
 * Shows the outcome screen after a claim is submitted, picking title, icon, texts and visible
 * views from an integer result type in the intent, and reports that outcome to analytics. onCreate
 * reads the extras and sets up the toolbar. One switch then fills the shared views for success
 * (0), audit (1), COB (3), waiting (6) or, for any other value, failure. onResume reports a screen
 * name from the same mapping, and both the up arrow and back run returnToHome, which empties the
 * claim and user state and starts the landing screen. All views are fetched through
 * findCachedView, which keeps findViewById results per id and must only run after setContentView.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.models.submitclaim.Provider;
import com.teldelor.mobile.grs.contactUs.activity.ContactUsActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;

public final class ClaimSubmittedActivity extends BaseActivity2 {
    /**
     * Result code from the "Success" extra. It is -1 until onCreate, and also when the extra is
     * absent, which sends both switches to the failure branch.
     */
    private int resultType = -1;
    /**
     * Confirmation number from the intent, 0 when absent; it is shown in the success, audit and
     * waiting texts.
     */
    private int confirmationNumber;
    /**
     * Lazily created map from view id to the View found for it, filled only by findCachedView.
     */
    private HashMap viewCache11;

    @Override
    @SuppressLint("DefaultLocale")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before any findCachedView call, because lookups run against this layout and
        // whatever they find stays in the cache.
        setContentView(R.layout.activity_sbmt_claim_success);

        resultType = getIntent().getIntExtra("Success", -1);
        confirmationNumber = getIntent().getIntExtra("ConfirmationNumber", 0);

        final int resultTypeVal = resultType;
        // The toolbar is an included container, so its Toolbar and title are searched for inside
        // it rather than across the whole activity.
        View uiLocalView = this.findCachedView(R.id.sbmt_claim_success_toolbar);
        Toolbar menuBar = uiLocalView.findViewById(R.id.main_toolbar);
        setSupportActionBar(menuBar);
        ActionBar actionBarObj = this.getSupportActionBar();
        // getSupportActionBar can return null, so each use is guarded; it is fetched again before
        // setting the indicator.
        if (actionBarObj != null) {
            actionBarObj.setDisplayHomeAsUpEnabled(true);
        }

        actionBarObj = this.getSupportActionBar();
        if (actionBarObj != null) {
            actionBarObj.setHomeAsUpIndicator(R.drawable.ic_up);
        }

        final TextView titleView = uiLocalView.findViewById(R.id.toolbar_title);
        String title;
        // Values other than 0, 1, 3 and 6 (for example -1 for a missing extra, or 2) get the
        // failure title, matching the default branch below.
        switch (resultTypeVal) {
            case 0:
                title = titleView.getResources().getString(R.string.submit_claim_titles_success_title);
                break;
            case 1:
                title = "Audit";
                break;
            case 3:
                title = this.getString(R.string.submit_claim_titles_cob_success_title);
                break;
            case 6:
                title = this.getString(R.string.submit_claim_titles_waiting_title);
                break;
            default:
                title = titleView.getResources().getString(R.string.submit_claim_titles_failure_title);
        }
        titleView.setText(title);
        // The accessibility text is the title, a space and the TALKBACK_HEADING string, so a
        // screen reader reads the title followed by that heading word.
        final StringBuilder description = new StringBuilder();
        description.append(titleView.getText());
        description.append(' ');
        description.append(titleView.getResources().getString(R.string.TALKBACK_HEADING));
        titleView.setContentDescription(description.toString());
        // Each branch sets the visibility of the labels it uses and hides the others, because one
        // layout serves every outcome.
        switch (resultTypeVal) {
            case 0: {
                ((ImageView) this.findCachedView(R.id.img_success)).setImageResource(R.drawable.bg_success_tick);
                final AnalyticsConfig analyticsConfig = AnalyticsConfig.getInstance();
                Pair<String, String> successPair = new Pair<>("gb.submitted.claim.response.type", "Success");
                // One-entry parameter map for the analytics event. Each branch sends the same
                // event name with a different response-type value, and only when analytics is
                // enabled.
                Map successMap = Collections.singletonMap(successPair.getFirst(), successPair.getSecond());
                if (analyticsConfig.enabled) {
                    Analytics.trackEvent("gb.submitted.claim", successMap);
                }

                final TextView successDone = (TextView) this.findCachedView(R.id.lbl_done);
                successDone.setText(this.getString(R.string.submit_claim_success_done));
                successDone.setVisibility(View.VISIBLE);

                TextView secondLabel = (TextView) this.findCachedView(R.id.lbl_2);
                secondLabel.setVisibility(View.GONE);

                TextView footer = (TextView) this.findCachedView(R.id.cmpltn_footer);
                footer.setVisibility(View.GONE);

                TextView footer1 = (TextView) this.findCachedView(R.id.tv_footer1_success);
                footer1.setVisibility(View.VISIBLE);

                TextView footer2 = (TextView) this.findCachedView(R.id.tv_footer2_success);
                footer2.setVisibility(View.VISIBLE);

                Button uiLocalButton = (Button) this.findCachedView(R.id.redirect_contact_us);
                uiLocalButton.setVisibility(View.GONE);

                TextView confirmationView = (TextView) this.findCachedView(R.id.lbl_succes_cnfrmtn_num);
                // The confirmation number is formatted into the message as its decimal string, and
                // the same string is searched for below to place the span.
                String successText = this.getString(R.string.sbmt_resp_audit_body1, String.valueOf(confirmationNumber));
                CharSequence sequence = successText;
                // shrink the confirmation number inside the message
                SpannableStringBuilder builder = new SpannableStringBuilder(sequence);
                // Shrinks the first occurrence of the number to 80% size. For 123456, the span
                // covers the six characters starting where "123456" first appears in the message.
                builder.setSpan(new RelativeSizeSpan(0.8F), successText.indexOf(String.valueOf(confirmationNumber)), successText.indexOf(String.valueOf(confirmationNumber)) + String.valueOf(confirmationNumber).length(), 33);
                confirmationView.setText(builder);
                confirmationView.setVisibility(View.VISIBLE);

                ((TextView) this.findCachedView(R.id.tv_footer2_success))
                        .setText(HtmlCompat.fromHtml(this.getString(R.string.claim_submit_resp_success_footer2), 0));
                break;
            }
            case 1: {
                final AnalyticsConfig analyticsConfig1 = AnalyticsConfig.getInstance();
                Pair<String, String> auditPair = new Pair<>("gb.submitted.claim.response.type", "Audit");
                Map auditMap = Collections.singletonMap(auditPair.getFirst(), auditPair.getSecond());
                if (analyticsConfig1.enabled) {
                    Analytics.trackEvent("gb.submitted.claim", auditMap);
                }

                TextView auditFooter = (TextView) this.findCachedView(R.id.cmpltn_footer);
                auditFooter.setText(this.getString(R.string.sbmt_audit_resp_footer));
                // Audit and COB footers share the colorHeaderGray2 text color.
                auditFooter.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.colorHeaderGray2));
                auditFooter.setVisibility(View.VISIBLE);

                Button uiLocalButton = (Button) this.findCachedView(R.id.redirect_contact_us);
                uiLocalButton.setVisibility(View.GONE);

                TextView successDone = (TextView) this.findCachedView(R.id.lbl_done);
                successDone.setText(this.getString(R.string.sbmt_audit_resp_title1));
                successDone.setVisibility(View.VISIBLE);

                TextView auditBody = (TextView) this.findCachedView(R.id.lbl_2);
                // In the audit case the number goes into the second label as plain text, with no
                // size span.
                auditBody.setText(this.getString(R.string.sbmt_resp_audit_body1, String.valueOf(confirmationNumber)));
                auditBody.setVisibility(View.VISIBLE);

                ((ImageView) this.findCachedView(R.id.img_success)).setImageResource(R.drawable.audit_icon);

                TextView txtTypeSpecificResponseMessage = (TextView) this.findCachedView(R.id.lbl_succes_cnfrmtn_num);
                new AmountFormatter();
                // The header is formatted with the date returned by AmountFormatter's static
                // getExpiryDate.
                txtTypeSpecificResponseMessage.setText(this.getString(R.string.sbmt_audit_resp_header2, AmountFormatter.getExpiryDate()));
                txtTypeSpecificResponseMessage.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                final AnalyticsConfig analyticsConfig2 = AnalyticsConfig.getInstance();
                Pair<String, String> cobPair = new Pair<>("gb.submitted.claim.response.type", "COB");
                Map cobMap = Collections.singletonMap(cobPair.getFirst(), cobPair.getSecond());
                if (analyticsConfig2.enabled) {
                    Analytics.trackEvent("gb.submitted.claim", cobMap);
                }

                String patientName = this.getIntent().getStringExtra("PatientName");
                String otherCoverage = this.getIntent().getStringExtra("OtherCoverage");
                String lowerCoverage;
                // The coverage extra may be missing, so it is lowercased only when present.
                if (otherCoverage != null) {
                    lowerCoverage = otherCoverage.toLowerCase();
                } else {
                    lowerCoverage = null;
                }

                // The lowercased value is compared case-sensitively with the resource text. The
                // replacement therefore applies only when that resource text is itself lower-case
                // and equal to it.
                if (lowerCoverage != null && lowerCoverage.equals(this.getString(R.string.submit_claim_acc_select))) {
                    otherCoverage = this.getString(R.string.submit_claim_acd);
                }

                TextView confirmationView = (TextView) this.findCachedView(R.id.lbl_succes_cnfrmtn_num);
                // The COB outcome shows no confirmation number.
                confirmationView.setVisibility(View.GONE);

                ((ImageView) this.findCachedView(R.id.img_success)).setImageResource(R.drawable.warning_icon);
                TextView cobTitle = (TextView) this.findCachedView(R.id.lbl_done);
                // A missing patient name is formatted as an empty string rather than the text
                // "null".
                cobTitle.setText(this.getString(R.string.submit_claim_cob_success_title, patientName == null ? "" : patientName));
                // Sets the COB title's size to 24; no other branch changes this label's text size.
                cobTitle.setTextSize(2, 24.0F);
                cobTitle.setVisibility(View.VISIBLE);

                TextView cobSubtext = (TextView) this.findCachedView(R.id.lbl_2);
                cobSubtext.setText(this.getString(R.string.submit_claim_cob_subtext));
                cobSubtext.setVisibility(View.VISIBLE);

                TextView cobFooter = (TextView) this.findCachedView(R.id.cmpltn_footer);
                // Both format arguments fall back to empty strings when missing. otherCoverage may
                // already have been swapped for the submit_claim_acd text above.
                cobFooter.setText(this.getString(R.string.submit_claim_cob_footer, patientName == null ? "" : patientName, otherCoverage == null ? "" : otherCoverage));
                cobFooter.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.colorHeaderGray2));
                cobFooter.setVisibility(View.VISIBLE);

                Button uiLocalButton = (Button) this.findCachedView(R.id.redirect_contact_us);
                uiLocalButton.setVisibility(View.GONE);
                break;
            }
            case 6: {
                TextView waitingFooter = (TextView) this.findCachedView(R.id.cmpltn_footer);
                waitingFooter.setVisibility(View.GONE);

                final AnalyticsConfig analyticsConfig3 = AnalyticsConfig.getInstance();
                Pair<String, String> waitingPair = new Pair<>("gb.submitted.claim.response.type", "Waiting");
                Map waitingMap = Collections.singletonMap(waitingPair.getFirst(), waitingPair.getSecond());
                if (analyticsConfig3.enabled) {
                    Analytics.trackEvent("gb.submitted.claim", waitingMap);
                }

                Button uiLocalButton = (Button) this.findCachedView(R.id.redirect_contact_us);
                uiLocalButton.setVisibility(View.VISIBLE);
                // Only the waiting outcome shows the contact button. Tapping it opens
                // ContactUsActivity with a "ClaimError" extra set to true.
                uiLocalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        final Context context = ClaimSubmittedActivity.this;
                        final Pair[] extras = new Pair[1];
                        final Boolean claimError = Boolean.TRUE;
                        extras[0] = new Pair<>("ClaimError", claimError);
                        final Intent intent = new Intent(context, ContactUsActivity.class);
                        IntentExtras.putExtras(intent, extras);
                        context.startActivity(intent);
                    }
                });

                TextView waitingTitle = (TextView) this.findCachedView(R.id.lbl_done);
                waitingTitle.setText(this.getString(R.string.submit_claim_waiting_done));
                waitingTitle.setVisibility(View.VISIBLE);

                TextView waitingText = (TextView) this.findCachedView(R.id.lbl_2);
                // Here the confirmation number goes into the second label, while the confirmation
                // view below shows only the reference-number caption.
                waitingText.setText(this.getString(R.string.sbmt_text_wait, String.valueOf(confirmationNumber)));
                waitingText.setVisibility(View.VISIBLE);

                ((ImageView) this.findCachedView(R.id.img_success)).setImageResource(R.drawable.warning_icon);
                TextView confirmationView = (TextView) this.findCachedView(R.id.lbl_succes_cnfrmtn_num);
                confirmationView.setVisibility(View.VISIBLE);
                confirmationView.setText(this.getString(R.string.submit_claim_reference_number));
                break;
            }
            default: {
                Button uiLocalButton = (Button) this.findCachedView(R.id.redirect_contact_us);
                uiLocalButton.setVisibility(View.GONE);

                final AnalyticsConfig analyticsConfig4 = AnalyticsConfig.getInstance();
                Pair<String, String> failurePair = new Pair<>("gb.submitted.claim.response.type", "Failure");
                Map failureMap = Collections.singletonMap(failurePair.getFirst(), failurePair.getSecond());
                if (analyticsConfig4.enabled) {
                    Analytics.trackEvent("gb.submitted.claim", failureMap);
                }

                ((ImageView) this.findCachedView(R.id.img_success)).setImageResource(R.drawable.warning_icon);
                TextView failureTitle = (TextView) this.findCachedView(R.id.lbl_done);
                failureTitle.setText(this.getString(R.string.claim_submit_add_documents));
                failureTitle.setVisibility(View.VISIBLE);

                TextView failureBody = (TextView) this.findCachedView(R.id.lbl_2);
                failureBody.setText(this.getString(R.string.claim_submit_resp_failure_body1));
                failureBody.setVisibility(View.VISIBLE);

                TextView confirmationView = (TextView) this.findCachedView(R.id.lbl_succes_cnfrmtn_num);
                confirmationView.setVisibility(View.GONE);

                TextView failureFooter = (TextView) this.findCachedView(R.id.cmpltn_footer);
                failureFooter.setVisibility(View.GONE);

                // Only the failure branch drops the stored submission response here; the other
                // outcomes keep it until returnToHome.
                ClaimSession.INSTANCE.clearResponse();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Screen names follow the same mapping as onCreate, so a missing or unknown result type is
        // reported as failure. This runs on every resume, not only the first.
        switch (this.resultType) {
            case 0:
                if (AnalyticsConfig.getInstance().enabled) {
                    Analytics.trackScreen("GB SAC Success", null);
                    // Returning here ends the method exactly as break would.
                    return;
                }
                break;
            case 1:
                if (AnalyticsConfig.getInstance().enabled) {
                    Analytics.trackScreen("GB SAC Audit", null);
                    return;
                }
                break;
            case 3:
                if (AnalyticsConfig.getInstance().enabled) {
                    Analytics.trackScreen("GB SAC COB", null);
                    return;
                }
                break;
            case 6:
                if (AnalyticsConfig.getInstance().enabled) {
                    Analytics.trackScreen("GB SAC Waiting", null);
                    return;
                }
                break;
            default:
                if (AnalyticsConfig.getInstance().enabled) {
                    Analytics.trackScreen("GB SAC Failure", null);
                    return;
                }
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Returns true to mark up navigation as handled; this method starts the landing screen and
        // calls no finish itself.
        returnToHome();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs first, then the claim state is reset and the landing
        // screen is started.
        super.onBackPressed();
        returnToHome();
    }

    private final void returnToHome() {
        // UserContext.instance is a lazily created static, so it is null-checked and created if
        // needed before each map is cleared.
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext.instance.amountsByCode.clear();
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext.instance.limitsByCode.clear();
        // Resets the in-progress claim data held by ClaimSession: attachment body, expenses,
        // attachments, questions, download, response and attach results.
        ClaimSession.INSTANCE.clearAttachmentBody();
        ClaimSession.INSTANCE.clearExpensesIfPresent();
        ClaimSession.INSTANCE.clearAttachmentsList();
        ClaimSession.INSTANCE.resetQuestions();
        ClaimSession.INSTANCE.clearAttachmentsCollection();
        ClaimSession.INSTANCE.clearDownloadResult();
        ClaimSession.INSTANCE.clearResponse();
        ClaimSession.INSTANCE.clearAttachResult();

        // Both validity flags are set to false rather than cleared.
        ClaimSession.INSTANCE.getPlacementValid().setValue(Boolean.FALSE);
        ClaimSession.INSTANCE.getAttachmentsValid().setValue(Boolean.FALSE);

        ClaimSession.INSTANCE.setStringValue((String)null);
        ClaimSession.INSTANCE.setProvider((Provider)null);
        ClaimSession.INSTANCE.setSubmitting(false);
        // Other-info is reset to three empty strings, not to null.
        ClaimSession.INSTANCE.postOtherInfo(new Triple<String, String, String>("", "", ""));
        final SubmitClaimLandingActivity.Companion companion = SubmitClaimLandingActivity.Companion;
        final Context context = this;
        final Intent intent = new Intent(context, SubmitClaimLandingActivity.class);
        // Both extras are set to true. All session state above is reset before this activity is
        // started.
        intent.putExtra("Return_from_add_expense", true);
        intent.putExtra("clearSavedClaim", true);
        intent.addFlags(67108864);
        intent.addFlags(268435456);
        startActivity(intent);
    }

    /**
     * Returns the view for an id, calling findViewById only on the first lookup. A null result is
     * stored too, but get then returns null again, so missing ids are searched on every call.
     * Cached views last for the activity's lifetime, so they belong to the layout set in onCreate.
     */
    public final View findCachedView(int i) {
        if (this.viewCache11 == null) {
            this.viewCache11 = new HashMap();
        }
        View v = (View)this.viewCache11.get(i);
        if (v == null) {
            v = this.findViewById(i);
            this.viewCache11.put(i, v);
        }

        return v;
    }
}
