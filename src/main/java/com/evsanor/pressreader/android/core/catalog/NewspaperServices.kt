@file:JvmName("NewspaperServices")

package com.evsanor.pressreader.android.core.catalog

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.di.ServiceLocator

/**
 * The services that carry the title: its own and those of its copies on other services (its merged
 * items), each once.
 */
val Newspaper.services: List<Service>
    get() {
        val manager = ServiceLocator.getInstance().serviceManager
        return (listOf(this) + mergedItems.orEmpty())
            .mapNotNull { manager.getById(it.serviceId) }
            .distinct()
    }

/** Those of the title's services that can be reached now. */
fun Newspaper.getAvailableServices(): List<Service> {
    val reachability = ServiceLocator.getInstance().serviceReachability
    return services.filter { reachability.isReachable(it) }
}

/** The title's service: its id and name. */
fun Newspaper.NewspaperBuilder.setService(service: Service?): Newspaper.NewspaperBuilder =
    setServiceId(service?.id ?: 0L).setServiceName(service?.name)
