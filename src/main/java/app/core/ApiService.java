/*
 * Declares the group-benefits HTTP calls for Retrofit to implement. Each method takes its full
 * address through @Url and its headers as separate String parameters, and returns a Call that the
 * caller runs. Because the parameters are all Strings, a swapped pair still compiles but sends
 * values under the wrong headers, so callers must keep the declared order.
 */
package app.core;

import com.google.gson.JsonObject;
import com.teldelor.mobile.gb.models.ClientBranding;
import com.teldelor.mobile.gb.models.submitclaim.ExpenseType;
import com.teldelor.mobile.gb.models.submitclaim.ExpenseTypeToCoverageBase;
import com.teldelor.mobile.gb.models.submitclaim.SubmitClaimServiceBaseResponse;
import com.teldelor.mobile.gb.models.submitclaim.VisionClaimServiceResponse;
import com.teldelor.mobile.gb.services.model.BaseCoveredPersonsResponse;
import com.teldelor.mobile.gb.services.model.BaseServiceTypesResponse;
import com.teldelor.mobile.gb.services.model.BaseServicesResponse;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The group-benefits API. Every call takes its full URL; the headers carry the member's tokens,
 * the device and the app's language/type string, in the order the callers pass them.
 */
public interface ApiService {

    /**
     * The app-type string is sent under Accept-Language, and the device model is sent along with
     * the OS version.
     */
    @GET
    Call<ClientBranding> fetchBranding(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                       @Header("x-device-id") String deviceId, @Header("x-device-model") String deviceModel,
                                       @Header("x-os-version") String osVersion, @Header("Accept-Language") String appType);

    /**
     * Sends the app version and language instead of the device model; the answer is read as a
     * BaseCoveredPersonsResponse.
     */
    @GET
    Call<BaseCoveredPersonsResponse> fetchCoveredPersons(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                                         @Header("x-device-id") String deviceId, @Header("x-app-version") String appVersion,
                                                         @Header("x-os-version") String osVersion, @Header("Accept-Language") String language);

    /**
     * getServiceTypes and getBalances take the same seven values in the same order, ending with
     * the platform header instead of a language.
     */
    @GET
    Call<BaseServiceTypesResponse> getServiceTypes(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                                   @Header("x-device-id") String deviceId, @Header("x-device-model") String deviceModel,
                                                   @Header("x-os-version") String osVersion, @Header("x-platform") String platform);

    /**
     * The same header order as getServiceTypes; only the response type differs.
     */
    @GET
    Call<BaseServicesResponse> getBalances(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                           @Header("x-device-id") String deviceId, @Header("x-device-model") String deviceModel,
                                           @Header("x-os-version") String osVersion, @Header("x-platform") String platform);

    /**
     * Sends the device id, platform, app version and language, the same header set as
     * fetchExpenseCoverages.
     */
    @GET
    Call<VisionClaimServiceResponse> fetchServiceTypes(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                                       @Header("x-device-id") String deviceId, @Header("x-platform") String platform,
                                                       @Header("x-app-version") String appVersion, @Header("Accept-Language") String language);

    /**
     * The same headers, in the same order, as fetchServiceTypes.
     */
    @GET
    Call<ExpenseTypeToCoverageBase> fetchExpenseCoverages(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                                           @Header("x-device-id") String deviceId, @Header("x-platform") String platform,
                                                           @Header("x-app-version") String appVersion, @Header("Accept-Language") String language);

    /**
     * Returns the list of expense types directly rather than a wrapping response object.
     */
    @GET
    Call<List<ExpenseType>> getServiceCodeMapping(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                                          @Header("x-device-id") String deviceId, @Header("x-os-version") String osVersion,
                                                          @Header("x-app-version") String appVersion, @Header("Accept-Language") String language);

    /**
     * Returns the raw ResponseBody, so the caller reads the bytes itself; it is the only call here
     * that sends x-channel-id.
     */
    @GET
    Call<ResponseBody> download(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                @Header("x-device-id") String deviceId, @Header("x-device-model") String deviceModel,
                                @Header("x-os-version") String osVersion, @Header("x-channel-id") String channelId,
                                @Header("Accept-Language") String language);

    /**
     * The only POST: the claim JSON goes in the body, and the submission type travels as its own
     * header before the device id.
     */
    @POST
    Call<SubmitClaimServiceBaseResponse> submitClaim(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                                     @Header("x-claim-submission-type") String submissionType, @Header("x-device-id") String deviceId,
                                                     @Header("x-platform") String platform, @Header("x-app-version") String appVersion,
                                                     @Header("Accept-Language") String language, @Body JsonObject claim);

    /**
     * Uses the same headers as the coverage calls but answers with the submit response type.
     */
    @GET
    Call<SubmitClaimServiceBaseResponse> confirmationStatus(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                                            @Header("x-device-id") String deviceId, @Header("x-platform") String platform,
                                                            @Header("x-app-version") String appVersion, @Header("Accept-Language") String language);

    /**
     * Sends an explicit Accept header and also returns the expense-type list.
     */
    @GET
    Call<List<ExpenseType>> request(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                    @Header("x-device-id") String deviceId, @Header("x-platform") String platform,
                                    @Header("x-os-version") String osVersion, @Header("Accept") String accept);

    /**
     * The one call without headers: only the URL is sent.
     */
    @GET
    Call<com.teldelor.mobile.gb.models.Heimdallr.Heimdallr> getAppVersion(@Url String url);
}
