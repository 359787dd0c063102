package app.core;

import java.lang.reflect.Proxy;

public final class BrandingFetcher extends RecentClaimsUseCases.ConnectionSpecSelector {
    public ApiService api;
    /**
     * This must be set before a response arrives, because BrandingCallback calls it without a null
     * check.
     */
    public BrandingListener listener;

    public interface BrandingListener {
        void onError();
        void onSuccess();
    }

    public BrandingFetcher() {
        ApiClient retrofit = RetrofitFactory.create( "https://gateway.example/v1/mg/oauth2/token/");
        RetrofitValidator.validate(ApiService.class);
        // Calls on api go through ServiceInvocationHandler, which is bound to the client built
        // above.
        api = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new ServiceInvocationHandler(retrofit, ApiService.class));
    }
}
