/*
 * Builds a Retrofit MemberApi client on top of the session's OkHttp client, base URL and Jackson
 * mapper, and adds an authorization interceptor. Three public calls (countries, provinces, MFA OTP
 * send) each pass a path from ApiConfig to the service and then run ResponseTransformer. Each
 * result subscribes on the I/O scheduler and delivers on the main-thread scheduler. The
 * constructor calls buildRetrofit, so the Session2 getters must work as soon as super() returns.
 */
package app.core;

import com.teldelor.mobile.grs.domain.CountryInfo;
import com.teldelor.mobile.grs.domain.MfaOtpSendRequest;
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse;
import com.teldelor.mobile.grs.domain.ProvinceInfo;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class GrsApiClient extends Session2 {
    
    public MemberApi service;
    
    public GrsApiClient() {
        super();
        
        Retrofit retrofit = buildRetrofit();
        // The interface is checked when the service is made.
        service = retrofit.create(MemberApi.class);
    }
    
    public final Retrofit buildRetrofit() {
        // Create the HTTP client
        OkHttpClient httpClient = getHttpClient();
        // newBuilder shares the connection pool and dispatcher with the base client, so adding the
        // interceptor leaves the base client unchanged.
        OkHttpClient.Builder clientBuilder = httpClient.newBuilder();
        
        // Add authorization interceptor
        AuthHeaderInterceptor5 authInterceptor = new AuthHeaderInterceptor5(this);
        // Added as an application interceptor, so it runs once per call, before any retries or
        // redirects.
        clientBuilder.interceptors().add(authInterceptor);
        
        OkHttpClient okClient = clientBuilder.build();
        
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okClient);
        
        String baseUrl = getBaseUrl();
        builder = builder.baseUrl(baseUrl);
        
        ObjectMapper mapper = getObjectMapper();
        // Fails fast with a clear message before the converter factory is built.
        if (mapper == null) {
            throw new NullPointerException("mapper == null");
        }
        builder.addConverterFactory(JacksonConverterFactory.create(mapper));
        
        // RxJava2CallAdapterFactory.create() runs calls synchronously on the subscribing thread,
        // which is why every call below subscribes on the I/O scheduler.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        
        return builder.build();
    }
    
    public final Observable<Response<List<CountryInfo>>> getCountries(
            String acceptLanguage,
            Boolean deprecatedProductionApi) {
        // ResponseTransformer is applied before scheduling, so its work also runs on the I/O
        // thread.
        Observable request = service.getCountries(ApiConfig.getCountriesPath(), acceptLanguage, deprecatedProductionApi)
                .compose(ResponseTransformer.create());
        // Subscribe on the I/O scheduler, observe on the main thread
        Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        // Does the same as subscribeOn(ioScheduler).
        ObservableSubscribeOn subscribed = new ObservableSubscribeOn<>(request, ioScheduler);
        Scheduler mainScheduler = Schedulers.getMainThreadScheduler();
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
        // bufferSize must be positive, or ObservableObserveOn is never created.
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // delayError is false, so an error reaches the observer ahead of any items still queued.
        return new ObservableObserveOn<>(subscribed, mainScheduler, false, bufferSize);
    }
    
    public final Observable<Response<List<ProvinceInfo>>> getProvinces(
            String acceptLanguage,
            String countryCode,
            Boolean deprecatedProductionApi) {
        // The service takes countryCode before acceptLanguage, which is not the order of this
        // method's parameters.
        Observable request = service.getProvinces(ApiConfig.getProvincesPath(), countryCode, acceptLanguage, deprecatedProductionApi)
                .compose(ResponseTransformer.create());
        // Subscribe on the I/O scheduler, observe on the main thread
        Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        ObservableSubscribeOn subscribed = new ObservableSubscribeOn<>(request, ioScheduler);
        Scheduler mainScheduler = Schedulers.getMainThreadScheduler();
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        return new ObservableObserveOn<>(subscribed, mainScheduler, false, bufferSize);
    }
    
    public final Observable<Response<MfaOtpSendResponse>> sendMfaOtp(
            MfaOtpSendRequest body,
            String acceptLanguage,
            Boolean deprecatedProductionApi) {
        // The request body is passed on unchanged, and Jackson serializes it through the
        // converter.
        Observable request = service.sendMfaOtp(ApiConfig.getOtpSendPath(), body, acceptLanguage, deprecatedProductionApi)
                .compose(ResponseTransformer.create());
        // Subscribe on the I/O scheduler, observe on the main thread
        Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        ObservableSubscribeOn subscribed = new ObservableSubscribeOn<>(request, ioScheduler);
        Scheduler mainScheduler = Schedulers.getMainThreadScheduler();
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        return new ObservableObserveOn<>(subscribed, mainScheduler, false, bufferSize);
    }
}
