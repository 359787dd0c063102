/*
 * Two Retrofit GET calls that share one header set and differ only in the response they parse.
 */
package app.core;

import com.teldelor.mobile.gb.services.model.BaseServiceTypesResponse;
import com.teldelor.mobile.gb.services.model.BaseServicesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * A covered person's coverage balances and the service types they have balances for.
 */
public interface CoveragesBalanceApi {

    @GET
    Call<BaseServicesResponse> fetchServices(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                             @Header("x-device-id") String deviceId, @Header("x-platform") String platform,
                                             @Header("x-os-version") String osVersion, @Header("x-party-id") String partyId);

    /**
     * Takes the same arguments as fetchServices, parsed into the service types response.
     */
    @GET
    Call<BaseServiceTypesResponse> fetchServiceTypes(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                                     @Header("x-device-id") String deviceId, @Header("x-platform") String platform,
                                                     @Header("x-os-version") String osVersion, @Header("x-party-id") String partyId);
}
