/*
 * Runs submitted tasks on a ThreadPoolExecutor whose threads are named android_ followed by a
 * counter, numbered in order of creation. The work queue is an unbounded LinkedBlockingQueue, so
 * the pool never grows past its three core threads, and the maximum of five and the ten-second
 * keep-alive for extra threads never come into play.
 */
package com.zalnevo.c.model.exec;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*
 * 描 述 : 线程池，线程按序号命名
 */
public class NamedThreadPool implements Executor {

    private final ThreadPoolExecutor pool;

    public NamedThreadPool() {
        this.pool = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory());
    }

    @Override
    public void execute(@NonNull Runnable r) {
        this.pool.execute(r);
    }

    private static class NamedThreadFactory implements ThreadFactory {

        private int counter = 0;

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "android_" + counter++);
        }
    }
}
