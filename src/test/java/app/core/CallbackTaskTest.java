/*
 * Runs a CallbackTask whose work throws and checks that the holder's task ends failed with that
 * same exception.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CallbackTaskTest {

    @Test
    public void failingWorkCompletesTheHoldersTaskWithTheError() {
        TaskHolder<Void> holder = new TaskHolder<>();
        final IllegalStateException failure = new IllegalStateException("service unavailable");
        new CallbackTask(holder) {
            @Override
            protected void doWork() {
                throw failure;
            }
        }.run();

        // The task is complete but not successful, and assertSame proves the thrown object itself
        // is kept.
        assertTrue(holder.source.isComplete());
        assertFalse(holder.source.isSuccessful());
        assertSame(failure, holder.source.getException());
    }
}
