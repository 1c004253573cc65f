// Stand-in for the Smartlook session-recording SDK (com.cyvazo.android.core.api), which no registry
// serves: the members the app calls. A recording service is not rebuilt: start marks the recorder
// started and it keeps the events, user and intercepted network requests in memory; nothing is
// recorded on screen or sent anywhere.
package com.cyvazo.android.core.api

import com.cyvazo.android.core.api.model.Properties
import com.cyvazo.android.core.api.model.SmartlookNetworkRequest

class Smartlook private constructor() {

    class Preferences {
        var projectKey: String? = null
            private set

        fun setProjectKey(key: String) {
            projectKey = key
        }
    }

    class User {
        var name: String? = null
        var email: String? = null
        var identifier: String? = null
            private set

        fun setIdentifier(identifier: String) {
            this.identifier = identifier
        }
    }

    val preferences = Preferences()
    val user = User()
    var isStarted = false
        private set
    val trackedEvents = mutableListOf<Pair<String, Properties>>()
    val trackedRequests = mutableListOf<SmartlookNetworkRequest>()

    fun start() {
        isStarted = true
    }

    fun trackEvent(name: String, properties: Properties) {
        trackedEvents += name to properties
    }

    fun trackNetworkRequest(request: SmartlookNetworkRequest) {
        trackedRequests += request
    }

    companion object {
        val instance: Smartlook by lazy { Smartlook() }

        @JvmName("obtainInstance")
        fun getInstance(): Smartlook = instance
    }
}
