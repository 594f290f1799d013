/*
 * Holds one ExecutorService chosen when constructed and feeds it lists of tasks. It stays usable
 * until shutdown, which lets queued tasks finish but refuses new ones.
 */
package com.zalnevo.app.global.utils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A thread pool of one of the common kinds.
 */
public class RxThreadPoolTool {

    public enum Type {
        FixedThread, CachedThread, SingleThread
    }

    private final ExecutorService exec;

    /**
     * corePoolSize is the number of threads of a FixedThread pool.
     */
    public RxThreadPoolTool(Type type, int corePoolSize) {
        switch (type) {
            case FixedThread:
                // corePoolSize must be at least 1 here; newFixedThreadPool throws
                // IllegalArgumentException for zero or less.
                exec = Executors.newFixedThreadPool(corePoolSize);
                break;
            case CachedThread:
                exec = Executors.newCachedThreadPool();
                break;
            default:
                // corePoolSize is ignored for this kind and for the cached pool.
                exec = Executors.newSingleThreadExecutor();
                break;
        }
    }

    public void executeAll(List<Runnable> commands) {
        for (Runnable command : commands) {
            // Once shut down, execute throws RejectedExecutionException at the first command, so
            // the rest of the list is not submitted.
            exec.execute(command);
        }
    }

    public boolean isShutdown() {
        return exec.isShutdown();
    }

    public void shutdown() {
        exec.shutdown();
    }
}
