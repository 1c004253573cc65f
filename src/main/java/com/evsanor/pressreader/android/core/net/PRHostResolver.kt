package com.evsanor.pressreader.android.core.net

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.network.config.HostResolver

/**
 * Resolves the delivery queue of a server path on the services' host, the app's online_services
 * address. There is a single host, so there is nothing to switch to and nothing to wait for.
 */
class PRHostResolver : HostResolver {
    override fun getServerUrl(path: String): String {
        val host = ServiceLocator.getInstance().context.getString(R.string.online_services)
        return String.format("%s%s/DeliveryQueue.ashx", host, path)
    }

    override fun tryToSwitch() = false

    override fun isRunning() = false
}
