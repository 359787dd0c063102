package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's analytics settings: whether screens and events are tracked, and the context values
 * (plan number ...) that screens add and send with their events.
 */
public final class AnalyticsConfig {

    private static AnalyticsConfig instance;

    public boolean enabled = true;
    public final Map<String, Object> params = new HashMap<>();

    public static synchronized AnalyticsConfig getInstance() {
        if (instance == null) {
            instance = new AnalyticsConfig();
        }
        return instance;
    }
}
