/*
 * Keeps only nearby Wi-Fi access points whose BSSID appears in a server-supplied Bloom filter.
 * Construction starts a background download of the filter on the IO scheduler and stores it once
 * loaded; until then, or if loading fails, every BSSID is rejected and the filtered list is empty.
 */
package com.evsanor.pressreader.android.core.hotzone.scanners

import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.hotzone.scanners.bloomfilter.BinAscii
import com.evsanor.pressreader.android.core.hotzone.scanners.bloomfilter.BloomFilter
import com.evsanor.pressreader.android.core.net.HttpRequestHelper
import com.evsanor.pressreader.android.di.ServiceLocator

import java.io.InvalidObjectException
import java.math.BigInteger

import timber.log.Timber

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class WifiScanner {

    private var bloomFilter: BloomFilter? = null

    init {
        Observable.create<BloomFilter> { emitter ->
            val requestHelper = HttpRequestHelper("get-bloom-filter").setAppendAuthInfo(false).apply {
                // The bf element carries the filter as hex text; malformed data is logged and
                // emits nothing, leaving the filter null.
                responseElement.getChild("bf").setEndTextElementListener { body ->
                    try {
                        emitter.onNext(BloomFilter.load(BinAscii.unhexlify(body)))
                    } catch (e: InvalidObjectException) {
                        Timber.e(e)
                    }
                }
            }

            requestHelper.sendRequest(ServiceLocator.getInstance().serviceManager.primaryService)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { filter ->
                    bloomFilter = filter
                },
                Timber.tag("WifiScanner")::e
            )
    }

    private fun isValidMacAddress(macAddress: BigInteger?): Boolean {
        return bloomFilter?.let { bloomFilter ->
            macAddress?.let {
                // Membership is tested on the decimal string form of the BigInteger, so only
                // filter entries stored in that form match.
                bloomFilter.contains(macAddress.toString())
            } ?: false
        } ?: false
    }

    fun getWifiAvailableFiltered(): MutableList<BigInteger> {
        val bssids = mutableListOf<BigInteger>()

        // map is used only for its side effect; its result is discarded.
        NetworkConnectionManager.getWifiAvailableFiltered().map {
            val macAddress = NetworkConnectionManager.convertMacToBigInteger(it.BSSID)

            if (isValidMacAddress(macAddress)) {
                bssids += macAddress
            }
        }

        return bssids
    }
}
