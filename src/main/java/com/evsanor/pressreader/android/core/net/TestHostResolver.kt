/*
 * A HostResolver stub that formats any path into a fixed local-host delivery URL and never
 * switches or runs.
 */
package com.evsanor.pressreader.android.core.net

import com.evsanor.pressreader.android.network.config.HostResolver

class TestHostResolver : HostResolver {
    override fun getServerUrl(path: String) = String.format("http://localhost:8080/%s/DeliveryQueue.ashx", path)

    override fun tryToSwitch() = false

    override fun isRunning() = false
}
