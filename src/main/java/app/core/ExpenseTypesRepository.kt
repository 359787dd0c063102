/*
 * Fetches expense-type lists from the benefits API through a Retrofit call and wraps the outcome
 * in ApiCallResult instead of throwing. Both suspend functions follow the same path: they build a
 * slash-joined URL and send it with bearer access and ID tokens from UserContext plus device
 * headers. They then await the call. On success they return the list with a null error; on any
 * Throwable they report the failure and return a null list with the throwable.
 */
package app.core


import ca.teldelor.MobileGBRS.R
import app.core.ApiConfig.BenefitUrls
import com.teldelor.mobile.gb.models.RecentClaims.ApiCallResult
import com.teldelor.mobile.gb.models.submitclaim.ExpenseType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import retrofit2.Call
import retrofit2.await

class ExpenseTypesRepository {

    @JvmField
    val scope = CoroutineScopes.Background(Dispatchers.IO)

    /**
     * Callers check which side of the result is non-null rather than catching; the data is the
     * awaited list, or an empty list when that is null.
     */
    suspend fun fetchClaimTypeExpenseTypes(claimType: String): ApiCallResult<List<ExpenseType>> = coroutineScope {

        // The cast sits outside the try, so a value that is not an ApiService throws
        // ClassCastException to the caller instead of becoming an error result.
        val apiService = Endpoints.baseUrl.value as ApiService

        // For claimType "ABC" the URL is the configured base, then
        // "OCSMobileWebsite/claimTypeExpenseTypes", then "ABC", joined by single slashes.
        val requestUrl = listOf(BenefitUrls.getClaimTypeExpenseTypesUrl(), "OCSMobileWebsite/claimTypeExpenseTypes", claimType).joinToString("/")

        val resultDeferred: Call<List<ExpenseType>> = apiService.request(
            requestUrl,
            "Bearer " + UserContext.getInstance().accessToken,
            "Bearer " + UserContext.getInstance().idToken,
            DeviceInfo.getDeviceId(),
            DeviceInfo.platform,
            DeviceInfo.osVersion,
            SurveyApplication.getAppContext().getString(R.string.application_json)
        )
        try {
            val list = resultDeferred.await()
            return@coroutineScope ApiCallResult<List<ExpenseType>>(list ?: emptyList(), null)
        } catch (throwable: Throwable) {
            // The reported stack trace comes from a new Throwable made here, so it shows this call
            // site, not the caught failure's trace.
            ErrorReporter.reportMessage(Throwable().stackTrace, ErrorConverter.getLoggedUrl(resultDeferred))
            return@coroutineScope ApiCallResult<List<ExpenseType>>(null, throwable)
        }

    }



    suspend fun fetchOrthoticsHoverMessage(): ApiCallResult<List<ExpenseType>> = coroutineScope {

        val apiService = Endpoints.baseUrl.value as ApiService

        // Same base and prefix as the claim-type lookup, with the hover-message path as the final
        // segment.
        val requestUrl = listOf(BenefitUrls.getClaimTypeExpenseTypesUrl(), "OCSMobileWebsite/claimTypeExpenseTypes", "OCSMobileWebsite/OCSMisc/OrthoticsHoverMessage").joinToString("/")

        val resultDeferred: Call<List<ExpenseType>> = apiService.request(
            requestUrl,
            "Bearer " + UserContext.getInstance().accessToken,
            "Bearer " + UserContext.getInstance().idToken,
            DeviceInfo.getDeviceId(),
            DeviceInfo.platform,
            DeviceInfo.osVersion,
            SurveyApplication.getAppContext().getString(R.string.application_json)
        )
        try {
            val list = resultDeferred.await()
            return@coroutineScope ApiCallResult<List<ExpenseType>>(list ?: emptyList(), null)
        } catch (throwable: Throwable) {
            ErrorReporter.reportMessage(Throwable().stackTrace, ErrorConverter.getLoggedUrl(resultDeferred))
            return@coroutineScope ApiCallResult<List<ExpenseType>>(null, throwable)
        }

    }


}
