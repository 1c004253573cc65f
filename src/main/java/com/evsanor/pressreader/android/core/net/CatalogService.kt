/*
 * Wraps catalog and user endpoints as RxJava Singles built on JsonRequestHelper, turning each JSON
 * response into a model or passing it on raw. getPublicationCollections chains two requests: it
 * finds the publication's owner profile, fetches that profile's collections, and parses them.
 * getPublicationsWithChannel runs that chain for every newspaper the provider returns. It keeps
 * the cids whose collections include DEFAULT_COLLECTION_ID. Each call builds its own request, and
 * the object holds no mutable state.
 */
package com.evsanor.pressreader.android.core.net

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.MastheadInfo
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.lanvinix.pressreader.android.data.api.model.publication.RecentlyReadDto
import com.evsanor.pressreader.android.core.usermodel.SimpleUserProfile
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.model.Collections
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.Single

object CatalogService {

    /**
     * Obtains the latest read issues.
     */
    @JvmStatic
    fun getLatestReadIssue(service: Service): Single<List<RecentlyReadDto>> {
        // observeOn moves the JSON walking and date parsing below onto the computation scheduler,
        // whatever thread delivers the response.
        return JsonRequestHelper(service, "user/getlatestreadissues").get().observeOn(Schedulers.computation())
            .map { result: JsonElement? ->
                val recent: MutableList<RecentlyReadDto> = ArrayList()
                // A null or non-array response gives an empty list rather than an error.
                if (result == null || !result.isJsonArray) {
                    return@map recent
                }
                // A new SimpleDateFormat per emission, since that class isn't thread-safe and must
                // not be shared across concurrent map calls.
                val dateFormat: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                val issues: JsonArray? = result.asJsonArray
                if (issues != null) {
                    for (i in 0 until issues.size()) {
                        val issue: JsonObject = issues.get(i).asJsonObject
                        // Each entry is parsed in its own try. An entry with a missing "cid", a
                        // missing or non-numeric "w"/"h", or an unparseable "d" is logged and
                        // skipped, and the remaining entries are kept.
                        try {
                            val cid = issue.getAsJsonPrimitive("cid").asString
                            // A JSON null width or height becomes a Kotlin null instead of failing
                            // the entry.
                            val pw: Int? = if (!issue.get("w").isJsonNull) issue.getAsJsonPrimitive("w").asInt else null
                            val ph: Int? = if (!issue.get("h").isJsonNull) issue.getAsJsonPrimitive("h").asInt else null
                            var pdt: Date? = null
                            // Dashes are stripped so a dashed year-month-day value matches the
                            // eight-digit yyyyMMdd pattern. A value without dashes passes through
                            // unchanged.
                            if (!issue.get("d").isJsonNull) pdt = dateFormat.parse(
                                issue.getAsJsonPrimitive(
                                    "d"
                                ).asString.replace("-", "")
                            )
                            recent.add(RecentlyReadDto(cid!!, pdt, pw, ph))
                        } catch (error: Throwable) {
                            Timber.tag("CatalogService").e(error)
                        }
                    }
                }

                return@map recent
            }
    }

    @JvmStatic
    fun getPublicationChannel(
        service: Service,
        cid: String
    ): Single<SimpleUserProfile> {
        // The whole owner response is handed to SimpleUserProfile, whose profileId feeds
        // getPublicationCollections.
        return JsonRequestHelper(
            service,
            "catalog/publications/$cid/owner"
        ).get()
            .map { profileResponse: JsonElement -> SimpleUserProfile(profileResponse) }
    }

    @JvmStatic
    fun getPublicationCollections(
        service: Service,
        cid: String
    ): Single<Collections> {
        // The owner's profileId is paired with the collections JSON because Collections.parse only
        // receives the array.
        return getPublicationChannel(service, cid)
            .flatMap { channel: SimpleUserProfile ->
                CollectionsService.getCollections(
                    service,
                    channel.profileId,
                    true
                )
                    .map { result: JsonElement ->
                        channel.profileId to result
                    }
            }
            .map { result: Pair<String, JsonElement> ->
                val returnValue = Collections.parse(
                    result.second.asJsonArray, true
                )
                // Sets the owner's id on the parsed result so callers know which profile the
                // collections belong to.
                returnValue.profileId = result.first
                returnValue
            }
    }

    @JvmStatic
    fun navigationPath(service: Service?, path: String?): Single<JsonElement> {
        // The "prefer" parameter is always "Category". The raw JSON is returned for the caller to
        // interpret.
        return JsonRequestHelper(service, "catalog/navigationpath")
            .appendQueryParameter("prefer", "Category")
            .appendQueryParameter("pathUri", path)
            .get()
    }

    @JvmStatic
    fun publicationMasthead(
        service: Service?,
        cid: String
    ): Single<MastheadInfo> {
        // Gson maps the entire response onto MastheadInfo. A fresh Gson instance is created for
        // each response.
        return JsonRequestHelper(
            service,
            "catalog/publications/$cid/mastheads"
        ).get()
            .map { response: JsonElement? ->
                Gson().fromJson<MastheadInfo>(
                    response,
                    MastheadInfo::class.java
                )
            }
    }

    @JvmStatic
    fun resolveByCountryAndPublicationName(
        service: Service?,
        country: String?,
        publication: String?
    ): Single<JsonElement> {
        // Returns the routing response unparsed.
        return JsonRequestHelper(
            service,
            "client/route/publication/ResolveByCountryAndPublicationName"
        )
            .appendQueryParameter("country", country)
            .appendQueryParameter("publication", publication)
            .get()
    }

    fun getPublicationsWithChannel(service: Service): Single<List<String>> {
        // A failed lookup for one publication is replaced with Collections(0, 0), so it doesn't
        // end the stream. flatMap merges the inner results as they finish, so the cid order can
        // differ from the provider's. The whole chain is subscribed on the io scheduler.
        return ServiceLocator.getInstance().newspaperProvider.filterObs(createEmptyFilter())
            .flatMapObservable { newspapers -> Observable.fromIterable<Newspaper>(newspapers as List<Newspaper>) }
            .flatMap { newspaper: Newspaper ->
                getPublicationCollections(service, newspaper.cid)
                    .onErrorReturnItem(Collections(0, 0))
                    .toObservable()
                    .map { collections: Collections ->
                        Pair(
                            newspaper.cid,
                            collections.any { it.id == CatalogService.DEFAULT_COLLECTION_ID }
                        )
                    }
            }
            .filter { it.second }
            .map { it.first }
            .toList()
            .subscribeOn(Schedulers.io())
    }

    /**
     * A publication counts as having a channel only when one of its collections has this id.
     */
    const val DEFAULT_COLLECTION_ID: String = "latest-news"
}
