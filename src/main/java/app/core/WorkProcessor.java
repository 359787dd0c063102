/*
 * Tracks background work by id. startWork wraps an id in a WorkerWrapper, records it as running
 * and hands it to the task executor. When the wrapper's future completes, a ResultWaiter reports
 * through onExecuted, which drops the entry and notifies listeners. Stop and cancel calls remove
 * an entry from the pending or running map and interrupt its wrapper. One lock guards the maps,
 * the cancelled-id set and the listener list. Once no pending work remains, an existing idle
 * scheduler is asked to reschedule.
 */
package app.core;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class WorkProcessor implements ExecutionListener, Callback3
{
    /**
     * onExecuted iterates this while holding lock, so change it only under lock, as
     * addExecutionListener does, or iteration can fail.
     */
    public final List<ExecutionListener> listeners;
    /**
     * Every public method of WorkProcessor synchronizes on this monitor.
     */
    public final Object lock;
    private WorkDatabase database;
    /**
     * Filled by cancelWork even when no wrapper was found for the id; read by isCancelled.
     */
    private Set<String> cancelledIds;
    private Context context;
    private ExecutorProvider2 taskExecutor;
    private ExecutorHolder configuration;
    private List<Scheduler> schedulers;
    /**
     * Both maps are keyed by work-spec id, and an id in either counts as enqueued, which is how
     * startWork rejects duplicates.
     */
    private Map<String, WorkerWrapper> pendingWork;
    private Map<String, WorkerWrapper> runningWork;

    static {
        Logger.tag("Processor");
    }

    public WorkProcessor(Context aContext, ExecutorHolder aConfiguration, ExecutorProvider2
            aTaskExecutor, WorkDatabase aDatabase, List<Scheduler> pSchedulers)
    {
        context = aContext;
        configuration = aConfiguration;
        taskExecutor = aTaskExecutor;
        database = aDatabase;
        runningWork = new HashMap();
        pendingWork = new HashMap();
        schedulers = pSchedulers;
        cancelledIds = new HashSet();
        listeners = new ArrayList();
        lock = new Object();
    }

    /**
     * Returns false, changing nothing, if the id is already running or pending; otherwise returns
     * true once the work is handed to the executor.
     */
    public final boolean startWork(String workSpecId)
    {
        WorkerWrapper wrapper;

        synchronized (lock) {
            if (isEnqueued(workSpecId)) {
                Logger.debug();

                Object[] arr = new Object[1];
                arr[0] = workSpecId;

                return false;
            } else {
                WorkerWrapper.Builder builder = new WorkerWrapper.Builder(context, configuration,
                        taskExecutor, this, database, workSpecId);

                builder.schedulers = schedulers;

                wrapper = new WorkerWrapper(builder);
                WorkFuture future = wrapper.future;
                Executor listenerExecutor = taskExecutor.getBackgroundExecutor();

                // When the future completes, the waiter runs on the background executor and
                // reports to this processor's onExecuted.
                future.addListener(new ResultWaiter(this, workSpecId, future), listenerExecutor);

                Map map = runningWork;

                // Because the entry goes in while lock is still held, a concurrent startWork for
                // the same id sees it as enqueued and returns false.
                map.put(workSpecId, wrapper);
            }
        }

        // The hand-off happens after the synchronized block ends, so lock is not held while the
        // executor accepts the task.
        Executor workExecutor = taskExecutor.getExecutor();
        workExecutor.execute(wrapper);
        Logger.debug();

        Object[] arr = new Object[2];
        arr[0] = getClass().getSimpleName();
        arr[1] = workSpecId;

        return true;
    }

    /**
     * Interrupts only a pending wrapper and returns false if the id isn't pending. Unlike
     * cancelWork, it neither records the id as cancelled nor triggers the idle check.
     */
    public final boolean stopPendingWork(String workSpecId)
    {
        synchronized (lock) {
            Logger.debug();
            Object[] arr = new Object[1];
            arr[0] = workSpecId;

            Map map = pendingWork;
            Object object = map.remove(workSpecId);
            WorkerWrapper wrapper = (WorkerWrapper) object;
            return interruptWork(workSpecId, wrapper);
        }
    }

    /**
     * Works like stopPendingWork but on the running map; a pending entry with the same id is left
     * in place.
     */
    public final boolean stopRunningWork(String workSpecId)
    {
        synchronized (lock) {
            Logger.debug();
            Object[] arr = new Object[1];
            arr[0] = workSpecId;

            Map map = runningWork;
            Object object = map.remove(workSpecId);
            WorkerWrapper wrapper = (WorkerWrapper) object;
            return interruptWork(workSpecId, wrapper);
        }
    }

    /**
     * The pending map is checked first and the running map only if that misses. For a running id,
     * the wrapper is interrupted, true is returned and no idle check runs. For an unknown id,
     * false is returned, yet the id is still recorded as cancelled.
     */
    public final boolean cancelWork(String id)
    {
        synchronized (lock) {
            Logger.debug();
            Object[] arr = new Object[1];
            arr[0] = id;

            cancelledIds.add(id);

            Map map = pendingWork;
            Object object = map.remove(id);
            WorkerWrapper wrapper = (WorkerWrapper) object;

            boolean wasPending = (wrapper != null);
            if (wrapper == null) {
                map = runningWork;
                object = map.remove(id);
                wrapper = (WorkerWrapper) object;
            }

            boolean interrupted = interruptWork(id, wrapper);

            // The idle check runs only when the cancellation removed pending work.
            if (wasPending)
                tryRescheduleIdle();

            return interrupted;
        }
    }

    /**
     * Removing an absent id changes nothing, but the idle check still runs.
     */
    @Override
    public final void onResult(String workSpecId)
    {
        synchronized (lock) {
            pendingWork.remove(workSpecId);
            tryRescheduleIdle();
        }
    }

    public final boolean isCancelled(String id)
    {
        boolean result;

        synchronized (lock) {
            result = cancelledIds.contains(id);
        }

        return result;
    }

    public final boolean isEnqueued(String workSpecId)
    {
        synchronized (lock) {
            return runningWork.containsKey(workSpecId)
                    || pendingWork.containsKey(workSpecId);
        }
    }

    public final boolean isPending(String id)
    {
        boolean result;

        synchronized (lock) {
            result = pendingWork.containsKey(id);
        }

        return result;
    }

    public final void addExecutionListener(ExecutionListener executionListener)
    {
        synchronized (lock) {
            listeners.add(executionListener);
        }
    }

    /**
     * Listeners run on the calling thread while lock is held. Java monitors are reentrant, so a
     * listener may call back into this processor from that same thread.
     */
    @Override
    public final void onExecuted(String workSpecId, boolean needsReschedule)
    {
        synchronized (lock) {
            runningWork.remove(workSpecId);
            Logger.debug();

            Object[] arr = new Object[3];
            arr[0] = getClass().getSimpleName();
            arr[1] = workSpecId;
            arr[2] = needsReschedule;

            for (ExecutionListener listener : listeners) {
                listener.onExecuted(workSpecId, needsReschedule);
            }
        }
    }

    /**
     * Callers already hold lock, and re-entering it is allowed. Nothing happens while any pending
     * work remains.
     */
    private void tryRescheduleIdle()
    {
        synchronized (lock) {
            boolean hasRemainingWork = !pendingWork.isEmpty();
            if (hasRemainingWork)
                return;

            IdleScheduler scheduler = IdleScheduler.getInstance();
            // When getInstance returns null, nothing is posted.
            if (scheduler != null) {
                Logger.debug();
                scheduler.handler.post(new IdleScheduler.RescheduleRunnable(scheduler));
            } else {
                Logger.debug();
            }
        }
    }

    /**
     * Takes no lock itself, but every caller holds lock. Returns true only when a wrapper was
     * found and interrupted.
     */
    private static boolean interruptWork(String workSpecId, WorkerWrapper wrapper)
    {
        boolean interrupted;

        if (wrapper != null) {
            wrapper.interrupt();
            Logger.debug();
            Object[] arr = new Object[1];
            arr[0] = workSpecId;

            interrupted = true;
        } else {
            Logger.debug();
            Object[] arr1 = new Object[1];
            arr1[0] = workSpecId;

            interrupted = false;
        }

        return interrupted;
    }

    /**
     * Carries a finished future's result back to a listener, tagged with its work-spec id.
     */
    static final class ResultWaiter implements Runnable
    {
        private ExecutionListener listener;
        private String workSpecId;
        private WorkFuture<Boolean> result;

        ResultWaiter(ExecutionListener aListener, String aWorkSpecId, WorkFuture<Boolean> aResult)
        {
            listener = aListener;
            workSpecId = aWorkSpecId;
            result = aResult;
        }

        @Override
        public final void run()
        {
            boolean success;

            // The future's Boolean is forwarded as needsReschedule. If the wait is interrupted or
            // the work threw, true is passed instead.
            try {
                success = (boolean) result.get();
            } catch (InterruptedException | ExecutionException thr) {
                success = true;
            }

            listener.onExecuted(workSpecId, success);
        }
    }
}
