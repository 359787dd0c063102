package app.core;

import com.teldelor.mobile.gbrs.services.model.LogErrorRequest;
import com.teldelor.mobile.gbrs.services.model.LogErrorResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The common utility service: posts an error log entry to the given full URL.
 */
public interface UtilityApi {

    @Headers({"Content-Type: application/json", "x-app-version:3.5.1"})
    @POST
    Call<LogErrorResult> logError(@Url String url, @Body LogErrorRequest request);
}
