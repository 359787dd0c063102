package app.core;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

public final class UserActionTracker
{
    private static AtomicReference<UserActionTracker> instance;
    
    static {
        Bootstrap.init();
        instance = new AtomicReference<UserActionTracker>(null);
    }
    
    public static UserActionTracker getInstance() {
        // Only the first instance set is kept; any other thread's new object is discarded, so all
        // callers get the same instance.
        UserActionTracker.instance.compareAndSet(null, new UserActionTracker());
        return UserActionTracker.instance.get();
    }
    
    public static void trackAction(final EventType eventType, final Map<String, Object> map) {
        // Nothing is recorded while the flag is off.
        if (Features.isEnabled(Features.DistributedTracing)) {
            final Map<String, Object> data = new TreeMap<String, Object>();
            data.put("actionType", eventType.toString());
            if (map != null) {
                // Caller entries are added after actionType, so a caller key "actionType" replaces
                // it; the TreeMap keeps keys sorted.
                data.putAll(map);
            }
            AnalyticsClient.getInstance().track(EventCategory.UserAction, "MobileUserAction", data);
        }
    }
}
