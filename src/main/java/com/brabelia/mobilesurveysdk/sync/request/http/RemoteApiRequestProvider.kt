/*
 * Runs the SDK's sync HTTP calls, each in a coroutine started with GlobalScope.async that returns
 * a Deferred. Every public call checks connectivity first, then gets its URL from ApiUrlBuilder,
 * then passes the request to the shared HttpApiRequest client and awaits the response. Only the
 * package download and the respondent upload add an Authorization header, which loadAuthHeaders
 * resolves before the request goes out. Any failure, including the connectivity SdkException, is
 * held in the returned Deferred and is thrown when the caller awaits it.
 */
package com.brabelia.mobilesurveysdk.sync.request.http

import com.brabelia.mobilesurveysdk.BrabeliaSDK
import com.brabelia.mobilesurveysdk.core.errors.SdkException
import com.brabelia.mobilesurveysdk.sync.SyncManager
import com.brabelia.mobilesurveysdk.sync.dto.AuthCredentials
import com.brabelia.mobilesurveysdk.sync.dto.RespondentUpload
import com.brabelia.mobilesurveysdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesurveysdk.sync.request.ApiResponse
import com.brabelia.mobilesurveysdk.sync.url.ApiUrlBuilder
import com.brabelia.mobilesurveysdk.utils.ConnectionChecker
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class RemoteApiRequestProvider : ApiRequestProvider {

    /**
     * Default HTTP client used by the provider class.
     */
    private val apiClient: HttpApiRequest = HttpApiRequest()

    /**
     * Throws SdkException with the request name when there is no connection; because every caller
     * runs this inside async, the exception reaches whoever awaits the returned Deferred.
     */
    private fun ensureConnectionAvailable(request: String) {
        val connAvailable = ConnectionChecker.isConnected(BrabeliaSDK.INSTANCE.androidContext)
        if (!connAvailable)
            throw SdkException("Request[$request] is skipped. Connection is not available")
    }

    /**
     * Builds the authorization header, preferring the token from the app's access token provider
     * and falling back to requesting one for the given server.
     */
    private fun loadAuthHeaders(serverId: String): Deferred<Map<String, String>> {
        return GlobalScope.async {

            val accessTokenProvider = BrabeliaSDK.INSTANCE.`getAccessTokenProvider$mobilesurveysdk_release`()
            var accessToken: String? =
                accessTokenProvider?.getAccessToken()

            // When there is no app provider, or it returns null, this suspends until the auth
            // service's token fetch for serverId completes.
            if(accessToken == null)
                accessToken = SyncManager.getInstance().getAuthService().fetchAuthToken(serverId).await()

            mapOf(
                "Authorization" to accessToken
            )
        }
    }

    /**
     * Implements the provider method in order to request auth token
     */
    override fun getAuthTokenAsync(serverId: String, payload: AuthCredentials): Deferred<ApiResponse> {
        return GlobalScope.async {
            ensureConnectionAvailable("getAuthTokenAsync")

            val url = ApiUrlBuilder.instance.getAuthTokenUrl(serverId)
            // Sent with no headers, unlike the download and upload calls, which attach the
            // Authorization header.
            apiClient.post(url, emptyMap(), payload).await()
        }
    }

    /**
     * Implements the provider method in order to request a program
     */
    override fun getProgramAsync(serverId: String, programKey: String, surveyVersion: Long): Deferred<ApiResponse> {
        return GlobalScope.async {
            ensureConnectionAvailable("getProgram")

            val requestUrl = ApiUrlBuilder.instance.getProgramUrl(serverId, programKey, surveyVersion)
            apiClient.get(requestUrl, emptyMap()).await()
        }
    }

    override fun downloadPackageAsync(serverId: String, surveyId: String, surveyVersion: Int): Deferred<HttpApiResponse> {
        return GlobalScope.async {
            ensureConnectionAvailable("downloadPackageAsync")

            val requestUrl = ApiUrlBuilder.instance.getPackageUrl(serverId, surveyId, surveyVersion)

            // The connection check runs before this, so no token fetch is attempted while offline;
            // the token is fully resolved before the download starts.
            val authHeaders = loadAuthHeaders(serverId).await()
            apiClient.download(requestUrl, authHeaders).await()
        }
    }

    /**
     * Implements the provider method in order to upload respondent
     */
    override fun uploadRespondentAsync(serverId: String, surveyId: String, payload: RespondentUpload): Deferred<HttpApiResponse> {
        return GlobalScope.async {
            ensureConnectionAvailable("uploadRespondentAsync")

            val requestUrl = ApiUrlBuilder.instance.getRespondentUploadUrl(serverId, surveyId)

            val authHeaders = loadAuthHeaders(serverId).await()
            apiClient.post(requestUrl, authHeaders, payload).await()
        }
    }
}
