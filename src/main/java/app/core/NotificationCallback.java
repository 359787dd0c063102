package app.core;

import com.teldelor.mobile.grs.domain.Notification;

import java.util.List;

final class NotificationCallback implements ApiCallback<List<Notification>>
{
  @Override
  public final void onResponse(ApiCall<List<Notification>> call, ApiResponse2<List<Notification>> response)
  {
    HttpResponse rawResponse = response.rawResponse;
    // Only 2xx status codes count as success.
    boolean isSuccessful = rawResponse.statusCode >= 200 && rawResponse.statusCode < 300;
    if (isSuccessful)
    {
      List<Notification> messages = response.body;
      // An empty list leaves the existing pendingCount unchanged.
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
  public final void onFailure(ApiCall<List<Notification>> call, Throwable t) {  }
}
