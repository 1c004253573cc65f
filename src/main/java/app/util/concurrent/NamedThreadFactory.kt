/*
 * Creates threads named with the given prefix and a running number, such as "io_1" then "io_2".
 * The atomic counter keeps the numbers distinct across concurrent calls.
 */
package app.util.concurrent

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(val name: String): ThreadFactory {
    val threadCounter = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable).also { thread ->
            thread.name = "${name}_${threadCounter.incrementAndGet()}"
        }
    }
}
