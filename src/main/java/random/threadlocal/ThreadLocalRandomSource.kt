/*
 * Kotlin Random backed by the calling thread's ThreadLocalRandom, so every draw uses per-thread
 * state. The Suppress annotations permit extending the internal AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package random.threadlocal

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {

    override fun nextInt(a: Int, b: Int): Int {
        return ThreadLocalRandom.current().nextInt(a, b)
    }

    override fun nextLong(a: Long, b: Long): Long {
        return ThreadLocalRandom.current().nextLong(a, b)
    }

    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()
}
