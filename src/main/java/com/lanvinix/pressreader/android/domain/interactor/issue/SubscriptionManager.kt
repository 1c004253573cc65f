/*
 * Wraps the callback-based AutoDeliverySubscriptionRepository.manageSubscriptions call in a
 * suspending function. The coroutine stays suspended until the listener fires. An error resumes it
 * with an exception carrying the message, and success resumes it with the inverse of
 * isSubscription.
 */
package com.lanvinix.pressreader.android.domain.interactor.issue

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.autodelivery.repository.AutoDeliverySubscriptionRepository
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SubscriptionManager @Inject constructor() {
    suspend fun manageSubscription(params: Params): Boolean = suspendCoroutine { continuation ->
        AutoDeliverySubscriptionRepository.manageSubscriptions(
            params.cid,
            false,
            params.isSubscription,
            false,
            params.service,
            SubscriptionListener(continuation, params)
        )
    }

    data class Params(
        val cid: String,
        val date: Date?,
        val service: Service,
        val isSubscription: Boolean
    )

    private class SubscriptionListener(
        private val continuation: Continuation<Boolean>,
        private val params: Params
    ) : AutoDeliverySubscriptionRepository.OnSubscriptionProcessedListener {
        override fun onError(message: String) {
            // The message becomes a plain Exception, thrown from manageSubscription at the
            // caller's suspension point.
            continuation.resumeWithException(Exception(message))
        }

        override fun onSubscriptionProcessed() {
            // For example, a request with isSubscription true resumes with false, and a request
            // with false resumes with true.
            continuation.resume(!params.isSubscription)
        }
    }
}
