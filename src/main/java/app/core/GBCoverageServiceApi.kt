/*
 * Declares the Retrofit suspend call for the member's spending-account balances. The caller
 * supplies the address, tokens, device headers and organisation.
 */
package app.core

import com.teldelor.mobile.gb.services.model.SpendingAccountBalanceBase
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The member's spending-account balances, as GBCoverageRepository asks for them.
 */
interface GBCoverageServiceApi {

    /**
     * Returns the whole Response, so the caller checks the status and body itself. Headers passed
     * as null are left out of the request by Retrofit.
     */
    @GET
    suspend fun getSpendingAccountBalances(@Url url: String,
                                           @Header("Authorization") authorization: String,
                                           @Header("x-Authorization") idToken: String,
                                           @Header("x-jailbroken-flag") jailbroken: String?,
                                           @Header("x-os-version") version: String?,
                                           @Header("x-device-model") model: String?,
                                           @Header("x-user-org") organisation: String): Response<SpendingAccountBalanceBase>
}
