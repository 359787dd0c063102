package app.core

import com.teldelor.mobile.grs.domain.BankingInfoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The member's bank accounts (retirement member service), called from a coroutine.
 */
interface BankingApi {
    @Headers("Content-Type: application/json", "x-app-version:3.5.1")
    @GET
    suspend fun getBankingInfo(@Url url: String, @Query("language") language: String, @Query("refresh") refresh: Boolean): Response<BankingInfoResponse>
}
