package com.evsanor.pressreader.android.rx

import bg.j_2
import java.util.concurrent.TimeUnit
import qj.a_2
import wf.i_2

class RetryWithDelayWhilePending(private val maxRetries: Int, private val retryDelayMillis: Int, private val pendingException: Class<*>, private val maxUnconditionalRetires:Int = 3) : j_2<i_2<Throwable>, a_2<*>> {

    /**
     * Never reset, so counts build up across every stream this instance is applied to.
     */
    private var retryCount = 0

    /**
     * The first maxUnconditionalRetires-1 errors always retry. After that, an error retries only
     * if it is pendingException and the count is below maxRetries. With maxRetries 5, error 5
     * always passes through.
     */
    override fun apply(throwableFlowable: i_2<Throwable>): a_2<*> {
        return throwableFlowable
                .A { throwable: Throwable ->
                    retryCount++
                    if (retryCount >= maxUnconditionalRetires && (retryCount >= maxRetries || !pendingException.isInstance(throwable))) {
                        // Max retries hit. Just pass the error along.
                        // Pass the last error as the exception source
                        i_2.u<Any>(throwable)
                    } else {
                        // Retry after some delay.
                        i_2.n0(
                                retryDelayMillis.toLong(),
                                TimeUnit.MILLISECONDS
                        )
                    }
                }
    }
}
