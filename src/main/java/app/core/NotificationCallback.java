/*
 * Handles the notifications request result. On a 2xx status with a non-empty list, the result
 * becomes a new AppNotifications in UserContext; every other outcome leaves the stored value
 * unchanged.
 */
package app.core;

import com.teldelor.mobile.grs.domain.Notification;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class NotificationCallback implements Callback<List<Notification>>
{
  @Override
  public final void onResponse(Call<List<Notification>> call, Response<List<Notification>> response)
  {
    okhttp3.Response rawResponse = response.raw();
    // The status is read from the raw response and accepted from 200 to 299 inclusive; a 304, for
    // example, is ignored.
    boolean isSuccessful = rawResponse.code() >= 200 && rawResponse.code() < 300;
    if (isSuccessful)
    {
      List<Notification> messages = response.body();
      // An empty list keeps the previous notifications rather than clearing them.
      if (!messages.isEmpty())
      {
        AppNotifications appNotifications = new AppNotifications(messages);
        if (UserContext.instance == null)
        {
          UserContext.instance = new UserContext();
        }
        UserContext.instance.pendingCount = appNotifications;
      }
    }
  }

  @Override
  public final void onFailure(Call<List<Notification>> call, Throwable t) {  }
}
