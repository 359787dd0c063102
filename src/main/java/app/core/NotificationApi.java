package app.core;

import com.teldelor.mobile.gbrs.services.model.LogErrorRequest;
import com.teldelor.mobile.gbrs.services.model.LogErrorResult;
import com.teldelor.mobile.grs.domain.Notification;

import java.util.List;

/**
 * The status request sends no body and so carries no Content-Type header.
 */
public interface NotificationApi {
	@HttpGet
	@HttpHeaders(value = {"x-application-id:YOUR_APP_ID", "x-app-version:3.5.1"})
	Call<ResponsePayload> getStatus(@RequestUrl String str);

	/**
	 * client, language, refresh and channel are sent as query parameters on the given URL.
	 */
	@HttpGet
	@HttpHeaders(value = {"Content-Type: application/json", "x-application-id:YOUR_APP_ID", "x-app-version:3.5.1"})
	Call<List<Notification>> getNotifications(@RequestUrl String str, @QueryParam(value = "client") String str2, @QueryParam(value = "language") String str3, @QueryParam(value = "refresh") Boolean booleanValue, @QueryParam(value = "channel") String str4);

	/**
	 * Posts the LogErrorRequest as the JSON body to the given URL.
	 */
	@HttpHeaders(value = {"Content-Type:application/json", "x-application-id:YOUR_APP_ID", "x-app-version:3.5.1"})
	@HttpPost
	Call<LogErrorResult> logError(@RequestUrl String str, @RequestBody LogErrorRequest logErrorRequest);
}
