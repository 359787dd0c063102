/*
 * Declares the reimbursement-options GET as a suspend function returning the raw Retrofit
 * Response. An error status therefore arrives as a Response to inspect rather than as an
 * exception. The URL comes in whole per call, beside the bearer tokens and device headers.
 */
package app.core

import com.teldelor.mobile.gb.models.submitclaim.reimbursement.ReimbursementResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The reimbursement options of the member's plan (ReimbursementRepository).
 */
interface ReimbursementApi {

    @GET
    suspend fun getReimbursementOptions(@Url url: String,
                                        @Header("Authorization") authorization: String,
                                        @Header("x-Authorization") idToken: String,
                                        @Header("x-device-id") deviceId: String?,
                                        @Header("x-platform") platform: String?,
                                        @Header("x-app-version") appVersion: String?): Response<ReimbursementResponse>
}
