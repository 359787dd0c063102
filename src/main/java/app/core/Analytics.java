/*
 * Funnels every tracking call into one logging method. The screen-style calls (trackScreen,
 * logScreen, trackState) log with the kind "screen", and the event-style calls (track, trackEvent,
 * logEvent, trackAction) log with the kind "event". record checks AnalyticsConfig on each call, so
 * turning tracking off takes effect at once.
 */
package app.core;

import android.util.Log;

import java.util.Map;

/**
 * Records the app's screen views and events (name and attributes) in the log under the tag
 * "Analytics" while AnalyticsConfig is enabled.
 */
public final class Analytics {

    public static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static void track(String name, Map<String, ?> attributes) {
        record("event", name, attributes);
    }

    public static void trackScreen(String name, Map<String, ?> attributes) {
        record("screen", name, attributes);
    }

    public static void logScreen(String name, Map<String, ?> attributes) {
        record("screen", name, attributes);
    }

    public static void trackState(String name, Map<String, ?> attributes) {
        record("screen", name, attributes);
    }

    public static void trackEvent(String name, Map<String, ?> attributes) {
        record("event", name, attributes);
    }

    public static void logEvent(String name, Map<String, ?> attributes) {
        record("event", name, attributes);
    }

    public static void trackAction(String name, Map<String, ?> attributes) {
        record("event", name, attributes);
    }

    private static void record(String kind, String name, Map<String, ?> attributes) {
        if (AnalyticsConfig.getInstance().enabled) {
            // The line gives the kind, the name and then the attributes in the map's own string
            // form; with null attributes it is just, for example, "event login".
            Log.i("Analytics", kind + " " + name + (attributes == null ? "" : " " + attributes));
        }
    }
}
