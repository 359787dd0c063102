/*
 * Retrofit callback for an attachment upload that writes the outcome into ClaimSession's shared
 * static state. A transport failure is reported and sets placementValid true and attachmentsValid
 * false. A 2xx reply records the upload when the body carries an attachment response. It clears
 * both flags, appends the file's UI name, path and gallery flag to the attachments list, and
 * republishes that list. Any other status is reported and sets attachmentsValid for 417 or
 * placementValid otherwise.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Triple;

import androidx.lifecycle.LiveData;

import com.teldelor.mobile.gb.models.submitclaim.AttachmentBaseModel;
import com.teldelor.mobile.gb.models.submitclaim.AttachmentBody;
import com.teldelor.mobile.gb.models.submitclaim.AttachmentResponse;
import com.teldelor.mobile.gb.models.submitclaim.SuccesfullUpload;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.ArrayList;

public final class UploadCallback implements Callback<AttachmentBaseModel> {
    public UploadCallback(AttachmentBody attachmentBody) {
        this.attachmentBody = attachmentBody;
    }

    /**
     * Request body for this upload. Its file name goes into the upload record, and its UI fields
     * go into the attachments list.
     */
    private AttachmentBody attachmentBody;

    @Override
    public void onFailure(Call<AttachmentBaseModel> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        t.getMessage();
        Intrinsics.checkExpressionValueIsNotNull(AppTracker.getInstance(), "AppTracker.getInstance()");
        // The stack comes from a new Throwable, so it shows this callback's call site rather than
        // the trace of t.
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        Intrinsics.checkExpressionValueIsNotNull(stackTraceElements, "Throwable().stackTrace");
        ErrorReporter.reportMessage(stackTraceElements, ErrorConverter.getLoggedUrl(call));
        ClaimSession claimSessionManager = ClaimSession.INSTANCE;
        ClaimSession.getPlacementValid().setValue(true);
        ClaimSession.getAttachmentsValid().setValue(false);
    }

    @Override
    public void onResponse(Call<AttachmentBaseModel> call, Response<AttachmentBaseModel> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Accepts 200 to 299 from the raw HTTP response, so 201 passes while 300 or 417 falls
        // through to the error path.
        if ((response.raw().code() >= 200 && response.raw().code() < 300)) {
            AttachmentBaseModel attachmentBaseModel = response.body();
            AttachmentResponse it = null;
            // A missing body or attachment response leaves the upload record null and skips adding
            // it, but the flags and attachments list are still updated below.
            if (attachmentBaseModel != null) {
                it = attachmentBaseModel.getAttachmentResponse();
            }
            SuccesfullUpload succesfullUpload = null;
            if (it != null) {
                int attachmentId = it.getAttachmentId();
                ClaimFormActivity.Companion companion = ClaimFormActivity.Companion;
                String str = ClaimFormActivity.getLastServiceCode();
                String fileName = attachmentBody.getFileName();
                succesfullUpload = new SuccesfullUpload(attachmentId, str, fileName);
            }
            SuccesfullUpload it2 = succesfullUpload;
            if (it2 != null) {
                ClaimSession claimSessionManager = ClaimSession.INSTANCE;
                ClaimSession.getSuccessfulUploads().add(it2);
            }
            ClaimSession claimSessionManager2 = ClaimSession.INSTANCE;
            ClaimSession.getAttachmentsValid().setValue(false);
            ClaimSession claimSessionManager3 = ClaimSession.INSTANCE;
            ClaimSession.getPlacementValid().setValue(false);
            // An unset live value counts as no list yet
            Object data = ClaimSession.getAttachmentsLiveData().getValue();
            if (data == null) {
                // When nothing has been published yet, a new empty list is stored before the
                // append below.
                ClaimSession.setAttachments(new ArrayList<Triple<String, String, Boolean>>());
            }

            ClaimSession claimSessionManager4 = ClaimSession.INSTANCE;
            ClaimSession.getAttachments().add(new Triple<String, String, Boolean>(attachmentBody.getFileNameUI(), attachmentBody.getFilePathUI(), attachmentBody.getGalleryUI()));
            ClaimSession claimSessionManager5 = ClaimSession.INSTANCE;
            // Sets the list again after the in-place add, so the mutable holder's value includes
            // the new entry.
            ClaimSession.getAttachmentsMutable().setValue(ClaimSession.getAttachments());
            return;
        }
        Intrinsics.checkExpressionValueIsNotNull(AppTracker.getInstance(), "AppTracker.getInstance()");
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        Intrinsics.checkExpressionValueIsNotNull(stackTraceElements, "Throwable().stackTrace");
        ErrorReporter.reportResponse(stackTraceElements, response);
        ClaimSession claimSessionManager222 = ClaimSession.INSTANCE;
        // For example, 417 sets attachmentsValid true and returns, while 500 skips this branch and
        // sets placementValid true instead.
        boolean statusMsg = response.raw().code() == 417;
        if (statusMsg) {
            ClaimSession claimSessionManager6 = ClaimSession.INSTANCE;
            ClaimSession.getAttachmentsValid().setValue(true);
            return;
        }
        ClaimSession claimSessionManager7 = ClaimSession.INSTANCE;
        ClaimSession.getPlacementValid().setValue(true);
    }
}
