package app.core;

/**
 * The body of NotificationApi.getStatus; the app reads none of its fields.
 */
public final class ResponsePayload {
}
