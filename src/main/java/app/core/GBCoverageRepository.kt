package app.core

import ca.teldelor.MobileGBRS.R

import com.teldelor.mobile.gb.services.model.SpendingAccountBalanceBase

/**
 * Makes the spending-account balance request and publishes the outcome through two single-delivery
 * events.
 */
class GBCoverageRepository {

    private val tag = GBCoverageRepository::class.java.simpleName
    private val gbCoverageService = GbCoverageApiHolder.getApi()

    /**
     * Receives the response body after any 2xx status; the body itself may be null.
     */
    val spendingAccountBalance = SingleLiveEvent<SpendingAccountBalanceBase?>()
    /**
     * Gets true on a non-2xx status or on any exception other than cancellation.
     */
    val failureEvent = SingleLiveEvent<Boolean>()

    /**
     * Returns the raw response even for failure statuses, or null when the call threw.
     */
    suspend fun fetchSpendingAccountBalances() : retrofit2.Response<SpendingAccountBalanceBase>? {
        try {
            // The API host depends on the configured environment
            val url = (if (EnvironmentConfig.instance.environment == Environment.CAE)
                "https://cae.mesh.api.example" else "https://cac.mesh.api.example") +
                "/v1/mobile/group_benefits/ca" +
                "/benefits/spending-accounts/balances"

            val response = gbCoverageService.getSpendingAccountBalances(
                url,
                "Bearer " + UserContext.getInstance().accessToken,
                "Bearer " + UserContext.getInstance().idToken,
                DeviceInfo.getJailBroken(),
                DeviceInfo.osVersion,
                DeviceInfo.deviceModel,
                SurveyApplication.getAppContext().getString(R.string.header_user_org)
            )

            // For example, a 204 still counts as success and posts its body, while a 304 takes the
            // failure branch.
            if(response.code() in 200..299) {
               spendingAccountBalance.postValue(response.body())
            } else {
               ErrorReporter.reportResponse(
                   Throwable().stackTrace,
                   response
               )
               failureEvent.postValue(true)
            }

            return response
        }
        catch(ex: java.util.concurrent.CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being posted as a failure
            // below.
            throw ex
        }
        catch(ex: Exception) {
            ex.message
            failureEvent.postValue(true)
            return null
        }
    }
}
