package com.evsanor.pressreader.android.core.net

import com.google.gson.JsonElement
import com.evsanor.pressreader.android.core.Service
import wf.x_2

class MyPublicationFeedService {

    /**
     * Asks for at most 18 items per call. collectionId defaults to latest-news and forms the last
     * path segment.
     */
    fun getFeed(service: Service, token: String?, collectionId: String = "latest-news"): x_2<JsonElement> {
        return JsonRequestHelper(service, "v1/publications/feed/$collectionId")
            .appendQueryParameter("token", token)
            .appendQueryParameter("limit", "18")
            .appendQueryParameter("articleFields", ArticleFields.getFeedArticleFields().toString())
            .get()
    }
}
