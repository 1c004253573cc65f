/*
 * Keeps the client configuration JSON in a BehaviorSubject. The subject is filled from a private
 * cache file and from the online service, and each online result is written back to that file. The
 * online load runs at construction when a primary service exists, or later when a primary
 * ServiceAdded event arrives before any online load has succeeded. Providers registered through
 * registerNativeNetwork are filtered against the config's externalSystems lists to answer sign-in
 * and account queries and to receive activity results.
 */
package com.evsanor.pressreader.android.core.repository

import android.content.Context
import android.content.Intent
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider
import com.evsanor.pressreader.android.utils.extensions.subscribeEmpty
import io.reactivex.disposables.Disposable
import java.io.InputStreamReader
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

@Singleton
class ClientConfigRepository @Inject constructor(
    private val context: Context,
    val serviceManager: ServiceManager
) {

    /**
     * Holds the latest config. Subscribers from get() receive the current value and every later
     * one.
     */
    private val data: BehaviorSubject<JsonElement> = BehaviorSubject.create()
    private var cacheFileName: String = ClientConfigRepository::class.java.simpleName
    /**
     * Set only after a successful online load, so later primary ServiceAdded events stop
     * triggering reloads.
     */
    private var onlineLoaded: Boolean = false
    /**
     * Being a LinkedHashMap, it keeps registration order, which the provider maps built from it
     * follow.
     */
    private val nativeProvidersMap: MutableMap<String, SocialSingInProvider> = LinkedHashMap(3)

    enum class AuthType {
        signup, sharing
    }

    init {
        loadCachedConfig()
        if (serviceManager.primaryService != null) {
            loadOnlineConfig()
        }
        // The disposable is not kept, so the subscription lasts as long as the bus delivers
        // events.
        RxBus.getDefault().observerFor(ServiceAdded::class.java)
            .filter { it.service.isPrimary && !onlineLoaded }
            .subscribe {
                loadOnlineConfig()
            }
    }

    fun processPermissionResult() {
        processPermissionResult(getSocialProviders())
    }

    private fun processPermissionResult(providers: Map<String, SocialSingInProvider>) {
        providers.values.forEach {
            it.onRequestPermissionsResult()
        }
    }

    /**
     * Returns null for a null id or for a provider not enabled in the manageAccount config.
     */
    operator fun get(provider: String?): SocialSingInProvider? {
        return getSocialProviders()[provider]
    }

    fun get(): BehaviorSubject<JsonElement> = data

    private fun loadCachedConfig() {
        // Read errors such as a missing file are dropped by the subscriber, so nothing is emitted
        // then.
        Single.fromCallable {
            InputStreamReader(context.openFileInput(cacheFileName)).use { reader -> JsonParser.parseReader(reader) }
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe { t1, _ ->
                t1?.let { data.onNext(t1) }
            }
    }

    private fun loadOnlineConfig(): Disposable {
        // Errors are dropped and onlineLoaded stays false, so a later primary ServiceAdded event
        // tries again.
        return ClientConfigService.loadClientConfig().subscribe { t1, _ ->
            t1?.let {
                onlineLoaded = true
                data.onNext(t1)
                saveCacheConfig(t1)
            }
        }
    }

    /**
     * Returns an empty map until some config has been emitted.
     */
    private fun mapClientConfig(dynamicMemberName: String): Map<String, SocialSingInProvider> {
        return data.value?.let {
            mapProviders(it, dynamicMemberName)
        } ?: emptyMap()
    }

    private fun mapProviders(
        jsonElement: JsonElement,
        dynamicMemberName: String
    ): Map<String, SocialSingInProvider> = (jsonElement as? JsonObject)?.run {
        val externalSystems =
            asJsonObject.getAsJsonObject("ui").getAsJsonObject(dynamicMemberName).getAsJsonArray("externalSystems")
        val authenticationMap = LinkedHashMap<String, SocialSingInProvider>(nativeProvidersMap.size)
        val systemsMap = HashMap<String, Boolean>().apply {
            externalSystems.forEach {
                val systemsObject = it.asJsonObject
                val name = systemsObject["name"].asString
                val isPrimary = systemsObject["isPrimary"].asBoolean
                put(name, isPrimary)
            }
        }
        nativeProvidersMap.values.forEach { provider ->
            if (systemsMap.containsKey(provider.id)) {
                // Mutates the shared registered provider, so the flag reflects whichever section
                // was mapped last.
                provider.isPrimary = systemsMap[provider.id] ?: false
                authenticationMap[provider.id] = provider
            }
        }
        authenticationMap
    } ?: emptyMap()

    private fun saveCacheConfig(config: JsonElement) {
        // The write runs on the io scheduler, and its result is discarded.
        val x = Single.fromCallable {
            context.openFileOutput(cacheFileName, Context.MODE_PRIVATE).use {
                it.write(config.toString().toByteArray())
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        x.subscribeEmpty()
    }

    fun getSignInOptions(): Map<String, SocialSingInProvider> {
        return mapClientConfig("signIn")
    }

    fun getHasSinglePrimarySignInOption(): Boolean {
        // True only when exactly one sign-in option exists and it is marked primary. The config is
        // mapped twice here.
        return getSignInOptions().values.size == 1 && getSignInOptions().values.first().isPrimary
    }

    fun getSocialProviders(): Map<String, SocialSingInProvider> {
        return mapClientConfig("manageAccount")
    }

    /**
     * Every provider enabled for account management receives each activity result.
     */
    fun processSocialSignInResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getSocialProviders().values.forEach {
            it.processSocialSignInResult(requestCode, resultCode, data)
        }
    }

    fun registerNativeNetwork(provider: SocialSingInProvider) {
        nativeProvidersMap[provider.id] = provider
    }

    /**
     * Returns the live values view, so later registrations show up in it.
     */
    fun getNativeProviders(): MutableCollection<SocialSingInProvider> {
        return nativeProvidersMap.values
    }
}
