/*
 * Decides whether an analytics event may be tracked, using per-service switches from the client
 * configuration. The constructor subscribes to the repository, parses the configuration with
 * EventsJsonParser and swaps the whole map in on the main thread; errors only go to ErrorLogger.
 */
package com.evsanor.pressreader.android.core.analytics.configuration

import com.evsanor.pressreader.android.core.repository.ClientConfigRepository
import io.reactivex.android.schedulers.AndroidSchedulers

class AnalyticsEventsConfiguration(
        clientConfigRepo: ClientConfigRepository
) {

    /**
     * Empty until the first parse arrives, so every query answers true until then.
     */
    private var data = hashMapOf<String, ServiceConfiguration>()

    init {
        clientConfigRepo.get()
                .map(EventsJsonParser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { eventsData -> data = eventsData },
                    ErrorLogger
                )
    }

    private fun getServiceConfiguration(serviceName: String): ServiceConfiguration? =
        data[serviceName]

    private fun getEventConfiguration(serviceName: String, eventName: String): EventConfiguration? =
            getServiceConfiguration(serviceName)?.events?.get(eventName)

    fun isEventEnabled(serviceName: String, eventName: String): Boolean {
        val service = getServiceConfiguration(serviceName)

        val eventConfig = getEventConfiguration(serviceName, eventName)

        // The event's own flag wins, then the service default, then true. For example, a service
        // with defaultEnabled false and no entry for the event gives false, and an unknown service
        // gives true.
        return eventConfig?.enabled
                ?: service?.defaultEnabled
                ?: true
    }

}
