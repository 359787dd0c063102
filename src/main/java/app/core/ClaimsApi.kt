package app.core

import com.teldelor.mobile.gb.models.RecentClaims.ClaimStatement
import com.teldelor.mobile.gb.models.RecentClaims.Ocs
import com.teldelor.mobile.gb.models.RecentClaims.RecentClaims
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The recent-claims calls of ClaimDataSource: the claims list, a claim's EOB statement and its
 * OCS summary. Each takes the full URL; the caller awaits the call.
 */
interface ClaimsApi {

    @GET
    fun getRecentClaims(@Url query: String, @Header("Authorization") authorization: String,
                        @Header("x-Authorization") idToken: String,
                        @Header("Accept-Language") appIdHeader: String): Call<RecentClaims>

    @GET
    fun getEob(@Url query: String, @Header("Authorization") authorization: String,
               @Header("x-Authorization") idToken: String,
               @Header("Accept-Language") appIdHeader: String): Call<ClaimStatement>

    @GET
    fun getOcs(@Url query: String, @Header("Authorization") authorization: String,
               @Header("x-Authorization") idToken: String,
               @Header("Accept-Language") appIdHeader: String): Call<Ocs>

    companion object {
        fun instance(): ClaimsApi = RetrofitFactory.create("https://api.example/").create(ClaimsApi::class.java)
    }
}
