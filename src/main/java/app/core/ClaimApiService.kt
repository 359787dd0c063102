package app.core

import com.google.gson.JsonObject
import com.teldelor.mobile.gb.models.submitclaim.AttachmentBaseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Claim attachment upload (AttachmentUploader): the file, base64 in its JSON body, goes with the
 * service code of the claim type last chosen.
 */
interface ClaimApiService {

    @POST
    fun uploadAttachment(@Url url: String,
                         @Header("Authorization") authorization: String,
                         @Header("x-Authorization") idToken: String,
                         @Header("x-service-code") serviceCode: String?,
                         @Header("x-device-id") deviceId: String?,
                         @Header("x-os-version") osVersion: String?,
                         @Header("x-platform") platform: String?,
                         @Body attachment: JsonObject): Call<AttachmentBaseModel>

    companion object {
        /** One client for every upload; Retrofit's base URL is unused, as every call gives its full URL. */
        val client: ClaimApiService by lazy {
            RetrofitFactory.create(ApiConfig.getBaseUrl() + "/").create(ClaimApiService::class.java)
        }
    }
}
