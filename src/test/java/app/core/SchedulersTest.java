/*
 * Runs a callable through ObservableSubscribeOn with the app's new-thread scheduler and compares
 * the thread it ran on with the caller's. It also zips two sources of different lengths with
 * ZipArrayObservable and checks the sums.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SchedulersTest {

    @Test
    public void newThreadSchedulerRunsTheSubscriptionOffTheCallingThread() {
        // As LoginActivity subscribes its roles request.
        Scheduler scheduler = Schedulers.getNewThreadScheduler();
        String caller = Thread.currentThread().getName();
        // blockingFirst waits on the test thread for the value made on the scheduler's thread.
        String worker = new ObservableSubscribeOn<>(Observable.fromCallable(() -> Thread.currentThread().getName()), scheduler)
                .blockingFirst();
        assertNotEquals(caller, worker);
        // The prefix is the one RxJava gives threads of its new-thread scheduler.
        assertTrue(worker.startsWith("RxNewThreadScheduler"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void zipCombinesOneValueOfEachSourceAndEndsWithTheShortest() {
        ObservableSource<Integer>[] sources = new ObservableSource[]{Observable.just(1, 2), Observable.just(10, 20, 30)};
        List<Integer> sums = new ZipArrayObservable<Integer, Integer>(sources, values -> (Integer) values[0] + (Integer) values[1], 2)
                .toList().blockingGet();
        // Values pair up by index: 1 + 10 = 11 and 2 + 20 = 22; 30 gets no partner because the
        // first source ends after two values, which ends the zip.
        assertEquals(Arrays.asList(11, 22), sums);
    }
}
