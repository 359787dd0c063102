/*
 * Declares Retrofit GET calls for account data; each takes the full request URL as its first
 * argument and adds the other arguments as query parameters. Nothing is sent until the returned
 * Call is executed or enqueued. Retrofit leaves out any query parameter whose value is null, so a
 * null refresh flag drops "refresh" from the URL.
 */
package app.core;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

import com.teldelor.mobile.grs.domain.MemberAssetBalanceResponse;
import com.teldelor.mobile.grs.domain.MemberRORResponse;
import com.teldelor.mobile.grs.domain.PlanRORResponse;
import com.teldelor.mobile.grs.domain.SERPAccountResponse;

public interface AccountApi {
	@Headers(value = {"Content-Type: application/json", "x-application-id:YOUR_APP_ID", "x-app-version:3.5.1"})
	@GET
	Call<SERPAccountResponse> getSerpAccount(@Url String str, @Query(value = "language") String str2, @Query(value = "refresh") Boolean booleanValue);

	@Headers(value = {"Content-Type: application/json", "x-application-id:YOUR_APP_ID", "x-app-version:3.5.1"})
	@GET
	Call<PlanRORResponse> getPlanRor(@Url String str, @Query(value = "language") String str2, @Query(value = "refresh") Boolean booleanValue, @Query(value = "periods") String str3, @Query(value = "sinceInception") Boolean booleanValue2);

	@Headers(value = {"Content-Type: application/json", "x-application-id:YOUR_APP_ID", "x-app-version:3.5.1"})
	@GET
	Call<MemberRORResponse> getMemberRor(@Url String str, @Query(value = "language") String str2, @Query(value = "refresh") Boolean booleanValue);

	@Headers(value = {"Content-Type: application/json", "x-application-id:YOUR_APP_ID", "x-app-version:3.5.1"})
	@GET
	Call<MemberAssetBalanceResponse> getMemberAssetBalance(@Url String str, @Query(value = "language") String str2, @Query(value = "refresh") Boolean booleanValue);
}
