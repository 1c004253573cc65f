/*
 * Runs submitted tasks on a shared thread pool whose threads are named android_ followed by a
 * counter, and rejects null tasks up front.
 */
package executor

import app.log.requireNonNullText
import concurrent.ThreadExecutor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Inject

open class AppExecutor @Inject constructor() : ThreadExecutor {
    private val workQueue: LinkedBlockingQueue<Runnable> = LinkedBlockingQueue<Runnable>()
    private val threadFactory: NamedThreadFactory = NamedThreadFactory()
    /**
     * Core size is 3 and maximum is 5, and idle threads above the core are kept for 10 seconds.
     * Tasks wait in the unbounded workQueue while the core threads are busy.
     */
    private val executor: ThreadPoolExecutor =
        ThreadPoolExecutor(3, 5, 10, keepAliveUnit, workQueue, (threadFactory as ThreadFactory))

    override fun execute(runnable: Runnable?) {
        if (runnable == null) {
            throw IllegalArgumentException("Runnable to execute cannot be null")
        }
        executor.execute(runnable)
    }

    private class NamedThreadFactory : ThreadFactory {
        private var threadCount: Int = 0

        override fun newThread(runnable: Runnable): Thread {
            // The counter increments after use, so the first thread is android_0, then android_1.
            val s = "android_" + threadCount++
            requireNonNullText("New thread '$s'")
            return Thread(runnable, s)
        }
    }

    companion object {
        private val keepAliveUnit: TimeUnit = TimeUnit.SECONDS
    }
}
