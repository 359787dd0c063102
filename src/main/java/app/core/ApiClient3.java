package app.core;

import java.lang.reflect.Proxy;

public final class ApiClient3 extends Session2 {
    public BenefitsService service;

    public ApiClient3() {
        HttpClient.Builder builder = new HttpClient.Builder(this.getHttpClient());
        // Requests made through the service carry headers from AuthHeaderInterceptor3, which is
        // given this session.
        builder.interceptors.add(new AuthHeaderInterceptor3(this));
        HttpClient build = new HttpClient(builder);
        ApiClient.RetrofitBuilderHelper b = new ApiClient.RetrofitBuilderHelper();
        b.callFactory = RetrofitValidator.validate((HttpCall.Converter)RetrofitValidator.validate(build, "client == null"), "factory == null");
        String baseUrl = this.getBaseUrl();
        RetrofitValidator.validate(baseUrl, "baseUrl == null");
        b = b.baseUrl(HttpUrl.parse(baseUrl));
        ObjectMapper mapper = this.getObjectMapper();
        // A null mapper fails here, before any converter is registered.
        if(mapper == null) {
            throw new NullPointerException("mapper == null");
        }
        b.converterFactories.add(RetrofitValidator.validate(new ConverterFactory(mapper), "factory == null"));
        ApiClient retrofit =  b.build();
        // The interface is checked before the proxy is built, so an invalid interface fails in the
        // constructor.
        RetrofitValidator.validateServiceInterface(BenefitsService.class);
        this.service = (BenefitsService)Proxy.newProxyInstance(BenefitsService.class.getClassLoader(), new Class[]{BenefitsService.class}, new ApiClient.ServiceInvocationHandler(retrofit, BenefitsService.class));
    }
}
