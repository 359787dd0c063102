package app.core;

import retrofit2.Retrofit;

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
        Retrofit retrofit = RetrofitFactory.create( "https://gateway.example/v1/mg/oauth2/token/");
        // Calls on api go through Retrofit's proxy, which is bound to the client built above.
        api = retrofit.create(ApiService.class);
    }
}
