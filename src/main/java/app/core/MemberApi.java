/*
 * Declares Retrofit calls that wrap each body in Response inside an Observable. A non-2xx status
 * therefore arrives as an emitted Response, to be checked with isSuccessful(), and only transport
 * or conversion failures end the stream as errors. Every call sends the same JSON content type and
 * app-version headers and takes language and refresh as query parameters. Retrofit leaves out any
 * query parameter whose argument is null. The caller supplies each endpoint path through @Url,
 * which Retrofit resolves against the client's base url.
 */
package app.core;

import com.teldelor.mobile.grs.domain.CountryInfo;
import com.teldelor.mobile.grs.domain.Member;
import com.teldelor.mobile.grs.domain.MemberProfileResponse;
import com.teldelor.mobile.grs.domain.MemberResponse;
import com.teldelor.mobile.grs.domain.MfaOtpSendRequest;
import com.teldelor.mobile.grs.domain.MfaOtpInfoResponse;
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse;
import com.teldelor.mobile.grs.domain.MfaOtpVerifyRequest;
import com.teldelor.mobile.grs.domain.MfaOtpVerifyResponse;
import com.teldelor.mobile.grs.domain.ProvinceInfo;
import com.teldelor.mobile.grs.domain.Role;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The retirement member service (GrsApiClient): countries and provinces for addresses, and the
 * one-time passcode sent for multi-factor sign-in. Each call takes its path as the url argument.
 */
public interface MemberApi {

    @Headers({"Content-Type: application/json", "x-app-version:3.5.1"})
    @GET
    Observable<Response<List<CountryInfo>>> getCountries(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh);

    /**
     * countryCode selects the country whose provinces come back; a null code drops the parameter
     * from the query.
     */
    @Headers({"Content-Type: application/json", "x-app-version:3.5.1"})
    @GET
    Observable<Response<List<ProvinceInfo>>> getProvinces(@Url String url, @Query("countryCode") String countryCode, @Query("language") String language, @Query("refresh") Boolean refresh);

    /**
     * Retrofit observables are cold, so each subscription makes a new request and sends another
     * passcode.
     */
    @Headers({"Content-Type: application/json", "x-app-version:3.5.1"})
    @POST
    Observable<Response<MfaOtpSendResponse>> sendMfaOtp(@Url String url, @Body MfaOtpSendRequest body, @Query("language") String language, @Query("refresh") Boolean refresh);

    @Headers({"Content-Type: application/json", "x-app-version:3.5.1"})
    @GET
    Observable<Response<List<Role>>> getRoles(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh);

    @Headers({"Content-Type: application/json", "x-app-version:3.5.1"})
    @GET
    Observable<Response<MfaOtpInfoResponse>> getMfaOtpInfo(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh);

    /**
     * The body carries the typed code; whether it was accepted is read from the response body, not
     * from the HTTP status alone.
     */
    @Headers({"Content-Type: application/json", "x-app-version:3.5.1"})
    @POST
    Observable<Response<MfaOtpVerifyResponse>> verifyMfaOtp(@Url String url, @Body MfaOtpVerifyRequest body, @Query("language") String language, @Query("refresh") Boolean refresh);

    @Headers({"Content-Type: application/json", "x-app-version:3.5.1"})
    @GET
    Observable<Response<MemberResponse>> getPersonalInfo(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh);

    /**
     * PUT sends the whole Member as the body, and the answer is parsed as a profile response
     * rather than a Member.
     */
    @Headers({"Content-Type: application/json", "x-app-version:3.5.1"})
    @PUT
    Observable<Response<MemberProfileResponse>> updateMember(@Url String url, @Body Member member, @Query("language") String language, @Query("refresh") Boolean refresh);
}
