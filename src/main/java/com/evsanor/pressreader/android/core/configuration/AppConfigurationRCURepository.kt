/*
 * Keeps the app configuration as a string map in a BehaviorSubject. The map is seeded from an XML
 * cache file in private storage, then replaced by the map that the primary service returns. On
 * construction it starts the cached read, then either fetches at once or waits on the RxBus until
 * a primary service is added. Each successful fetch is written back to the same file, so a later
 * start sees it before the network answers.
 */
package com.evsanor.pressreader.android.core.configuration

import android.content.Context
import android.text.TextUtils
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.misc.Extensions
import com.evsanor.pressreader.android.utils.xml.XmlNode
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AppConfigurationRCURepository @Inject constructor(
    private val context: Context,
    serviceManager: ServiceManager
) {

    private var cacheFileName = AppConfigurationRCURepository::class.java.simpleName
    /**
     * It has no value until the cached read or a fetch succeeds, which is why the typed getters
     * check for null.
     */
    private val data = io.reactivex.subjects.BehaviorSubject.create<Map<String, String>>()
    var isOnlineConfigLoaded = false
    private set


    init {
        readConfigValues()
        if (serviceManager.primaryService == null) {
            RxBus.getDefault()
                .observerFor(ServiceAdded::class.java)
                .filter { it.service.isPrimary && !isOnlineConfigLoaded }
                .subscribe{ loadWebConfig(it.service) }
        } else {
            loadWebConfig(serviceManager.primaryService)
        }
    }

    fun get(): io.reactivex.subjects.BehaviorSubject<Map<String, String>> = data

    /**
     * Any value other than "true" in any letter case reads as false. The default applies only when
     * no map has arrived or the key is absent.
     */
    operator fun get(key: String, def: Boolean): Boolean {
        val data = data.value
        return if (data != null && data.containsKey(key)) data[key].toBoolean()
        else return def
    }

    operator fun get(key: String, def: Int): Int {
        val data = data.value
        return if (data != null && data.containsKey(key)) Extensions.tryParse(data[key], def)
        else def
    }

    private fun loadWebConfig(service: Service?) {
        service ?: return

        ClientConfigService.appConfig(service)
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSuccess { map ->
                val content = StringBuilder()
                    .append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                    .append("<resources>")
                for ((key, value) in map) {
                    content.append("<string name=\"").append(key).append("\">")
                        .append(TextUtils.htmlEncode(value))
                        .append("</string>")
                }

                content.append("</resources>")

                // Runs on the io scheduler before results move to the main thread. It writes one
                // string element per key, which is the format readConfigValues parses back.
                context.openFileOutput(cacheFileName, Context.MODE_PRIVATE).use { it.write(content.toString().toByteArray()) }
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { map, e ->
                if (map?.isNotEmpty()==true) {
                    isOnlineConfigLoaded = true
                    data.onNext(map)
                }

                if (e != null) {
                    Timber.tag("RCU FAILED").e(e)
                }
            }
    }

    private fun readConfigValues() {
        Single.fromCallable {
            val config = mutableMapOf<String, String>()
            // If the file is missing, openFileInput throws and the Single fails. The map then
            // arrives as null and nothing is emitted.
            context.openFileInput(cacheFileName).use { stream ->
                val xml = XmlNode(stream)
                val values = xml.children
                for (value in values) {
                    // Cached keys are lowercased here, while freshly fetched keys are emitted as
                    // received.
                    val key = value.getAttribute("name").lowercase(Locale.US)
                    config[key] = value.getValue()
                }
            }

            config
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { map, _ ->
                if (map!=null) {
                    data.onNext(map)
                }
            }
    }
}
