package app.core

import com.teldelor.mobile.gb.models.submitclaim.ClaimsTypes

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * 理赔类型API服务接口
 * 用于获取理赔类型数据
 */
interface ClaimTypesService {
    /**
     * 获取理赔类型数据
     */
    @GET
    suspend fun fetchClaimTypes(
        @Url url: String,
        @Header("Authorization") authorization: String?,
        @Header("x-Authorization") xAuthorization: String?,
        @Header("Accept-Language") acceptLanguage: String?
    ): Response<ClaimsTypes>

    /**
     * 提供 ClaimTypesService 的实现
     */
    companion object {
        /**
         * 创建 ClaimTypesService 实例
         */
        fun create(): ClaimTypesService {
            val baseUrl = "https://claims-gateway.example/"
            val retrofit: Retrofit = RetrofitFactory.create(baseUrl)

            // Every call to an interface method on this proxy is routed to Retrofit's handler,
            // which holds the retrofit instance.
            // Each create call builds a new proxy. Callers that want one shared instance must keep
            // the result.
            return retrofit.create(ClaimTypesService::class.java)
        }
    }
}
