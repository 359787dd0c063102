/*
 * Declares a collector of analytics attributes that also lets callers add and remove single items.
 */
package app.core;

import java.util.List;
import com.newrelic.agent.android.analytics.AnalyticsAttribute;

public interface ItemCollection extends ItemCollector<AnalyticsAttribute> {
    boolean addItem(AnalyticsAttribute item);

    @Override
    List<AnalyticsAttribute> getItems();

    void removeItem(AnalyticsAttribute item);
}
