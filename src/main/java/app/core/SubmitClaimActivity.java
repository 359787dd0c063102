package app.core;

import android.text.Html;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.teldelor.mobile.gb.models.submitclaim.Dailylimit;

import ca.teldelor.MobileGBRS.R;

/**
 * Base of the claim forms that are not a claim type of their own (estimate, out of country, audit
 * of a previous claim). They use the claim form, hide the parts they do not need, and pick in
 * observeViewModel which parts of the form's set-up below they run.
 */
public abstract class SubmitClaimActivity extends ClaimFormActivity {

    /** The member said the other plan was already claimed. */
    public static boolean isOtherCoverageSelected() {
        return otherCoverageSelected;
    }

    /** The claim is for the first covered person until another is picked, as on the claim form. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void observeCoveredPersons() {
        sharedViewModel.getValue().getCoveredPersons().observe(this, (Observer) new CoveredPersonsObserver(this));
    }

    /** The progress dialog shows while the shared model loads. */
    protected void observeLoading() {
        sharedViewModel.getValue().isLoading().observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                showProgressDialog(false);
            } else {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Nothing in the app says what this warning watches (no duplicate check exists client-side; the
     * server refuses a duplicate claim on submission), so the estimate form has nothing to observe.
     */
    protected void observeDuplicateWarning() {
    }

    /** An attachment picked is uploaded and listed, as on the claim form. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void observeAttachments() {
        ClaimSession.getAttachmentBodyLiveData().observe(this, new AttachmentUploader(this));
        ClaimSession.getAttachmentsLiveData().observe(this, (Observer) new AttachmentsObserver(this));
    }

    /** The claim number that the submission is sent under. */
    protected void loadOcsNumber() {
        sharedViewModel.getValue().getOCSNumber(new OcsNumberRepository());
    }

    /** The claim type's attachment instructions stand in the optional-details label. */
    protected void observeAttachmentInstructions() {
        sharedViewModel.getValue().getAttachmentInstructions().observe(this, instructions -> {
            TextView label = (TextView) findCachedView(R.id.lbl_optnl_dtl);
            label.setText(instructions == null ? "" : Html.fromHtml(instructions, Html.FROM_HTML_MODE_LEGACY));
        });
    }

    /** The reimbursement chosen comes back to the form (its field's click opens the choice). */
    protected void bindClickListeners() {
        ClaimSession.getStringLiveData().observe(this, new ReimburseSelectionObserver(this));
    }

    /** The daily limit of the claim type, when the server sends one. */
    protected void observeExpenseFlags() {
        sharedViewModel.getValue().getDailyLimit().observe(this, (Dailylimit limit) -> {
            if (limit != null) {
                setDailyLimit(limit.getAmount());
            }
        });
    }

    /** An attachment whose name is too long shows its error under the attachments. */
    protected void observeNameLengthError() {
        sharedViewModel.getValue().getAttachmentNameLengthError().observe(this, error ->
                showAttachmentError(Boolean.TRUE.equals(error), R.string.attchmnt_name_lngth_err));
    }

    /** An attachment that is too large shows its error under the attachments. */
    protected void observeSizeError() {
        sharedViewModel.getValue().getAttachmentSizeError().observe(this, error ->
                showAttachmentError(Boolean.TRUE.equals(error), R.string.attachment_size_error));
    }

    private void showAttachmentError(boolean show, int messageRes) {
        if (show) {
            setRequiredText(getString(messageRes));
        } else {
            updateRequiredIndicator();
        }
    }
}
