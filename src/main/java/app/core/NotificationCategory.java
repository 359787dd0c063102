package app.core;

/***
 * Specifies the categories of notifications.
 */

public enum NotificationCategory {
    /**
     * Ordinal values follow this declaration order.
     */
    STATEMENT_DELIVERY,
    MEMBER_PROFILE;
}
