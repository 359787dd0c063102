/*
 * Builds a Retrofit-backed ContributionsService on the session state inherited from Session2. The
 * constructor derives a new OkHttp client from the session's client and adds an interceptor bound
 * to this session. It then wires the session's base URL and Jackson mapper into Retrofit, so
 * apiService is ready once construction returns.
 */
package app.core;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class ApiClient2
extends Session2 {
    public ContributionsService apiService;

    public ApiClient2() {
        OkHttpClient httpClient = this.getHttpClient();
        OkHttpClient.Builder clientBuilder = httpClient.newBuilder();
        // The interceptor must be added before build(), because the built client keeps its own
        // copy of the interceptor list.
        AuthHeaderInterceptor2 interceptor = new AuthHeaderInterceptor2(this);
        clientBuilder.interceptors().add(interceptor);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(client);
        String baseUrl = this.getBaseUrl();
        Retrofit.Builder urlBuilder = retrofitBuilder.baseUrl(baseUrl);
        ObjectMapper mapper = this.getObjectMapper();
        // A null mapper aborts construction with an exception, so a returned instance never has
        // apiService unset.
        if (mapper != null) {
            urlBuilder.addConverterFactory(JacksonConverterFactory.create(mapper));
            Retrofit restClient = urlBuilder.build();
            this.apiService = restClient.create(ContributionsService.class);
            return;
        }
        throw new NullPointerException("mapper == null");
    }
}
