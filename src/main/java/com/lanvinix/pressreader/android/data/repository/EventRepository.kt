/*
 * Turns four RxBus event classes into cold flows for CategoryFlowSource consumers. The flow each
 * method returns shares no state with the others, and every collector opens its own subscription,
 * so two collectors get two RxBus observers.
 */
package com.lanvinix.pressreader.android.data.repository

import catalog.repository.CategoryFlowSource
import com.evsanor.pressreader.android.core.OrderHelper
import com.evsanor.pressreader.android.core.events.DownloadEvent
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.SubscriptionChangedEvent
import com.evsanor.pressreader.android.rx.RxBus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import javax.inject.Inject

/**
 * Bridges [RxBus] events into `Flow` form.
 *
 * Each `observeX()` method registers an RxBus subscription on collection
 * and disposes it when the collecting channel is closed.
 */
class EventRepository @Inject constructor() : CategoryFlowSource {

    override fun observeAvailableCategories(): Flow<ServiceAdded> = channelFlow {
        val disposable = RxBus.getDefault().observerFor(ServiceAdded::class.java)
            .subscribe { event -> trySendBlocking(event) }
        // Without awaitClose the block would return, the flow would complete at once, and the
        // subscription would never be disposed.
        awaitClose { disposable.dispose() }
    }

    override fun observeCategoryUpdates(): Flow<SubscriptionChangedEvent> = channelFlow {
        val disposable = RxBus.getDefault().observerFor(SubscriptionChangedEvent::class.java)
            .subscribe { event -> trySendBlocking(event) }
        awaitClose { disposable.dispose() }
    }

    /**
     * Error events are taken as DownloadEvent instances.
     */
    override fun observeCategoryErrors(): Flow<DownloadEvent> = channelFlow {
        val disposable = RxBus.getDefault().observerFor(DownloadEvent::class.java)
            .subscribe { event -> trySendBlocking(event) }
        awaitClose { disposable.dispose() }
    }

    /**
     * Loading events are taken as OrderHelper.OrderCompleteEvent instances.
     */
    override fun observeCategoryLoading(): Flow<OrderHelper.OrderCompleteEvent> = channelFlow {
        val disposable = RxBus.getDefault().observerFor(OrderHelper.OrderCompleteEvent::class.java)
            .subscribe { event -> trySendBlocking(event) }
        awaitClose { disposable.dispose() }
    }
}
