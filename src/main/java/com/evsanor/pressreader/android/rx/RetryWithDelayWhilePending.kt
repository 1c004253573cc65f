/*
 * Retry handler for RxJava retryWhen. Each upstream error either emits a timer after a fixed
 * delay, which makes the source subscribe again, or passes the error on, which ends the stream.
 */
package com.evsanor.pressreader.android.rx

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

class RetryWithDelayWhilePending(private val maxRetries: Int, private val retryDelayMillis: Int, private val pendingException: Class<*>, private val maxUnconditionalRetires:Int = 3) : Function<Flowable<Throwable>, Publisher<*>> {

    /**
     * Counts errors across every apply call on this instance and is never reset, so a reused
     * instance keeps its count.
     */
    private var retryCount = 0

    override fun apply(throwableFlowable: Flowable<Throwable>): Publisher<*> {
        // The first maxUnconditionalRetires-1 errors always retry. After that, a retry happens
        // only while the error is a pendingException and fewer than maxRetries errors have been
        // seen. E.g. maxRetries 5 with the default 3: errors 1 and 2 retry, errors 3 and 4 retry
        // only if pending, and error 5 fails.
        return throwableFlowable
                .flatMap { throwable: Throwable ->
                    retryCount++
                    if (retryCount >= maxUnconditionalRetires && (retryCount >= maxRetries || !pendingException.isInstance(throwable))) {
                        // Max retries hit. Just pass the error along.
                        // Pass the last error as the exception source
                        Flowable.error<Any>(throwable)
                    } else {
                        // Retry after some delay.
                        Flowable.timer(
                                retryDelayMillis.toLong(),
                                TimeUnit.MILLISECONDS
                        )
                    }
                }
    }
}
