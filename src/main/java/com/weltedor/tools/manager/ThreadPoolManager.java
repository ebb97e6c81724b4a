/*
 * Lazily created singleton wrapping one fixed-size executor for background Runnables.
 */
package com.weltedor.tools.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务线程池
 */
public final class ThreadPoolManager {

    private static volatile ThreadPoolManager sInstance;

    private final ExecutorService mExecutor;

    private ThreadPoolManager() {
        // At least two threads and otherwise one per processor, e.g. 8 processors give 8 threads
        // and 1 processor gives 2. The queue is unbounded, so extra tasks wait rather than being
        // rejected.
        int poolSize = Math.max(2, Runtime.getRuntime().availableProcessors());
        ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), runnable -> {
                    Thread thread = new Thread(runnable, "ThreadPoolManager");
                    // Daemon threads do not keep the JVM running. Every thread gets the same name.
                    thread.setDaemon(true);
                    return thread;
                });
        // Lets even core threads stop after 30 seconds idle, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        mExecutor = executor;
    }

    public static ThreadPoolManager getInstance() {
        // Double-checked locking on the volatile field creates exactly one instance, even under
        // concurrent first calls.
        if (sInstance == null) {
            synchronized (ThreadPoolManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolManager();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
