/*
 * Keeps a lazily created shared instance and offers a static helper that records user-action
 * analytics events through the New Relic agent, but only when distributed tracing is enabled.
 */
package app.core;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import com.newrelic.agent.android.FeatureFlag;
import com.newrelic.agent.android.analytics.AnalyticsControllerImpl;
import com.newrelic.agent.android.analytics.AnalyticsEventCategory;
import com.newrelic.agent.android.distributedtracing.UserActionType;
import com.newrelic.agent.android.logging.AgentLogManager;

public final class UserActionTracker
{
    private static AtomicReference<UserActionTracker> instance;
    
    static {
        // The agent log is fetched and then discarded.
        AgentLogManager.getAgentLog();
        instance = new AtomicReference<UserActionTracker>(null);
    }
    
    public static UserActionTracker getInstance() {
        // A new object is built on every call, but compareAndSet keeps only the first one stored,
        // so all callers get the same instance.
        UserActionTracker.instance.compareAndSet(null, new UserActionTracker());
        return UserActionTracker.instance.get();
    }
    
    public static void trackAction(final UserActionType eventType, final Map<String, Object> map) {
        if (FeatureFlag.featureEnabled(FeatureFlag.DistributedTracing)) {
            // If the caller's map also holds "actionType", its entry replaces the one put first.
            // Keys are kept in sorted order.
            final Map<String, Object> data = new TreeMap<String, Object>();
            data.put("actionType", eventType.toString());
            if (map != null) {
                data.putAll(map);
            }
            // The event name is the action type's string, with category UserAction and event type
            // "MobileUserAction".
            AnalyticsControllerImpl.getInstance().internalRecordEvent(eventType.toString(), AnalyticsEventCategory.UserAction, "MobileUserAction", data);
        }
    }
}
