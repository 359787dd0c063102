package app.core;

import com.teldelor.mobile.grs.domain.IAMAuthResponse;
import com.teldelor.mobile.grs.domain.IAMRequest;
import com.teldelor.mobile.grs.domain.PublicKeyResponse;

import app.core.gW;
import app.core.hf;

/**
 * Each call takes its full endpoint as the url argument, and all three send the same fixed JSON,
 * application id and version headers.
 */
public interface IamAuthApi {

  @Headers({
          "Content-Type: application/json",
          "x-application-id:com.example.mobileapp",
          "x-app-version:3.5.1"
  })
  @hf
  ApiCall<IAMAuthResponse> authenticate(@Url String url, @Body IAMRequest vo);

  @Headers({
          "Content-Type: application/json",
          "x-application-id:com.example.mobileapp",
          "x-app-version:3.5.1"
  })
  @gW
  ApiCall<Void> postLogout(@Url String url);

  @Headers({
          "Content-Type: application/json",
          "x-application-id:com.example.mobileapp",
          "x-app-version:3.5.1"
  })
  @gW
  ApiCall<PublicKeyResponse> fetchPublicKey(@Url String url);

}
