/*
 * Retrofit calls for the service status, the notification list and error logging, each sent to the
 * full URL passed as the first argument.
 */
package app.core;

import com.teldelor.mobile.gbrs.services.model.LogErrorRequest;
import com.teldelor.mobile.gbrs.services.model.LogErrorResult;
import com.teldelor.mobile.grs.domain.Notification;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NotificationApi {
	@GET
	@Headers(value = {"x-application-id:YOUR_APP_ID", "x-app-version:3.5.1"})
	Call<ResponsePayload> getStatus(@Url String str);

	/**
	 * Retrofit omits null query values, so a null channel or refresh simply drops that parameter.
	 */
	@GET
	@Headers(value = {"Content-Type: application/json", "x-application-id:YOUR_APP_ID", "x-app-version:3.5.1"})
	Call<List<Notification>> getNotifications(@Url String str, @Query(value = "client") String str2, @Query(value = "language") String str3, @Query(value = "refresh") Boolean booleanValue, @Query(value = "channel") String str4);

	/**
	 * The request object becomes the body through the converter of the Retrofit instance that
	 * builds this interface.
	 */
	@Headers(value = {"Content-Type:application/json", "x-application-id:YOUR_APP_ID", "x-app-version:3.5.1"})
	@POST
	Call<LogErrorResult> logError(@Url String str, @Body LogErrorRequest logErrorRequest);
}
