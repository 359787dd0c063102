/*
 * Retrofit endpoint that POSTs an ApiGeeRequest as a JSON body to a caller-supplied URL and
 * returns the token response.
 */
package app.core;

import com.teldelor.mobile.grs.domain.ApiGeeRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.teldelor.mobile.grs.domain.ApiGeeTokenMGResponse;

public interface TokenApi {
    @POST
    @Headers({"Content-Type: application/json", "x-application-id:com.example.app", "x-app-version:3.5.1"})
    Call<ApiGeeTokenMGResponse> getToken(@Url String url, @Body ApiGeeRequest tokenRequest);
}
