package com.evsanor.pressreader.android.network.config

/**
 * Gives the address of the services' delivery queue for a server path.
 */
interface HostResolver {
    fun getServerUrl(path: String): String

    /**
     * Moves to a fallback host; false when there is none.
     */
    fun tryToSwitch(): Boolean

    /**
     * True while the host is still being resolved.
     */
    fun isRunning(): Boolean
}
