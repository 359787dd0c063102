/*
 * Builds authenticated requests to a claims API and wraps each outcome in an ApiCallResult, so
 * callers get either data or the thrown error instead of an exception. Each suspend method
 * switches to the shared dispatcher in context and picks the host from the configured environment.
 * It then adds both bearer tokens and an app id header and awaits the call. A null body becomes an
 * empty model object. No state is kept between calls.
 */
package app.core

import ca.teldelor.MobileGBRS.R

import com.teldelor.mobile.gb.models.RecentClaims.ApiCallResult
import com.teldelor.mobile.gb.models.RecentClaims.ClaimStatement
import com.teldelor.mobile.gb.models.RecentClaims.Ocs
import com.teldelor.mobile.gb.models.RecentClaims.RecentClaims
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

/**
 * Loads group benefits claim data from the remote API.
 */
class ClaimDataSource {
    /**
     * Used by all three methods through withContext, so their work runs on the default dispatcher
     * and not on the caller's thread.
     */
    val context =Dispatchers.Default
    /**
     * loading recent claims
     * @param refresh, if trying to bypass cache when loading recent claims
     * @param maxRows, the max number of rows wanting to get, only sent when larger than 7
     */
    suspend fun fetchRecentClaims(refresh: Boolean, maxRows: Int): ApiCallResult<RecentClaims> = withContext(context) {
        val refreshSt = if (refresh) "?refresh=true" else ""
        // Only one "?" may start the query, so the separator depends on whether refreshSt is
        // empty; for example, refresh=true with maxRows=10 gives "?refresh=true&maxNbreRows=10",
        // and refresh=false with maxRows=5 adds nothing.
        val benefitMaxRow = if (maxRows > 7) {
            if ("" == refreshSt) "?maxNbreRows=$maxRows" else "&maxNbreRows=$maxRows"
        } else {
            ""
        }
        val api = ClaimsApi.instance()
        // Host depends on the configured environment
        val baseUrl = (if (AppConfig.instance.environment == Environment.CAE) "https://cae.mesh.api.insurer.example"
                else "https://cac.mesh.api.insurer.example") + "/v1/mobile/group_benefits/ca"
        val url = baseUrl + "/benefits/claims" + refreshSt + benefitMaxRow
        // Both tokens are read from UserContext at call time, and the request is not sent until
        // await runs below.
        val deferredCall = api.getRecentClaims(url, "Bearer " + UserContext.instance.accessToken,
                "Bearer " + UserContext.instance.idToken, SurveyApplication.getAppContext().getString(R.string.app_id_header_value))
        try {
            // Suspends until the response arrives and throws if the call fails.
            val claims = deferredCall.await()

            if (claims != null) {
                ApiCallResult(claims, null)
            } else {
                // A null body is still reported as success, with an empty RecentClaims instead of
                // null data.
                ApiCallResult(RecentClaims(), null)
            }
        } catch (error: Throwable) {
            // Any Throwable thrown while awaiting is returned as the error with null data instead
            // of being rethrown.
            ApiCallResult(null, error)
        }
    }

    /**
     * loading claims EOB
     * @param certificate: member's certificate
     */
    suspend fun fetchEob(policyNumber: String, certificate: String, id: String, comboId: String): ApiCallResult<ClaimStatement> = withContext(context) {
        // The four values are passed by position to the string resource, whose placeholders decide
        // their order in the query.
        val query = SurveyApplication.getAppContext().getString(R.string.eob_net_params, policyNumber, certificate, id, comboId)
        val api = ClaimsApi.instance()
        // Host depends on the configured environment
        val baseUrl = (if (AppConfig.instance.environment == Environment.CAE) "https://cae.mesh.api.insurer.example"
                else "https://cac.mesh.api.insurer.example") + "/v1/mobile/group_benefits/ca"
        // A "?" is added here before the formatted query, so the resource text must not begin with
        // one.
        val deferredCall = api.getEob(
                query = baseUrl + "/benefits/claims/eob" + "?" + query,
                authorization = "Bearer " + UserContext.instance.accessToken,
                idToken = "Bearer " + UserContext.instance.idToken,
                appIdHeader = SurveyApplication.getAppContext().getString(R.string.app_id_header_value))
        try {
            val claims = deferredCall.await()
            if (claims != null) {
                ApiCallResult(claims, null)
            } else {
                ApiCallResult(ClaimStatement(), null)
            }
        } catch (error: Throwable) {
            ApiCallResult(null, error)
        }
    }

    /**
     * get ocs link
     * @param claimId: unique claim id
     */
    suspend fun fetchOcs(claimId: String): ApiCallResult<Ocs> = withContext(context) {
        val api = ClaimsApi.instance()
        // Host depends on the configured environment
        val baseUrl = (if (AppConfig.instance.environment == Environment.CAE) "https://cae.mesh.api.insurer.example"
                else "https://cac.mesh.api.insurer.example") + "/v1/mobile/group_benefits/ca"
        // The claimId is appended as a path segment exactly as given, with no encoding here.
        val deferredCall = api.getOcs(query = baseUrl + "/benefits/claims/ocs" + "/" + claimId,
                authorization = "Bearer " + UserContext.instance.accessToken,
                idToken = "Bearer " + UserContext.instance.idToken,
                appIdHeader = SurveyApplication.getAppContext().getString(R.string.app_id_header_value))
        try {
            val claims = deferredCall.await()
            if (claims != null) {
                ApiCallResult(claims, null)
            } else {
                // As in the other fetches, a null body yields an empty Ocs and no error.
                ApiCallResult(Ocs(), null)
            }
        } catch (error: Throwable) {
            ApiCallResult(null, error)
        }
    }
}
