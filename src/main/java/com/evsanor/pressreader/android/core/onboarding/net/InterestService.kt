/*
 * Wraps the personalization tag endpoints: recommendations, the user's current tags, search, and
 * adding, removing or replacing the user's tags. Each call builds a JsonRequestHelper on the given
 * Service. Reads map the JSON reply into Interest lists through parseInterests, while writes drop
 * the reply with ignoreElement and return a Completable. options.limit sets the size of both
 * recommendation and search results.
 */
package com.evsanor.pressreader.android.core.onboarding.net

import com.google.gson.JsonArray
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.JsonRequestHelper
import com.evsanor.pressreader.android.core.onboarding.model.Interest
import com.evsanor.pressreader.android.utils.json.JsonHelper
import io.reactivex.Completable
import io.reactivex.Single

class InterestService(val options: ServiceOptions) {

    /**
     * This overload sends an empty displayedTags list.
     */
    fun getRecommendedInterests(
        service: Service, selectedInterestIds: List<Interest>
    ): Single<List<Interest>> =
        getRecommendedInterests(service, listOf(), selectedInterestIds)

    fun getRecommendedInterests(
        service: Service, displayedInterests: List<Interest>, selectedInterests: List<Interest>
    ): Single<List<Interest>> {
        // Only ids are sent, for example {limit, selectedTags:[3,7], displayedTags:[]}.
        return JsonRequestHelper(service, "personalization/v1/tags/recommend")
            .setRequestBody(
                JsonHelper.JsonBuilder()
                    .add("limit", options.limit)
                    .add("selectedTags", selectedInterests.map(Interest::id))
                    .add("displayedTags", displayedInterests.map(Interest::id))
                    .build()
            )
            .post()
            .map {
                // A reply that is not an object, or has no recommendedTags, gives an empty list
                // rather than an error.
                mutableListOf<Interest>().also { interests ->
                    if (it.isJsonObject && it.asJsonObject.has("recommendedTags")) {
                        parseInterests(it.asJsonObject.get("recommendedTags").asJsonArray, interests)
                    }
                }
            }
    }


    /**
     * Adds each element that Interest.parse accepts and silently skips non-objects and rejected
     * entries, so the list can be shorter than the array.
     */
    private fun parseInterests(jsonArray: JsonArray, targetList: MutableList<Interest>) {
        for (jsonElement in jsonArray) {
            if (jsonElement.isJsonObject) {
                Interest.parse(jsonElement.asJsonObject)?.also { interest -> targetList.add(interest) }
            }
        }
    }

    /**
     * The tag id goes into the path.
     */
    fun deleteUserInterest(service: Service, interestId: Int): Completable =
        JsonRequestHelper(service, "personalization/v1/user/tags/${interestId}").delete().ignoreElement()

    /**
     * The body is the id's decimal text, so 42 is sent as "42".
     */
    fun postUserInterest(service: Service, interestId: Int): Completable =
        JsonRequestHelper(service, "personalization/v1/user/tags")
            .setRequestBody(interestId.toString()).post().ignoreElement()

    /**
     * PUT sends the whole id list under tags, and an empty list sends tags:[].
     */
    fun replaceUserInterests(service: Service, interests: List<Interest>): Completable {
        val jsonObject = JsonHelper.JsonBuilder().add("tags", interests.map(Interest::id)).build()
        return JsonRequestHelper(service, "personalization/v1/user/tags")
            .setRequestBody(jsonObject).put().ignoreElement()
    }

    /**
     * The token is passed to setToken as given, and a reply that is not an array gives an empty
     * list.
     */
    fun getUserInterests(service: Service, token: String? = null):
            Single<List<Interest>> =
        JsonRequestHelper(service, "personalization/v1/user/tags")
            .setToken(token)
            .get()
            .map {
                mutableListOf<Interest>().also { interests ->
                    if (it.isJsonArray) {
                        parseInterests(it.asJsonArray, interests)
                    }
                }
            }

    /**
     * Pages by offset, for example offset 20 with limit 10 asks for up to 10 items starting at 20.
     */
    fun searchForInterests(service: Service, query: String, offset: Int):
            Single<List<Interest>> =
        JsonRequestHelper(service, "personalization/v1/tags/search")
            .appendQueryParameter("query", query)
            .appendQueryParameter("offset", offset.toString())
            .appendQueryParameter("limit", options.limit.toString())
            .get()
            .map {
                // A reply without items gives an empty list.
                mutableListOf<Interest>().also { interests ->
                    if (it.isJsonObject && it.asJsonObject.has("items")) {
                        parseInterests(it.asJsonObject.get("items").asJsonArray, interests)
                    }
                }
            }
}
