package app.core;

import com.teldelor.mobile.gb.models.submitclaim.ClaimsTypes;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * 理赔类型API服务接口
 * 用于获取理赔类型数据
 */
public interface ClaimTypesService {
    /**
     * Static handle on the provider singleton, so callers can reach create through the interface.
     */
    ClaimTypesServiceProvider Companion = ClaimTypesServiceProvider.INSTANCE;
    
    /**
     * 获取理赔类型数据
     */
    @GET
    Object fetchClaimTypes(
        @Url String url,
        @Header("Authorization") String authorization,
        @Header("x-Authorization") String xAuthorization,
        @Header("Accept-Language") String acceptLanguage,
        Continuation<? super Response<ClaimsTypes>> continuation
    );
    
    /**
     * 提供 ClaimTypesService 的实现
     */
    final class ClaimTypesServiceProvider {
        static final ClaimTypesServiceProvider INSTANCE = new ClaimTypesServiceProvider();
        
        private ClaimTypesServiceProvider() {
        }
        
        /**
         * 创建 ClaimTypesService 实例
         */
        public static ClaimTypesService create() {
            String baseUrl = "https://claims-gateway.example/";
            Retrofit retrofit = RetrofitFactory.create(baseUrl);

            // Every call to an interface method on this proxy is routed to Retrofit's handler,
            // which holds the retrofit instance.
            Object serviceProxy = retrofit.create(ClaimTypesService.class);
            Intrinsics.checkNotNullExpressionValue(serviceProxy, "retrofit.create(ClaimTypesService::class.java)");
            // Each create call builds a new proxy. Callers that want one shared instance must keep
            // the result.
            return (ClaimTypesService) serviceProxy;
        }
    }
}
