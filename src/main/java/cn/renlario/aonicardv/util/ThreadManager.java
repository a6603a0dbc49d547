/*
 * Lazily builds one fixed-size pool shared by all callers. Tasks queue without limit when every
 * thread is busy, and idle threads exit after a minute.
 */
package cn.renlario.aonicardv.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理: one shared pool for background work.
 */
public class ThreadManager {
    private static ThreadPool threadPool;

    public static synchronized ThreadPool getThreadPool() {
        if (threadPool == null) {
            // Twice the processor count plus one, e.g. 4 cores give 9 threads; core and maximum
            // are equal, and the unbounded queue means no extra threads are ever started.
            int count = Runtime.getRuntime().availableProcessors() * 2 + 1;
            threadPool = new ThreadPool(count, count, 1L);
        }
        return threadPool;
    }

    public static class ThreadPool {
        private final ThreadPoolExecutor executor;

        ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveMinutes) {
            executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveMinutes,
                    TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>());
            executor.allowCoreThreadTimeOut(true);
        }

        public void execute(Runnable runnable) {
            if (runnable != null) {
                executor.execute(runnable);
            }
        }

        /**
         * Drops the task if it has not started yet; a running task goes on.
         */
        public void cancel(Runnable runnable) {
            if (runnable != null) {
                // Matches the same Runnable object that was passed to execute.
                executor.remove(runnable);
            }
        }
    }
}
