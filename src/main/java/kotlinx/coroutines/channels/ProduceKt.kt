/*
 * Builds producer coroutines whose output is read through a channel. Both public overloads fix
 * overflow to SUSPEND and forward to the internal builder. That builder creates the channel, wraps
 * it in a ProducerCoroutine and returns that coroutine as the ReceiveChannel. awaitClose keeps a
 * producer block suspended until its channel closes.
 */
package kotlinx.coroutines.channels

import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

public fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> = produce(context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, null, block)

public fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: CompletionHandler? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> = produce(context, capacity, BufferOverflow.SUSPEND, start, onCompletion, block)

internal fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: CompletionHandler? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine<E>(newContext, channel)
    // The handler is attached before start, so it is in place before the block can run.
    if (onCompletion != null) coroutine.invokeOnCompletion(handler = onCompletion)
    // The coroutine is passed as the receiver, so inside the block `this` is the ProducerScope
    // that owns the channel.
    coroutine.start(start, coroutine, block)
    return coroutine
}

// Suspends until the channel is closed, then always runs [block].
public suspend inline fun ProducerScope<*>.awaitClose(crossinline block: () -> Unit = {}) {
    // Only the producer's own Job passes; calling from a nested coroutine, whose Job differs,
    // throws.
    if (kotlin.coroutines.coroutineContext[Job] !== this) throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    try {
        // Resumed by the channel's close callback; if the coroutine is cancelled instead, the
        // suspension throws, and the finally block still runs.
        suspendCancellableCoroutine<Unit> { cont ->
            this.invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        block()
    }
}
