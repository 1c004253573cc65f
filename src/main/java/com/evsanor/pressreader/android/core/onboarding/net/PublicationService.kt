/*
 * Fetches lists of publications from three backend requests (favorites, recommendations and
 * catalog search) and turns each JSON response into a list of Publication. Each public request
 * method maps the result of `get()` or `post()` through one of two `parsePublications` overloads.
 * The keyed overload pulls an array out of an object, and the array overload runs a per-item
 * parser over it. Two item parsers handle two JSON shapes: objects with a nested `latestIssue`,
 * and favorite entries with capitalized keys. Items that are malformed are logged and dropped, so
 * the rest of the list still comes through.
 */
package com.evsanor.pressreader.android.core.onboarding.net

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.JsonRequestHelper
import com.evsanor.pressreader.android.core.net.PublicationFavoriteService
import com.evsanor.pressreader.android.core.onboarding.model.Interest
import com.evsanor.pressreader.android.core.onboarding.model.Issue
import com.evsanor.pressreader.android.core.onboarding.model.Publication
import com.evsanor.pressreader.android.utils.json.JsonHelper
import androidx.annotation.CheckResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PublicationService(private val options: ServiceOptions) {
    enum class Sorting {
        Relevance,
        Alphabet,
        PublishingDate
    }

    companion object {
        /**
         * The 'Z' is quoted, so it is matched as a literal character rather than read as a zone
         * offset.
         */
        @JvmStatic
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    }

    /**
     * The favorites response is a bare array, so it uses the array overload directly; any other
     * shape gives an empty list.
     */
    @CheckResult
    fun getFavorites(service: Service) = JsonRequestHelper(service, "mynewspapers/GetMyNewspapers")
            .get()
            .map { json ->  if (json.isJsonArray) parsePublications(json.asJsonArray){ parsePublicationFromFavorite(it) } else listOf() }

    fun getRecommendedPublications(service: Service, displayedPublications: List<Publication>, selectedInterests: List<Interest>) =
        getRecommendedPublicationsByIDs(service, displayedPublications.map{it.cid}, selectedInterests.map{it.id})

    /**
     * The request body sends the CIDs already on screen and the chosen interest ids. Results come
     * from the "recommendedPublications" key.
     */
    fun getRecommendedPublicationsByIDs(service: Service, displayedPublicationsCIDs: List<String>, selectedInterestsIds: List<Int>) =
            JsonRequestHelper(service, "personalization/v1/publications/recommend")
                    .setRequestBody(JsonHelper.JsonBuilder()
                            .add("limit", options.limit)
                            .add("displayedPublications", displayedPublicationsCIDs)
                            .add("selectedTags", selectedInterestsIds)
                            .build())
                    .post()
                    .map { json -> parsePublications(json, "recommendedPublications"){ parsePublicationFromRecommender(it) } }


    /**
     * Paging is done by `offset` with a page size of `options.limit`. A response that is not an
     * object gives an empty list.
     */
    fun searchForPublications(service: Service, query: String, offset: Int, sorting: Sorting = Sorting.Relevance)  =
            JsonRequestHelper(service, "catalog/publications")
                    .appendQueryParameter("q", query)
                    .appendQueryParameter("offset", offset.toString())
                    .appendQueryParameter("limit", options.limit.toString())
                    .appendQueryParameter("orderBy", getSortingParameter(sorting))
                    .get()
                    .map { json -> if (json.isJsonObject) parsePublications(json, "items"){ parsePublicationFromRecommender(it) } else listOf() }

    fun setFavorite(service: Service, publication: Publication, isFavorite: Boolean) =
        PublicationFavoriteService().setFavorite(service, publication.cid, isFavorite)


    /**
     * Returns an empty list when the data is null, is not an object, lacks `key`, or holds
     * something other than an array under `key`.
     */
    private fun parsePublications(data: JsonElement?, key: String, parser: (JsonObject) -> Publication?) =
            if (data != null && data.isJsonObject && data.asJsonObject.has(key)) {
                val element = data.asJsonObject[key]
                if(element.isJsonArray) parsePublications(element.asJsonArray, parser)
                else listOf()
            } else {
                listOf()
            }

    private fun parsePublications(data: JsonArray, parser: (JsonObject) -> Publication?): List<Publication> {
        val publications = mutableListOf<Publication>()
        for (publication in data) {
            if (publication.isJsonObject) {
                // Entries that are not objects, or that the parser rejects with null, are skipped,
                // so the result can be shorter than the array.
                parser.invoke(publication.asJsonObject)?.let { publications.add(it) }
            }
        }
        return publications
    }

    private fun parseIssue(json: JsonObject): Issue? {
        try {
            val idField = json["id"]
            val cidField = json["cid"]
            val issueDate = json["issueDate"]
            // If a field is missing, its element is null and the `.as*` call throws, which is
            // caught below. A null result from the date parse falls back to the current time.
            return Issue(idField.asInt, cidField.asString, dateFormat.parse(issueDate.asString) ?: Date() )
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        return null
    }

    /**
     * Maps each Sorting value to the catalog's `orderBy` expression.
     */
    private fun getSortingParameter(sorting: Sorting) = when(sorting) {
        Sorting.Relevance -> "searchrank desc"
        Sorting.Alphabet -> "name asc"
        Sorting.PublishingDate -> "latestIssueDate desc"
    }

    internal fun parsePublicationFromRecommender(json: JsonObject): Publication? {
        val idField = json["id"]
        val nameField = json["name"]
        val cidField = json["cid"]
        val slugField = json["slug"]
        val issueField = json["latestIssue"]
        val isFreeField = json["isFree"]
        // `isFree` is not checked here. If it is absent, `asBoolean` throws inside the try and the
        // item is dropped. A `latestIssue` that is not an object also yields null.
        if(idField == null || nameField == null || cidField == null || slugField == null || issueField == null) return null
        try {
            if(issueField.isJsonObject) {
                parseIssue(issueField.asJsonObject)?.let {
                    return Publication(idField.asInt, nameField.asString, cidField.asString, slugField.asString, it.date, isFreeField.asBoolean)
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        return null
    }

    internal fun parsePublicationFromFavorite(json: JsonObject): Publication? {
        val titleField = json["Title"]
        val cidField = json["CID"]
        val slugField = json["Slug"]
        if(titleField == null || cidField == null) return  null
        try {
            // Favorite entries carry no id or issue date, so those are null and `isFree` is false.
            // `Slug` may be absent.
            return Publication(null, titleField.asString, cidField.asString, slugField?.asString, null, false)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        return null
    }
}
