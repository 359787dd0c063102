/*
 * Builds a Retrofit BenefitsService that takes its base URL and Jackson mapper from the inherited
 * session. Its HTTP client is a copy of the session's client with an interceptor added that stamps
 * session headers on every call.
 */
package app.core;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class ApiClient3 extends Session2 {
    public BenefitsService service;

    public ApiClient3() {
        OkHttpClient.Builder builder = this.getHttpClient().newBuilder();
        // The interceptor is given this client, so it reads the session fields when each request
        // is sent, not when the client is built.
        builder.interceptors().add(new AuthHeaderInterceptor3(this));
        OkHttpClient build = builder.build();
        Retrofit.Builder b = new Retrofit.Builder().client(build);
        String baseUrl = this.getBaseUrl();
        b = b.baseUrl(baseUrl);
        ObjectMapper mapper = this.getObjectMapper();
        if(mapper == null) {
            throw new NullPointerException("mapper == null");
        }
        b.addConverterFactory(JacksonConverterFactory.create(mapper));
        Retrofit retrofit =  b.build();
        // The interface is checked when the service is created, so an invalid interface fails in
        // the constructor.
        this.service = retrofit.create(BenefitsService.class);
    }
}
