/*
 * Callbacks for added, changed or removed analytics events, plus a completion signal.
 */
package app.core;

public interface EventListener {
    void onAdded(final AnalyticsEvent event);
    void onChanged(final AnalyticsEvent event);
    void onRemoved(final AnalyticsEvent event);
    void onComplete();
}
