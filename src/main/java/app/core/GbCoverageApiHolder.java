package app.core;

import java.lang.reflect.Proxy;

import app.core.gC;
import app.core.gy;
import o.gy$3;

public final class GbCoverageApiHolder {

    public static final GbCoverageApiHolder INSTANCE = new GbCoverageApiHolder();

    private static final GBCoverageServiceApi api;

    private GbCoverageApiHolder() {}

    static {
        gy apiClient = RetrofitFactory.create("https://coverage-api.example/");
        // Same steps as retrofit.create(GBCoverageServiceApi.class)
        gC.ॱ(GBCoverageServiceApi.class);
        // The proxy sends every GBCoverageServiceApi call to one handler bound to this client; it
        // is built once, during class initialisation.
        Object proxyApi = Proxy.newProxyInstance(
                GBCoverageServiceApi.class.getClassLoader(),
                new Class<?>[]{GBCoverageServiceApi.class},
                new gy$3(apiClient, GBCoverageServiceApi.class)
        );
        api = (GBCoverageServiceApi) proxyApi;
    }

    /**
     * Every caller gets the same shared instance.
     */
    public static GBCoverageServiceApi getApi() {
        return api;
    }
}
