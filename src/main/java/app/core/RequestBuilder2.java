/*
 * Builds its own Retrofit from Session2's HTTP client with AuthHeaderInterceptor5 and Jackson
 * conversion, and exposes the AccountApi service. Each build method takes its path from ApiConfig
 * and hands the Call to request. request runs the Call synchronously on an io() thread when
 * subscribed and delivers the Response on the main-thread scheduler. Nothing is sent until
 * subscription, and a Retrofit Call executes only once, so each returned Observable serves a
 * single subscription.
 */
package app.core;

import com.teldelor.mobile.grs.domain.MemberAssetBalanceResponse;
import com.teldelor.mobile.grs.domain.MemberRORResponse;
import com.teldelor.mobile.grs.domain.PlanRORResponse;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The three requests of the accounts overview (plan and member rates of return, member asset
 * balance) as observables run on the I/O scheduler and delivered on the main thread.
 */
public final class RequestBuilder2 extends Session2 {

    public final AccountApi service;

    public RequestBuilder2() {
        // newBuilder keeps the base client's settings and interceptors and adds
        // AuthHeaderInterceptor5 to this copy only, passing it this instance.
        OkHttpClient client = getHttpClient().newBuilder().addInterceptor(new AuthHeaderInterceptor5(this)).build();
        Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(getBaseUrl())
                .addConverterFactory(JacksonConverterFactory.create(getObjectMapper())).build();
        this.service = retrofit.create(AccountApi.class);
    }

    public final Observable<Response<PlanRORResponse>> buildPlanRequest(String language, Boolean refresh) {
        // The last two arguments are null here; RorFragment's own getPlanRor call fills those
        // places with "12,36,60" and TRUE.
        return request(service.getPlanRor(ApiConfig.getAnnualizedPrrPlanPath(), language, refresh, null, null));
    }

    public final Observable<Response<MemberRORResponse>> buildMemberRequest(String language, Boolean refresh) {
        return request(service.getMemberRor(ApiConfig.getAnnualizedPrrMemberPath(), language, refresh));
    }

    public final Observable<Response<MemberAssetBalanceResponse>> buildBalanceRequest(String language, Boolean refresh) {
        return request(service.getMemberAssetBalance(ApiConfig.getAssetBalancePath(), language, refresh));
    }

    private static <T> Observable<Response<T>> request(Call<T> call) {
        // execute blocks, hence subscribeOn io. An exception it throws reaches onError, while an
        // HTTP error status arrives as an ordinary Response.
        return Observable.fromCallable(call::execute)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(Schedulers.getMainThreadScheduler());
    }
}
