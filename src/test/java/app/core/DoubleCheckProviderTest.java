/*
 * Checks that both lazy holders run their initializer once on success and keep its value, and that
 * SynchronizedLazy keeps no result when the initializer throws.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class DoubleCheckProviderTest {

    @Test
    public void delegateRunsOnceAndItsValueIsKept() {
        AtomicInteger calls = new AtomicInteger();
        DoubleCheckProvider<Object> provider = new DoubleCheckProvider<>(() -> {
            calls.incrementAndGet();
            return new Object();
        });
        Object first = provider.get();
        assertSame(first, provider.get());
        assertEquals(1, calls.get());
    }

    @Test
    public void lazyRetriesAnInitializerThatThrew() {
        AtomicInteger calls = new AtomicInteger();
        SynchronizedLazy<String> lazy = new SynchronizedLazy<String>(() -> {
            if (calls.incrementAndGet() == 1) {
                throw new IllegalStateException("not ready");
            }
            return "https://base";
        }, (byte) 0);
        // Before any successful call, toString reports the value as not yet initialized and does
        // not force it.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        try {
            lazy.getValue();
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals("https://base", lazy.getValue());
        assertEquals("https://base", lazy.getValue());
        // Two calls: the one that threw and the one that succeeded. The third getValue returns the
        // kept value.
        assertEquals(2, calls.get());
    }
}
