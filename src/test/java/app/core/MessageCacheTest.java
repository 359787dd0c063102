/*
 * Puts two unscoped metrics with the same name and one scoped metric into MessageCache. It checks
 * the merged count and total, then pops the unscoped entries and looks the scoped one up by its
 * scope.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.newrelic.agent.android.metric.Metric;

import org.junit.Test;

public class MessageCacheTest {

    @Test
    public void metricsOfOneNameAndScopeAreMergedAndPoppedByScope() {
        MessageCache cache = new MessageCache();
        Metric first = new Metric("Memory/Used");
        first.sample(10);
        Metric second = new Metric("Memory/Used");
        second.sample(30);
        cache.put(first);
        cache.put(second);
        cache.put(new Metric("Cpu", "Activity"));

        Metric stored = cache.get("Memory/Used", null);
        // Each metric was sampled once, so the merged entry has count 2 and total 10 + 30 = 40.
        assertEquals(2, stored.getCount());
        assertEquals(40.0, stored.getTotal(), 0.0);

        // Only one entry comes back for the empty scope because the two same-name metrics were
        // merged; the "Activity" metric is not removed.
        assertEquals(1, cache.pop("").size());
        assertNull(cache.get("Memory/Used", ""));
        assertTrue(cache.getAllFor("Activity").size() == 1);
    }
}
