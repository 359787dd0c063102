/*
 * Builds one Retrofit client for the coverage service when the class loads and returns the same
 * generated API object on every getApi call.
 */
package app.core;

import retrofit2.Retrofit;

public final class GbCoverageApiHolder {

    public static final GbCoverageApiHolder INSTANCE = new GbCoverageApiHolder();

    private static final GBCoverageServiceApi api;

    private GbCoverageApiHolder() {}

    static {
        // Runs once during class initialization, so a failure here fails class loading rather than
        // a later call.
        Retrofit apiClient = RetrofitFactory.create("https://coverage-api.example/");
        // Retrofit returns a proxy implementing the interface; the cast only restores its static
        // type.
        Object proxyApi = apiClient.create(GBCoverageServiceApi.class);
        api = (GBCoverageServiceApi) proxyApi;
    }

    public static GBCoverageServiceApi getApi() {
        return api;
    }
}
