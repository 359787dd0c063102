package app.core;

import com.teldelor.mobile.grs.domain.ApiGeeTokenMGResponse;

public interface TokenApi {
    @Post
    @Headers({"Content-Type: application/json", "x-application-id:com.example.app", "x-app-version:3.5.1"})
    ApiCall<ApiGeeTokenMGResponse> getToken(@Url String url, @Body TokenRequest tokenRequest);
}
