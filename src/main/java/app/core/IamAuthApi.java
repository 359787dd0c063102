/*
 * Declares three Retrofit calls for sign-in, sign-out and fetching a public key. Each takes a full
 * address through @Url and sends the same fixed JSON and application headers.
 */
package app.core;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.teldelor.mobile.grs.domain.IAMAuthResponse;
import com.teldelor.mobile.grs.domain.IAMRequest;
import com.teldelor.mobile.grs.domain.PublicKeyResponse;


public interface IamAuthApi {

  /**
   * Serializes the request object as the JSON body of a POST.
   */
  @Headers({
          "Content-Type: application/json",
          "x-application-id:com.example.mobileapp",
          "x-app-version:3.5.1"
  })
  @POST
  Call<IAMAuthResponse> authenticate(@Url String url, @Body IAMRequest vo);

  /**
   * Sends a GET whose response body is discarded, since the call type is Void.
   */
  @Headers({
          "Content-Type: application/json",
          "x-application-id:com.example.mobileapp",
          "x-app-version:3.5.1"
  })
  @GET
  Call<Void> postLogout(@Url String url);

  @Headers({
          "Content-Type: application/json",
          "x-application-id:com.example.mobileapp",
          "x-app-version:3.5.1"
  })
  @GET
  Call<PublicKeyResponse> fetchPublicKey(@Url String url);

}
