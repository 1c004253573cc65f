/*
 * Requests one publication feed collection as JSON, defaulting to "latest-news", with the token, a
 * limit of 18 and the feed article fields as query parameters.
 */
package com.evsanor.pressreader.android.core.net

import com.google.gson.JsonElement
import com.evsanor.pressreader.android.core.Service
import io.reactivex.Single

class MyPublicationFeedService {

    fun getFeed(service: Service, token: String?, collectionId: String = "latest-news"): Single<JsonElement> {
        return JsonRequestHelper(service, "v1/publications/feed/$collectionId")
            .appendQueryParameter("token", token)
            .appendQueryParameter("limit", "18")
            .appendQueryParameter("articleFields", ArticleFields.getFeedArticleFields().toString())
            .get()
    }
}
