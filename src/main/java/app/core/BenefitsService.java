package app.core;

import com.teldelor.mobile.grs.domain.ContactUsInfoResponse;
import com.teldelor.mobile.grs.domain.StatementDeliveryPrefRequest;
import com.teldelor.mobile.grs.domain.StatementDeliveryPrefResponse;

import app.core.hf;

public interface BenefitsService {
    @GET
    @Headers({"Content-Type: application/json", "x-application-id:YOUR_APPLICATION_ID", "x-app-version:3.5.1"})
    Call<StatementDeliveryPrefResponse> getStatementDeliveryPref(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh);

    /**
     * The request object is sent as the body, and the call expects no response content (Void).
     */
    @hf
    @Headers({"Content-Type: application/json", "x-application-id:YOUR_APPLICATION_ID", "x-app-version:3.5.1"})
    Call<Void> updateStatementDeliveryPref(@Url String url, @Body StatementDeliveryPrefRequest statementDeliveryPrefRequest);

    @GET
    @Headers({"Content-Type: application/json", "x-application-id:YOUR_APPLICATION_ID", "x-app-version:3.5.1"})
    Call<ContactUsInfoResponse> getContactUsInfo(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh);
}
