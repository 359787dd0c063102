/*
 * Sets up WorkManager on two single daemon threads and enqueues a request from WorkRequestBuilder
 * that runs EchoWorker on a file name. It then polls the work's state, idling the main looper
 * between polls, until the work finishes, and reads the worker's output data.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OverwritingInputMerger;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A request built by WorkRequestBuilder runs its worker through WorkManager to the worker's result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkRequestBuilderTest {

    /**
     * Public and static with a (Context, WorkerParameters) constructor, so WorkManager can create
     * it by reflection from its class name.
     */
    public static final class EchoWorker extends Worker {
        public EchoWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            // A missing "FileName" gives null, which would produce "encoded:null"; with the input
            // below the output is "encoded:receipt.jpg".
            String name = getInputData().getString("FileName");
            return Result.success(new Data.Builder().putString("Encoded", "encoded:" + name).build());
        }
    }

    @Test
    public void requestRunsItsWorkerToItsResult() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager's database refuses the main thread, so its tasks and the worker run on
        // threads of their own; the main looper is run here, where WorkManager starts the worker.
        // Daemon threads, left running: WorkManager may still post bookkeeping after the result.
        ThreadFactory daemons = runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        };
        ExecutorService workerThread = Executors.newSingleThreadExecutor(daemons);
        ExecutorService taskThread = Executors.newSingleThreadExecutor(daemons);
        // initialize runs before getInstance below, so the instance it returns uses these two
        // executors.
        WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(workerThread)
                .setTaskExecutor(taskThread)
                .build());
        WorkRequestBuilder request = new WorkRequestBuilder.Builder(EchoWorker.class)
                .setInputData(new Data.Builder().putString("FileName", "receipt.jpg").build())
                .build();
        // The builder sets OverwritingInputMerger, which is checked on the work spec before
        // anything is enqueued.
        assertEquals(OverwritingInputMerger.class.getName(), request.getWorkSpec().inputMergerClassName);

        WorkManager workManager = WorkManager.getInstance(context);
        // get() blocks until the enqueue is recorded, so the first lookup below finds the work.
        workManager.enqueue(request).getResult().get();
        WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
        // Up to 300 rounds of 10 ms, about 3 seconds. Each round idles the main looper, where
        // WorkManager starts the worker, then reads the state again.
        for (int i = 0; i < 300 && !info.getState().isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            info = workManager.getWorkInfoById(request.getId()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // The output holds the worker's encoded string, showing the input data reached doWork
        // unchanged.
        assertEquals("encoded:receipt.jpg", info.getOutputData().getString("Encoded"));
    }
}
