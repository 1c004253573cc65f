package com.evsanor.pressreader.android.core.autodelivery.manager

import android.content.Context
import com.evsanor.pressreader.android.core.autodelivery.repository.AutoDeliverySubscriptionRepository
import timber.log.Timber

/**
 * Brings the device's auto-delivery subscriptions in line with the server once the SDK starts:
 * the list is reloaded in the background and stored (AutoDeliverySubscriptionRepository).
 */
object DQSyncInitializer {
    @JvmStatic
    fun init(context: Context) {
        AutoDeliverySubscriptionRepository.getSubscriptions()
            .subscribe({ }, { Timber.tag("DQSyncInitializer").e(it as Throwable) })
    }
}
