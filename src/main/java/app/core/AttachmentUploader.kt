/*
 * Reacts to a new attachment body by posting it to the claims attachments endpoint and showing the
 * upload progress bar. A null body does nothing. The request carries bearer access and ID tokens
 * from UserContext, the last service code and device details. Its response goes to UploadCallback.
 * AttachmentsObserver hides the same progress bar whenever the attachment list changes.
 */
package app.core

import android.view.View
import android.widget.ProgressBar
import ca.teldelor.MobileGBRS.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.teldelor.mobile.gb.models.submitclaim.AttachmentBody
import com.teldelor.mobile.gb.models.submitclaim.UploadAttachment
import androidx.lifecycle.Observer

internal class AttachmentUploader(
    private val fragment: ClaimFormActivity
) : Observer<AttachmentBody?> {

    override fun onChanged(body: AttachmentBody?) {
        body?.let {

            // The host depends on the configured environment: CAE selects one host and any other
            // value selects the other. Both hosts share the same API path.
            val baseUrl = (if (EnvironmentConfig.instance.environment == Environment.CAE)
                "https://cae.mesh.api.insurer.example"
            else
                "https://cac.mesh.api.insurer.example") + "/v1/mobile/group_benefits/ca"

            val url = baseUrl + "/benefits/claims/attachments"

            if (UserContext.instance == null) {
                UserContext.instance = UserContext()
            }
            val authToken =
                "Bearer " + UserContext.instance.accessToken

            if (UserContext.instance == null) {
                UserContext.instance = UserContext()
            }
            val idToken =
                "Bearer " + UserContext.instance.idToken

            val serviceCode = ClaimFormActivity.getLastServiceCode()
            val deviceId = DeviceInfo.getDeviceId()
            val osVersion = DeviceInfo.osVersion
            val appVersion = DeviceInfo.platform

            // convert the attachment into a JsonObject using Gson
            val gson = Gson()
            // The attachment goes through Gson JSON and back, so the request body is a JsonObject
            // holding the fields Gson serialises from UploadAttachment.
            val fileAsJson = gson.toJson(UploadAttachment(it.fileName, it.attachment))
            val formBody = gson.fromJson(fileAsJson, JsonObject::class.java)

            val ud = ClaimApiService.client
                .uploadAttachment(
                    url,
                    authToken,
                    idToken,
                    serviceCode,
                    deviceId,
                    osVersion,
                    appVersion,
                    formBody
                )

            // The call runs asynchronously, so the spinner below appears as soon as the call is
            // enqueued, not when it completes.
            ud.enqueue(UploadCallback(it))

            fragment.findViewById<ProgressBar>(R.id.attachment_upload_progress)
                .visibility = View.VISIBLE
        }
    }
}
