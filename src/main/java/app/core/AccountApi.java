package app.core;

import com.teldelor.mobile.grs.domain.PlanRORResponse;
import com.teldelor.mobile.grs.domain.SERPAccountResponse;

/**
 * Each call takes its full URL at runtime; the app version header is a fixed string, not read from
 * the build.
 */
public interface AccountApi {
	@HttpHeaders(value = {"Content-Type: application/json", "x-application-id:YOUR_APP_ID", "x-app-version:3.5.1"})
	@HttpGet
	Call<SERPAccountResponse> getSerpAccount(@RequestUrl String str, @QueryParam(value = "language") String str2, @QueryParam(value = "refresh") Boolean booleanValue);

	/**
	 * periods is sent as one string, with sinceInception as a separate flag.
	 */
	@HttpHeaders(value = {"Content-Type: application/json", "x-application-id:YOUR_APP_ID", "x-app-version:3.5.1"})
	@HttpGet
	Call<PlanRORResponse> getPlanRor(@RequestUrl String str, @QueryParam(value = "language") String str2, @QueryParam(value = "refresh") Boolean booleanValue, @QueryParam(value = "periods") String str3, @QueryParam(value = "sinceInception") Boolean booleanValue2);
}
