/*
 * Gathers the objects used to run background work: two fixed thread pools, the default
 * DefaultWorkerFactory and InputMergerFactory, and a MainThreadScheduler, plus integer settings
 * copied from a PoolConfig. All fields are final and set once in the constructor.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import androidx.work.InputMergerFactory;
import androidx.work.RunnableScheduler;

public final class ExecutorHolder
{
    public static interface Factory
    {
        ExecutorHolder create();
    }

    public static final class PoolConfig
    {
        public int maxThreads = 4;
        int idleTimeout = 0x7fffffff;
        int queueSize = 20;
    }


    private final boolean enabled = true;
    public final RunnableScheduler cache;
    public final Executor networkExecutor;
    public final Executor ioExecutor;
    public final DefaultWorkerFactory mainThreadExecutor;
    public final InputMergerFactory callbackHandler;
    public final int maxConcurrent;
    public final int readTimeout;
    public final int connectTimeout;
    public final int retryCount;

    public ExecutorHolder(PoolConfig poolconfig)
    {
        // Each pool gets the processor count minus one threads, kept within 2 to 4: 8 processors
        // give min(7, 4) = 4, while 2 processors give 1, which is raised to 2.
        ioExecutor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)));
        networkExecutor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)));
        mainThreadExecutor = DefaultWorkerFactory.defaultInstance();
        callbackHandler = InputMergerFactory.getDefaultInputMergerFactory();
        cache = new SqliteStatementWrapper.MainThreadScheduler();
        // PoolConfig values are copied, idleTimeout into readTimeout and queueSize into
        // connectTimeout; retryCount is always 0.
        maxConcurrent = poolconfig.maxThreads;
        retryCount = 0;
        readTimeout = poolconfig.idleTimeout;
        connectTimeout = poolconfig.queueSize;
    } // End Method: ExecutorHolder()

}
