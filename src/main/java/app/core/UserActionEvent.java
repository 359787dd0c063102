package app.core;

import java.util.Set;
import com.newrelic.agent.android.analytics.AnalyticsAttribute;
import com.newrelic.agent.android.analytics.AnalyticsEventCategory;

public final class UserActionEvent extends AnalyticsEvent {
    /**
     * Creates a user action event.
     *
     * @param name       Action label
     * @param attributes Set of attributes
     */
    public UserActionEvent(String name, Set<AnalyticsAttribute> attributes) {
        // Every user action shares the UserAction category and the "MobileUserAction" type string.
        super(name, AnalyticsEventCategory.UserAction, "MobileUserAction", attributes);
    }
}
