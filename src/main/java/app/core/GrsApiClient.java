package app.core;

import com.teldelor.mobile.grs.domain.CountryInfo;
import com.teldelor.mobile.grs.domain.MfaOtpSendRequest;
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse;
import com.teldelor.mobile.grs.domain.ProvinceInfo;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Builds the service proxy once per instance; each public call subscribes on the I/O scheduler and
 * delivers results on the main thread.
 */
public class GrsApiClient extends Session2 {
    
    public MemberApi service;
    
    public GrsApiClient() {
        super();
        
        // buildRetrofit runs inside the constructor, so getBaseUrl and getMapper must already
        // return values once Session2's constructor has finished.
        ApiClient retrofit = buildRetrofit();
        // The interface is checked before the proxy is made.
        RetrofitValidator.validateServiceInterface(MemberApi.class);
        service = (MemberApi) Proxy.newProxyInstance(MemberApi.class.getClassLoader(),
                new Class<?>[]{MemberApi.class},
                new ServiceInvocationHandler(retrofit, 
                MemberApi.class));
    }
    
    /**
     * Throws NullPointerException if the base URL or the mapper is null, so a misconfigured
     * session fails at construction rather than on the first request.
     */
    public final ApiClient buildRetrofit() {
        // Create the HTTP client
        HttpClient httpClient = createHttpClient();
        HttpClient.Builder clientBuilder = new HttpClient.Builder(httpClient);
        
        // Add authorization interceptor
        AuthHeaderInterceptor5 authInterceptor = new AuthHeaderInterceptor5(this);
        // The auth interceptor goes on the builder before okClient is built from it.
        clientBuilder.interceptors.add(authInterceptor);
        
        HttpClient okClient = new HttpClient(clientBuilder);
        
        ApiClient.RetrofitBuilderHelper builder = new ApiClient.RetrofitBuilderHelper();
        builder.factory = RetrofitValidator.checkNotNull(
                RetrofitValidator.checkNotNull(okClient, "client == null"),
                "factory == null");
        
        String baseUrl = getBaseUrl();
        RetrofitValidator.checkNotNull(baseUrl, "baseUrl == null");
        builder = builder.baseUrl(HttpUrl.parse(baseUrl));
        
        ObjectMapper mapper = getMapper();
        if (mapper == null) {
            throw new NullPointerException("mapper == null");
        }
        builder.converterFactories.add(RetrofitValidator.checkNotNull(
                new ConverterFactory(mapper), "factory == null"));
        
        builder.callAdapterFactories.add(RetrofitValidator.checkNotNull(
                new CallAdapterFactory(), "factory == null"));
        
        return builder.build();
    }
    
    /**
     * The three request methods repeat the same scheduler steps; a threading change must be made
     * in all of them.
     */
    public final ObservableResult<ApiResponse2<List<CountryInfo>>> getCountries(
            String acceptLanguage,
            Boolean deprecatedProductionApi) {
        ObservableResult request = service.getCountries(ApiConfig.getCountriesPath(), acceptLanguage, deprecatedProductionApi)
                .compose(ResponseTransformer.create());
        // Subscribe on the I/O scheduler, observe on the main thread
        TaskScheduler ioScheduler = SchedulerProvider.io();
        RxPreconditions.requireNonNull(ioScheduler, "scheduler is null");
        SubscribeOnObservable subscribed = new SubscribeOnObservable<>(request, ioScheduler);
        TaskScheduler mainScheduler = MainThreadSchedulers.main();
        int bufferSize = ObservableResult.bufferSize();
        RxPreconditions.requireNonNull(mainScheduler, "scheduler is null");
        // bufferSize must be positive, or ObserveOnObservable is never created.
        RxPreconditions.verifyPositive(bufferSize, "bufferSize");
        return new ObserveOnObservable<>(subscribed, mainScheduler, bufferSize);
    }
    
    public final ObservableResult<ApiResponse2<List<ProvinceInfo>>> getProvinces(
            String acceptLanguage,
            String countryCode,
            Boolean deprecatedProductionApi) {
        // The service takes countryCode before acceptLanguage, the reverse of this method's
        // parameter order.
        ObservableResult request = service.getProvinces(ApiConfig.getProvincesPath(), countryCode, acceptLanguage, deprecatedProductionApi)
                .compose(ResponseTransformer.create());
        // Subscribe on the I/O scheduler, observe on the main thread
        TaskScheduler ioScheduler = SchedulerProvider.io();
        RxPreconditions.requireNonNull(ioScheduler, "scheduler is null");
        SubscribeOnObservable subscribed = new SubscribeOnObservable<>(request, ioScheduler);
        TaskScheduler mainScheduler = MainThreadSchedulers.main();
        int bufferSize = ObservableResult.bufferSize();
        RxPreconditions.requireNonNull(mainScheduler, "scheduler is null");
        RxPreconditions.verifyPositive(bufferSize, "bufferSize");
        return new ObserveOnObservable<>(subscribed, mainScheduler, bufferSize);
    }
    
    public final ObservableResult<ApiResponse2<MfaOtpSendResponse>> sendMfaOtp(
            MfaOtpSendRequest body,
            String acceptLanguage,
            Boolean deprecatedProductionApi) {
        ObservableResult request = service.sendMfaOtp(ApiConfig.getOtpSendPath(), body, acceptLanguage, deprecatedProductionApi)
                .compose(ResponseTransformer.create());
        // Subscribe on the I/O scheduler, observe on the main thread
        TaskScheduler ioScheduler = SchedulerProvider.io();
        RxPreconditions.requireNonNull(ioScheduler, "scheduler is null");
        SubscribeOnObservable subscribed = new SubscribeOnObservable<>(request, ioScheduler);
        TaskScheduler mainScheduler = MainThreadSchedulers.main();
        int bufferSize = ObservableResult.bufferSize();
        RxPreconditions.requireNonNull(mainScheduler, "scheduler is null");
        RxPreconditions.verifyPositive(bufferSize, "bufferSize");
        return new ObserveOnObservable<>(subscribed, mainScheduler, bufferSize);
    }
}
