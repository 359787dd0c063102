/*
 * Static facade that forwards agent queries to a swappable provider, and also supplies fixed
 * version and debug values and a lazily cached build id. The provider starts as a DefaultSession
 * and can be replaced at any time through setProvider. Reads and writes of the provider share one
 * lock, so each forwarding method uses the provider set most recently at the moment of its call.
 * The provider is looked up again on every call, and nothing obtained from it is cached here.
 */
package app.core;

public class AgentConfig {
    private static final Session3 defaultProvider = new DefaultSession();
    private static Object lock = new Object();
    /**
     * Current provider, read and written only while holding lock.
     */
    private static Session3 provider = defaultProvider;
    /**
     * Null until getBuildId first runs; afterwards it holds the result, even an empty one, so the
     * lookup is never retried.
     */
    private static String buildId = null;

    public static void setProvider(Session3 newProvider) {
        synchronized (lock) {
            provider = newProvider;
        }
    }

    public static Session3 getProvider() {
        Session3 current;
        synchronized (lock) {
            current = provider;
        }
        return current;
    }

    public static String getVersion() {
        return "5.23.0";
    }

    public static String getDebugFlag() {
        return "NO";
    }

    public static String getBuildId() {
        // The whole check-and-fill runs under the lock, so concurrent first callers perform the
        // reflective lookup only once.
        synchronized (lock) {
            String str;
            if (buildId == null) {
                if ("NO".equals("YES") || "NO".equals("YES")) {
                    str = "";
                } else {
                    try {
                        // Reads the static BUILD_ID field of a class loaded by name through this
                        // class's loader; any failure, such as a missing class or field or a null
                        // value, falls into the catch and yields an empty string.
                        str = AgentConfig.class.getClassLoader().loadClass("com.newrelic.agent.android.NewRelicConfig").getDeclaredField("BUILD_ID").get(null).toString();
                    } catch (Exception e) {
                        str = "";
                        LoggerFactory.init();
                    }
                }
                buildId = str;
            }
        }
        return buildId;
    }

    public static String getAgentId() {
        return getProvider().getAgentId();
    }

    public static int getIntSetting() {
        return getProvider().getIntSetting();
    }

    public static Settings getSettings() {
        return getProvider().getSettings();
    }

    public static String getCarrierName() {
        return getProvider().getCarrierName();
    }

    public static String getWanType() {
        return getProvider().getWanType();
    }

    public static void reset() {
        getProvider().reset();
    }

    public static AgentStatus getAgentStatus() {
        return getProvider().getAgentStatus();
    }

    public static ValueField getEventReporter() {
        return getProvider().getEventReporter();
    }

    public static KeyField getSessionInfo() {
        return getProvider().getSessionInfo();
    }

    public static boolean isCollectionEnabled() {
        return getProvider().isCollectionEnabled();
    }

    public static boolean isLoggingEnabled() {
        return getProvider().isLoggingEnabled();
    }
}
