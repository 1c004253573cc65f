/*
 * Keeps the app's ad banner configuration as a map from placement to ad items and publishes it
 * through a BehaviorSubject. At construction, if ad display is enabled, it reads the last cached
 * configuration from private storage and emits it. loadBanners fetches a fresh list from the
 * primary service, emits it grouped by placement and rewrites the cache file. The lookup methods
 * read the subject's current snapshot, so they return null or empty until something has been
 * emitted.
 */
package com.evsanor.pressreader.android.core.advertisement

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.net.AdvertisementService
import com.evsanor.pressreader.android.utils.file.FileUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdsRepository @Inject constructor(
        private val context: Context,
        private val appConfig: AppConfiguration,
        private val serviceManager: ServiceManager) {

    /**
     * The class's simple name serves as the private file name for both cache reads and writes.
     */
    private var cacheFileName = this::class.java.simpleName

    /**
     * Starts with an empty map, so lookups find nothing instead of null before the first load.
     */
    val banners = BehaviorSubject.createDefault(mapOf<BannerPlacement, List<AdItem>>())

    init {
        readConfigValues()
    }

    private fun readConfigValues() {
        if (appConfig.advertisementSettings.isAdvertisementDisplayEnabled) {
            Observable.fromCallable {
                val listBanners = mutableListOf<AdItem>()
                // If no cache file exists yet, openFileInput throws; the error is logged and
                // banners keeps its current value.
                val configString = FileUtil.readStream(context.openFileInput(cacheFileName)).toString()
                val jsonArray = JsonParser.parseString(configString).asJsonObject.get("config").asJsonArray
                jsonArray.forEach {
                    listBanners.add(AdItem.create(it.asJsonObject))
                }
                // Items keep file order within each placement group, which decides which item
                // firstOrNull picks.
                return@fromCallable listBanners.groupBy { it.placement }
            }.subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe({ banners.onNext(it) }, { Timber.tag(javaClass.simpleName).e(it) })
        }
    }

    fun <T : AdItem> getAdIfExists(placement: BannerPlacement, position: BannerPosition): T? {
        return banners.value?.get(placement)?.firstOrNull { it.position == position } as T?
    }

    /**
     * Counts the pairs that resolve to an ad, e.g. (HOME, TOP) and (HOME, BOTTOM) with only a HOME
     * TOP item gives 1.
     */
    fun getAmountOfBannersInConfig(vararg configs: Pair<BannerPlacement, BannerPosition>): Int {
        return configs.map {
            getAdIfExists<AdItem>(it.first, it.second)
        }.count { it != null }
    }

    fun <T : AdItem> getInlineAdsIfExists(placement: BannerPlacement): List<T> {
        return banners.value?.get(placement)?.
                filter { it.position == BannerPosition.INLINE }?.
                map { it as T } ?: listOf()
    }

    fun loadBanners():Observable<List<AdItem>> {
        if (!appConfig.advertisementSettings.isAdvertisementDisplayEnabled) {
            return Observable.just(emptyList())
        }

        // Nothing is fetched until the returned Observable is subscribed.
        val service = serviceManager.primaryService ?: return Observable.error(RuntimeException("No primary service"))
        return Observable.fromCallable {
            return@fromCallable AdvertisementService.getGoogleAdsBanners(service).also {
                banners.onNext(it.groupBy { it.placement })
            }
        }
                .doOnNext {
                    // Overwrites the cache with {"config": [...]}, the shape readConfigValues
                    // parses on the next start.
                    context.openFileOutput(cacheFileName, Context.MODE_PRIVATE).use { stream ->
                        val jsonObject = JsonObject()
                        val array = JsonArray()
                        it.forEach{
                            array.add(it.toJson())
                        }
                        jsonObject.add("config", array)
                        stream.write(jsonObject.toString().toByteArray())
                    }

                    banners.onNext(it.groupBy { it.placement })
                }
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
    }
}
