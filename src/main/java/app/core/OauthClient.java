package app.core;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The retirement sign-in client: IamAuthApi on the shared client, each request carrying the
 * session's tokens and the app's client credentials (AuthHeaderInterceptor).
 */
public final class OauthClient extends Session2 {

    public final String clientId = "CLIENT_ID_PLACEHOLDER";
    public final String clientSecret = "CLIENT_SECRET_PLACEHOLDER";
    public final IamAuthApi service;

    public OauthClient() {
        OkHttpClient client = getHttpClient().newBuilder().addInterceptor(new AuthHeaderInterceptor(this)).build();
        Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(getBaseUrl())
                .addConverterFactory(JacksonConverterFactory.create(getObjectMapper())).build();
        this.service = retrofit.create(IamAuthApi.class);
    }
}
