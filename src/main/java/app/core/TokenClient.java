/*
 * Builds a Retrofit TokenApi over the shared HTTP client, base URL and Jackson mapper. fetchToken
 * then posts a client-credentials request to the token URL that the constructor's flag selects.
 */
package app.core;

import com.teldelor.mobile.grs.domain.ApiGeeRequest;
import com.teldelor.mobile.grs.domain.ApiGeeTokenMGResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The gateway token client: asks for a client-credentials access token (TokenApi) at the token
 * URL, before the member signs in.
 */
public final class TokenClient extends Session2 {

    public final String clientId = "CLIENT_ID_PLACEHOLDER";
    public final String clientSecret = "CLIENT_SECRET_PLACEHOLDER";
    private final boolean clientCredentials;
    public final TokenApi service;

    public TokenClient(boolean clientCredentials) {
        this.clientCredentials = clientCredentials;
        // Uses getHttpClient() as it comes and adds no interceptor of its own, because no member
        // token exists yet.
        Retrofit retrofit = new Retrofit.Builder().client(getHttpClient()).baseUrl(getBaseUrl())
                .addConverterFactory(JacksonConverterFactory.create(getObjectMapper())).build();
        this.service = retrofit.create(TokenApi.class);
    }

    public final Call<ApiGeeTokenMGResponse> fetchToken() {
        ApiGeeRequest request = new ApiGeeRequest();
        request.setClientId(clientId);
        request.setClientSecret(clientSecret);
        request.setGrantType("client_credentials");
        // The clientCredentials flag stored by the constructor decides which URL
        // ApiConfig.getTokenUrl returns. The body carries the client id, the secret and the grant
        // type.
        return service.getToken(ApiConfig.getTokenUrl(clientCredentials), request);
    }
}
