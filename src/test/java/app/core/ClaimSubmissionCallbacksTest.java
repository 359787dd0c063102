/*
 * Hands a successful Retrofit Response straight to each callback's onResponse, so no request is
 * sent, and checks where the result lands. The upload test reads back the static ClaimSession
 * state. The submission test gives the callback its own MutableLiveData holder and reads that.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.teldelor.mobile.gb.models.submitclaim.AttachmentBaseModel;
import com.teldelor.mobile.gb.models.submitclaim.AttachmentBody;
import com.teldelor.mobile.gb.models.submitclaim.AttachmentResponse;
import com.teldelor.mobile.gb.models.submitclaim.SubmitClaimServiceBaseResponse;
import com.teldelor.mobile.gb.models.submitclaim.SuccesfullUpload;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Triple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.Response;

/** Replies to an attachment upload and to a claim submission reach the claim session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClaimSubmissionCallbacksTest {

    @Test
    public void anAcceptedUploadIsRecordedWithItsIdAndListed() {
        AttachmentBody body = new AttachmentBody("receipt.jpg", "AAAA", "Receipt", "content://receipt", true);
        AttachmentResponse accepted = new AttachmentResponse(7, 1001, "", "", "receipt.jpg", 12, "2026-12-17", 0, 0, "");
        // Creating a Retrofit Call does not run it; it only fills the call argument that
        // onResponse expects.
        Call<AttachmentBaseModel> call = ClaimApiService.Companion.getClient().uploadAttachment(
                ApiConfig.BenefitUrls.getClaimsUrl() + "attachments", "Bearer a", "Bearer i", "", "", "", "", new JsonObject());

        new UploadCallback(body).onResponse(call, Response.success(new AttachmentBaseModel(Collections.<String>emptyList(), accepted)));

        ArrayList<SuccesfullUpload> uploads = ClaimSession.getSuccessfulUploads();
        // ClaimSession is static and is not cleared here, so the test reads the newest entry
        // rather than assuming the list holds only one.
        SuccesfullUpload recorded = uploads.get(uploads.size() - 1);
        assertEquals(7, recorded.getAttachmentId());
        assertEquals("receipt.jpg", recorded.getFileName());
        // The Triple's label, URI string and flag exist only in the AttachmentBody, so the listed
        // entry is built from the request body, not from the response.
        assertTrue(ClaimSession.getAttachmentsLiveData().getValue().contains(new Triple<>("Receipt", "content://receipt", true)));
        assertEquals(Boolean.FALSE, ClaimSession.getAttachmentsValid().getValue());
    }

    @Test
    public void anAcceptedClaimReachesItsHolderWithTheConfirmationNumber() {
        MutableLiveData<SubmitClaimServiceBaseResponse> holder = new MutableLiveData<>();
        SubmitClaimServiceBaseResponse accepted = new SubmitClaimServiceBaseResponse(Collections.emptyList(), 4711, Collections.emptyList());

        // A null Call is passed; the success path reads only the response body.
        new SubmitClaimCallback(holder).onResponse(null, Response.success(accepted));

        assertEquals(4711, holder.getValue().getConfirmationNumber());
    }
}
