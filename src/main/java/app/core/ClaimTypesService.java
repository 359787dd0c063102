package app.core;

import com.teldelor.mobile.gb.models.submitclaim.ClaimsTypes;

import java.lang.reflect.Proxy;

import app.core.gC;
import app.core.gW;
import app.core.gx;
import app.core.gy;
import o.gy$3;
import app.core.ha;
import app.core.hm;
import app.core.n;
import app.core.u49du406;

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
    @gW
    Object fetchClaimTypes(
        @hm String url,
        @ha(ˏ = "Authorization") String authorization,
        @ha(ˏ = "x-Authorization") String xAuthorization,
        @ha(ˏ = "Accept-Language") String acceptLanguage,
        u49du406<? super gx<ClaimsTypes>> continuation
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
            gy retrofit = RetrofitFactory.build(baseUrl);
            gC.ॱ(ClaimTypesService.class);
            
            // Every call to an interface method on this proxy is routed to the gy$3 handler, which
            // holds the retrofit instance.
            Object serviceProxy = Proxy.newProxyInstance(
                ClaimTypesService.class.getClassLoader(),
                new Class[]{ClaimTypesService.class},
                new gy$3(retrofit, ClaimTypesService.class)
            );
            n.ˋ(serviceProxy, "retrofit.create(ClaimTypesService::class.java)");
            // Each create call builds a new proxy. Callers that want one shared instance must keep
            // the result.
            return (ClaimTypesService) serviceProxy;
        }
    }
}
