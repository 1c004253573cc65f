/*
 * Bridges coroutine flows and channels with RxJava streams in both directions. toObservable gives
 * each subscription its own GlobalScope coroutine, which collects the flow into the emitter.
 * Disposing the Observable cancels that job through JobCanceller. Flowables are built through
 * toPublisher. createFlow goes the other way: it feeds an Observer's events into the enclosing
 * channel and disposes the upstream subscription once that channel closes.
 */
package app.coroutine

import app.reactive.toPublisher
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.m
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.d
import kotlinx.coroutines.launch

fun <T> Flow<T>.asFlowable(context: CoroutineContext = EmptyCoroutineContext) =
    toFlowable(this, context)

fun <T> Flow<T>.asObservable(context: CoroutineContext = EmptyCoroutineContext): Observable<T> =
    toObservable(this, context)

@xg.a_2
fun <T> ReceiveChannel<T>.asObservable(context: CoroutineContext) =
    rxObservable(context) {
        // The loop ends when the channel closes, and a channel closed with a cause rethrows that
        // cause here.
        for (item in this@asObservable) {
            send(item)
        }
    }

@xg.a_2
@JvmOverloads
fun <T> from(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext
) = toFlowable(flow, context)


@xg.a_2
@JvmOverloads
@JvmName("from")
fun <T> fromObservable(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext
) = toObservable(flow, context)



fun <T> toFlowable(
    flow: Flow<T>,
    context: CoroutineContext
) =
    Flowable.N(flow.toPublisher(context))

fun <T> toObservable(
    flow: Flow<T>,
    context: CoroutineContext
) =
    Observable.create<T> { emitter ->
        launchSubscription(context, flow, emitter)
    }

private fun <T> launchSubscription(
    context: CoroutineContext,
    flow: Flow<T>,
    emitter: ObservableEmitter<T>
) {
    // ATOMIC start runs the body even if the job is cancelled before dispatch, so the catch below
    // still gives the emitter a terminal call.
    val job = GlobalScope.launch(Dispatchers.d() + context, start = CoroutineStart.ATOMIC) {
        try {
            flow.collect { value -> emitter.onNext(value) }
            emitter.onComplete()
        } catch (cause: Throwable) {
            // cancellation completes the stream; errors the emitter no longer accepts go to the handler
            if (cause !is CancellationException) {
                if (!emitter.tryOnError(cause))
                    handleUncaughtException(cause, coroutineContext)
            } else {
                emitter.onComplete()
            }
        }
    }

    // Disposing the Observable cancels the job, and collect then throws CancellationException,
    // which takes the onComplete branch.
    emitter.setCancellable(JobCanceller(job))
}

fun <T> createFlow(source: ObservableSource<T>) = d {

    // Holds only the first upstream Disposable; a second onSubscribe, or one arriving after the
    // channel closed, has its Disposable disposed at once.
    val reference = AtomicReference<Disposable?>()

    val channel = this

    source.subscribe(object : Observer<T> {
        override fun onSubscribe(d: Disposable) {
            if (!reference.compareAndSet(null, d))
                d.dispose()
        }

        override fun onComplete() {
            channel.close()
        }

        // Closing with e hands the source's error to the flow collector, while onComplete closes
        // the channel normally.
        override fun onError(e: Throwable) {
            channel.close(e)
        }

        override fun onNext(value: T) {
            try {
                channel.m(value)
            } catch (e: InterruptedException) {
                // interrupted while blocked on sending; the value is dropped
            }
        }

    })

    awaitClose {
        // Swapping in a non-null value disposes any stored upstream and makes a later onSubscribe
        // fail its compareAndSet and dispose itself.
        reference.getAndSet(Disposables.a())?.dispose()
    }
}
