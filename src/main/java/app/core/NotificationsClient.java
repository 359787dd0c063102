package app.core;

/**
 * The notifications API on the app's HTTP client, for the sign-in screen.
 */
final class NotificationsClient {
    final NotificationApi api = RetrofitFactory.create(ApiConfig.getBaseUrl() + "/").create(NotificationApi.class);
}
