package app.core;

import java.util.Set;

public final class UserActionEvent extends AnalyticsEvent {
    /**
     * Creates a user action event.
     *
     * @param name       Action label
     * @param attributes Set of attributes
     */
    public UserActionEvent(String name, Set<EventAttribute> attributes) {
        // Every user action shares the UserAction category and the "MobileUserAction" type string.
        super(name, EventCategory.UserAction, "MobileUserAction", attributes);
    }
}
