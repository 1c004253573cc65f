/*
 * Reports whether the device has an active network that uses Wi-Fi, cellular, Ethernet or
 * Bluetooth transport, by asking the injected ConnectivityManager for the active network and then
 * for its capabilities.
 */
package com.evsanor.pressreader.android.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI

class NetworkManager(private val manager: ConnectivityManager) {

    fun isNetworkAvailable(): Boolean {
        // A missing active network or null capabilities both return false early instead of
        // throwing.
        val network = manager.activeNetwork ?: return false

        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.run {
            hasTransport(TRANSPORT_WIFI) ||
                hasTransport(TRANSPORT_CELLULAR) ||
                hasTransport(TRANSPORT_ETHERNET) ||
                hasTransport(TRANSPORT_BLUETOOTH)
        }
    }
}
