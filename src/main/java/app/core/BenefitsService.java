/*
 * Retrofit interface for the statement delivery preference and contact information endpoints. Each
 * call takes its address through @Url and sends the same fixed JSON content type, application id
 * and version headers. The GET calls add language and refresh query parameters, which Retrofit
 * leaves out when they are null.
 */
package app.core;

import com.teldelor.mobile.grs.domain.ContactUsInfoResponse;
import com.teldelor.mobile.grs.domain.StatementDeliveryPrefRequest;
import com.teldelor.mobile.grs.domain.StatementDeliveryPrefResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BenefitsService {
    @GET
    @Headers({"Content-Type: application/json", "x-application-id:YOUR_APPLICATION_ID", "x-app-version:3.5.1"})
    Call<StatementDeliveryPrefResponse> getStatementDeliveryPref(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh);

    /**
     * The converter sends the request object as the JSON body; with Call<Void> the response body
     * is not read.
     */
    @POST
    @Headers({"Content-Type: application/json", "x-application-id:YOUR_APPLICATION_ID", "x-app-version:3.5.1"})
    Call<Void> updateStatementDeliveryPref(@Url String url, @Body StatementDeliveryPrefRequest statementDeliveryPrefRequest);

    @GET
    @Headers({"Content-Type: application/json", "x-application-id:YOUR_APPLICATION_ID", "x-app-version:3.5.1"})
    Call<ContactUsInfoResponse> getContactUsInfo(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh);
}
