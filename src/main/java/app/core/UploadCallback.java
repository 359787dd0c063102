package app.core;

import androidx.lifecycle.LiveData;

import com.teldelor.mobile.gb.models.submitclaim.AttachmentBaseModel;
import com.teldelor.mobile.gb.models.submitclaim.AttachmentBody;
import com.teldelor.mobile.gb.models.submitclaim.AttachmentResponse;
import com.teldelor.mobile.gb.models.submitclaim.SuccesfullUpload;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Handles the reply to one attachment upload. The body passed in supplies the names recorded on
 * success.
 */
public final class UploadCallback implements Callback<AttachmentBaseModel> {
    public UploadCallback(AttachmentBody attachmentBody) {
        this.attachmentBody = attachmentBody;
    }

    private AttachmentBody attachmentBody;

    @Override
    public void onFailure(Call<AttachmentBaseModel> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        t.getMessage();
        Intrinsics.checkExpressionValueIsNotNull(SessionManager2.getInstance(), "Navigation.getInstance()");
        // The trace comes from a new Throwable, so it points at this callback rather than at t.
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        Intrinsics.checkExpressionValueIsNotNull(stackTraceElements, "Throwable().stackTrace");
        ErrorReporter.reportMessage(stackTraceElements, AppUtils.getLoggedUrl(call));
        ClaimSessionManager claimSessionManager = ClaimSessionManager.instance;
        ClaimSessionManager.getPlacementValid().setValue(true);
        ClaimSessionManager.getAttachmentsValid().setValue(false);
    }

    @Override
    public void onResponse(Call<AttachmentBaseModel> call, Response<AttachmentBaseModel> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Only statuses 200 to 299 count as success. Every other code falls through to error
        // reporting.
        if ((response.rawResponse.code >= 200 && response.rawResponse.code < 300)) {
            AttachmentBaseModel attachmentBaseModel = response.body;
            AttachmentResponse it = null;
            if (attachmentBaseModel != null) {
                it = attachmentBaseModel.getAttachmentResponse();
            }
            SuccesfullUpload succesfullUpload = null;
            // A success record is made only when the body holds an attachment response. Its id is
            // paired with the last service code.
            if (it != null) {
                int attachmentId = it.getAttachmentId();
                ClaimFormActivity.Companion companion = ClaimFormActivity.companion3;
                String str = ClaimFormActivity.getLastServiceCode();
                String fileName = attachmentBody.getFileName();
                succesfullUpload = new SuccesfullUpload(attachmentId, str, fileName);
            }
            SuccesfullUpload it2 = succesfullUpload;
            if (it2 != null) {
                ClaimSessionManager claimSessionManager = ClaimSessionManager.instance;
                ClaimSessionManager.getSuccessfulUploads().add(it2);
            }
            // Both flags are cleared on every 2xx reply, even when no record was added.
            ClaimSessionManager claimSessionManager2 = ClaimSessionManager.instance;
            ClaimSessionManager.getAttachmentsValid().setValue(false);
            ClaimSessionManager claimSessionManager3 = ClaimSessionManager.instance;
            ClaimSessionManager.getPlacementValid().setValue(false);
            // An unset live value counts as no list yet
            Object data = ClaimSessionManager.getAttachmentsLiveData().mData;
            if ((data == LiveData.NOT_SET ? null : data) == null) {
                // An empty list is created so the add below has a target.
                ClaimSessionManager.setAttachments(new ArrayList<Triple2<String, String, Boolean>>());
            }

            ClaimSessionManager claimSessionManager4 = ClaimSessionManager.instance;
            // The UI entry is appended even when the body held no attachment response.
            ClaimSessionManager.getAttachments().add(new Triple2<String, String, Boolean>(attachmentBody.getFileNameUI(), attachmentBody.getFilePathUI(), attachmentBody.getGalleryUI()));
            ClaimSessionManager claimSessionManager5 = ClaimSessionManager.instance;
            // Setting the same list again makes observers see the appended entry.
            ClaimSessionManager.getAttachmentsMutable().setValue(ClaimSessionManager.getAttachments());
            return;
        }
        Intrinsics.checkExpressionValueIsNotNull(SessionManager2.getInstance(), "Navigation.getInstance()");
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        Intrinsics.checkExpressionValueIsNotNull(stackTraceElements, "Throwable().stackTrace");
        // Every non-2xx status is reported, including 417.
        ErrorReporter.reportResponse(stackTraceElements, response);
        ClaimSessionManager claimSessionManager222 = ClaimSessionManager.instance;
        // Status 417 sets only attachmentsValid. Any other error status sets placementValid
        // instead.
        boolean statusMsg = response.rawResponse.code == 417;
        if (statusMsg) {
            ClaimSessionManager claimSessionManager6 = ClaimSessionManager.instance;
            ClaimSessionManager.getAttachmentsValid().setValue(true);
            return;
        }
        ClaimSessionManager claimSessionManager7 = ClaimSessionManager.instance;
        ClaimSessionManager.getPlacementValid().setValue(true);
    }
}
