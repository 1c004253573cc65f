/*
 * Wraps a ThreadPoolExecutor that has a bounded queue and named, non-daemon threads, and adds
 * cancellation for TagedRunnable tasks. A shared default pool is created when the class loads.
 * execute logs a rejected task and drops it, and remove marks a task canceled and takes it off the
 * queue. The executor's overridden execute skips any TagedRunnable that is already canceled.
 * Cancel only sets a flag, so a task that is already running keeps running.
 */
package com.evsanor.pressreader.android.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class ThreadPool {

    /**
     * Idle threads above the core size end after one second.
     */
    public static final int KEEP_ALIVE = 1;
    /**
     * With this bounded queue, threads beyond the core size are started only once the queue holds
     * 128 tasks.
     */
    protected static final int MAXIMUM_QUEUE_SIZE = 128;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static ThreadPool sThreadPool = new ThreadPool("PRCommon");
    protected final String TAG;
    protected ThreadPoolExecutor mExecutor;

    public ThreadPool(String suffix) {
        // Example: with 4 CPUs the pool gets a core size of 9 and a maximum of 17 threads.
        this(suffix, CPU_COUNT * 2 + 1, CPU_COUNT * 4 + 1);
    }

    public ThreadPool(String suffix, int corePoolSize, int maximumPoolSize) {
        TAG = suffix;
        mExecutor = getDefaultExecutor(corePoolSize, maximumPoolSize);
    }

    public ThreadPool(String suffix, ThreadPoolExecutor executor) {
        TAG = suffix;
        mExecutor = executor;
    }

    public static ThreadPool getDefault() {
        return sThreadPool;
    }

    private ThreadPoolExecutor getDefaultExecutor(int corePoolSize, int maximumPoolSize) {
        return new ThreadPoolExecutor(
                corePoolSize,
                maximumPoolSize,
                KEEP_ALIVE,
                TimeUnit.SECONDS,
                getDefaultQueue(),
                new DefaultThreadFactory(TAG)) {

            @Override
            public void execute(Runnable command) {
                // Other Runnables always pass; a canceled TagedRunnable is dropped without error.
                if (!(command instanceof TagedRunnable) || !((TagedRunnable) command).isCanceled())
                    super.execute(command);
            }
        };
    }

    protected static LinkedBlockingQueue<Runnable> getDefaultQueue() {
        return new LinkedBlockingQueue<>(MAXIMUM_QUEUE_SIZE);
    }

    public void execute(TagedRunnable runnable) {
        try {
            mExecutor.execute(runnable);
        } catch (RejectedExecutionException ignore) {
            Timber.e(ignore);
        }
    }

    public void remove(TagedRunnable runnable) {
        if (runnable != null) {
            runnable.cancel();
            // Removal works only while the task is still queued; for a running task, only the
            // canceled flag it can check is left.
            mExecutor.remove(runnable);
        }
    }

    public void shutdown() {
        mExecutor.shutdown();
    }

    public static class DefaultThreadFactory implements ThreadFactory {

        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String mNamePrefix;

        public DefaultThreadFactory(String suffix) {
            // Gives names such as "PRCommon-thread-1", counted from 1 for each factory.
            mNamePrefix = suffix + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {

            Thread t = new Thread(r, mNamePrefix + threadNumber.getAndIncrement());
            // A new Thread takes its daemon status and priority from the thread that creates it,
            // so both are reset here.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    public static abstract class TagedRunnable implements Runnable {

        public final String tag;
        /**
         * Atomic, so a cancel made on one thread is seen by the thread that submits or runs the
         * task.
         */
        private final AtomicBoolean mIsCanceled = new AtomicBoolean();

        protected TagedRunnable(String tag) {
            this.tag = tag;
        }

        public void cancel() {
            mIsCanceled.set(true);
        }

        public boolean isCanceled() {
            return mIsCanceled.get();
        }
    }
}
