/*
 * Fetches service configuration from the backend: JSON documents through JsonRequestHelper, and
 * image, thumbnail and app settings through HttpRequestHelper. For the XML calls, listeners on
 * response elements fill local holders while sendRequest runs, so each callable returns its holder
 * only after the request finishes. Those blocking calls run on the IO scheduler, and the images
 * and thumbnail lookups fall back to fixed defaults on any error. Each thumbnail pick is pushed
 * into cachedThumbnailUrl, which all subscribers share.
 */
package com.evsanor.pressreader.android.core.net

import android.text.TextUtils
import com.google.gson.JsonElement
import com.evsanor.pressreader.android.core.NDWrapper
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.CacheRetry
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
import java.util.Random

object ClientConfigService {

    private const val DEFAULT_IMAGES = "https://cdn-res.newsapp.example/res/en-us/g3/t259784075/images/"
    private val DEFAULT_THUMBS = listOf("https://cdn-img.newsapp.example/display/docserver/getimage.aspx")

    @JvmStatic
    val imageServerUploadUrl = "https://img.newsapp.example/upload/"

    @JvmStatic
    val imageAvatarUrl = "https://www.newsapp.example/"

    @JvmStatic
    val cachedThumbnailUrl = BehaviorSubject.createDefault("")

    @JvmStatic
    fun config(service: Service?): Single<JsonElement> {
        return JsonRequestHelper(service, "config").get()
    }

    @JvmStatic
    fun getImagesUrls(service: Service?): Single<String> {
        return Single.fromCallable {
            // A null service throws inside the callable, and onErrorReturnItem turns that into
            // DEFAULT_IMAGES.
            requireNotNull(service) {
                "Service is null"
            }
            // Holds the default until the images-url listener fires, so a response without that
            // element still yields DEFAULT_IMAGES.
            val wrapper = NDWrapper<String>(DEFAULT_IMAGES)
            val helper = HttpRequestHelper("get-images-url")
            helper.responseElement.getChild("images-url").setEndTextElementListener { wrapper.value = it }
            helper.sendRequest(service)
            wrapper.value
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorReturnItem(DEFAULT_IMAGES)
            .compose(CacheRetry.instance("${service?.name}/getImagesUrls"))
    }

    // Picks one of the available thumbnail servers at random and caches it
    @JvmStatic
    fun getThumbnailUrl(service: Service?): Single<String> {
        return getThumbnailUrls(service)
            .map {
                // The list is never empty because getThumbnailUrls substitutes DEFAULT_THUMBS;
                // with three servers the index is 0, 1 or 2.
                val url = it[Random().nextInt(it.size)].also {
                    cachedThumbnailUrl.onNext(it)
                }
                url
            }
    }

    private fun getThumbnailUrls(service: Service?): Single<List<String>> {
        return Single.fromCallable<List<String>> {
            val urls = ArrayList<String>()
            val helper = HttpRequestHelper("get-thumbnail-urls").setAppendAuthInfo(false)
            helper.responseElement.getChild("thumbnailUrls").getChild("thumbnailUrl").setEndTextElementListener {
                // Blank entries and repeats are dropped, so a response listing one host twice
                // gives a single entry.
                if (!TextUtils.isEmpty(it) && !urls.contains(it)) {
                    urls.add(it)
                }
            }
            helper.sendRequest(service)
            if (urls.isEmpty()) DEFAULT_THUMBS else urls
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorReturnItem(DEFAULT_THUMBS)
            .compose(CacheRetry.instance("${service?.name}/getThumbnailUrls"))
    }

    @JvmStatic
    fun loadClientConfig(): Single<JsonElement> {
        return JsonRequestHelper(ServiceLocator.getInstance().serviceManager.primaryService, "v1/clientconfig")
            .get()
            .compose(CacheRetry.instance("v1/clientconfig"))
    }

    // Collects every <string name="..."> value, keyed by its name attribute
    fun appConfig(service: Service): Single<Map<String, String>> {
        return Single.fromCallable<Map<String, String>> {
            val helper = HttpRequestHelper("get-config")
            val nameWrapper = NDWrapper<String>()
            val settings: MutableMap<String, String> = LinkedHashMap()

            // The start listener stores the name attribute before the text listener for the same
            // element runs. A missing attribute stores null, which orEmpty maps to an empty key. A
            // repeated name overwrites the earlier value but keeps its first position in the map.
            helper.getResponseElement().getChild("string")
                .setEndTextElementListener { text -> settings[nameWrapper.value.orEmpty()] = text }
            helper.getResponseElement().getChild("string")
                .setStartElementListener { attributes -> nameWrapper.value = attributes.getValue("name") }
            helper.sendRequest(service)
            settings
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }
}
