package app.core;

import java.lang.reflect.Proxy;

/**
 * API session whose service proxy sends every request through an auth-header interceptor.
 */
public final class ApiClient2
extends Session2 {
    public ContributionsService apiService;

    public ApiClient2() {
        HttpClient httpClient = this.getHttpClient();
        // The new client is built from the session's client with the auth interceptor appended.
        HttpClient.Builder clientBuilder = new HttpClient.Builder(httpClient);
        AuthHeaderInterceptor2 interceptor = new AuthHeaderInterceptor2(this);
        clientBuilder.interceptors.add(interceptor);
        HttpClient client = new HttpClient(clientBuilder);
        RestClient.RetrofitBuilderHelper retrofitBuilder = new RestClient.RetrofitBuilderHelper();
        retrofitBuilder.callFactory = RetrofitValidator.checkNotNull((HttpCall.Factory) RetrofitValidator.checkNotNull(client, "client == null"), "factory == null");
        String baseUrl = this.getBaseUrl();
        RetrofitValidator.checkNotNull(baseUrl, "baseUrl == null");
        RestClient.RetrofitBuilderHelper urlBuilder = retrofitBuilder.baseUrl(HttpUrl.parse(baseUrl));
        JsonObjectMapper mapper = this.getObjectMapper();
        // A null mapper throws before a service is built, so apiService stays null.
        if (mapper != null) {
            // The converter must be added before build or responses cannot be mapped.
            urlBuilder.converterFactories.add(RetrofitValidator.checkNotNull(new ConverterFactory(mapper), "factory == null"));
            RestClient restClient = urlBuilder.build();
            RetrofitValidator.validateServiceInterface(ContributionsService.class);
            // Calls on the interface are routed to ServiceInvocationHandler.
            this.apiService = (ContributionsService) Proxy.newProxyInstance(ContributionsService.class.getClassLoader(), new Class[]{ContributionsService.class}, new ServiceInvocationHandler(restClient, ContributionsService.class));
            return;
        }
        throw new NullPointerException("mapper == null");
    }
}
