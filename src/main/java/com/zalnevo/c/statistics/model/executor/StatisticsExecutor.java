/*
 * Runs statistics work on its own thread pool, passing each task from execute straight to a
 * ThreadPoolExecutor that names its threads through a small factory.
 */
package com.zalnevo.c.statistics.model.executor;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class StatisticsExecutor implements Executor {
    private final ThreadPoolExecutor threadPool;

    public StatisticsExecutor() {
        final int CORE_POOL_SIZE = 3;
        final int MAX_POOL_SIZE = 5;
        final int KEEP_ALIVE_TIME = 10; // seconds
        // The LinkedBlockingQueue has no capacity limit, so once three core threads exist, extra
        // tasks wait in the queue instead of starting new threads.
        threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_TIME,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory());
    }

    @Override
    public void execute(@NonNull Runnable command) {
        threadPool.execute(command);
    }

    private static class NamedThreadFactory implements ThreadFactory {

        private int threadCount = 0;

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            // Names threads android_0, android_1 and so on, in the order this factory creates
            // them.
            Thread t = new Thread(runnable, "android_" + threadCount++);
            return t;
        }
    }
}
