// Stand-in for the AppNexus/Xandr ad SDK (com.appnexus.opensdk), which no registry serves: the members
// the app calls. An ad service is not rebuilt: init records the member id and reports that it finished;
// nothing is requested from Xandr.
package com.appnexus.opensdk

import android.content.Context

object XandrAd {
    var memberId: Int = 0
        private set

    @JvmStatic
    fun init(memberId: Int, context: Context, preCacheContent: Boolean, listener: (Boolean) -> Unit) {
        this.memberId = memberId
        listener(true)
    }
}

class SDKSettings private constructor() {
    var debugMode: Boolean? = null

    companion object {
        private val instance = SDKSettings()

        @JvmStatic
        fun getInstance(): SDKSettings = instance
    }
}
