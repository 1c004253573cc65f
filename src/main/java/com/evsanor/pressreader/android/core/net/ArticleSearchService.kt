/*
 * Builds a GET request for the v2/search endpoint of the primary service and returns the parsed
 * JSON as a Single. The query text and fixed document, field and preview-length settings are
 * always sent. Optional filters are copied from the search params only when they are non-empty.
 * Sorting, continuation token and limit are appended last. The three-argument overload delegates
 * here with relevance sorting.
 */
package com.evsanor.pressreader.android.core.net

import com.google.gson.JsonElement
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.search.SearchParams
import io.reactivex.Single

object ArticleSearchService {

    /**
     * Passed as ShortTextLength, so the server returns article text previews of this length.
     */
    private const val textPreviewLength = 200
    @JvmStatic
    fun getArticles(params: SearchParams, limit: Int, continuationToken: Int): Single<JsonElement> {
        return getArticles(params, limit, continuationToken, ArticleSearchSorting.Relevance)
    }

    @JvmStatic
    fun getArticles(params: SearchParams, limit: Int, continuationToken: Int, sorting: ArticleSearchSorting): Single<JsonElement> {
        val jsonHelper = JsonRequestHelper(ServiceLocator.getInstance().serviceManager.primaryService, "v2/search").appendQueryParameter("Query", params.text)
                .appendQueryParameter("DocumentsType", "1")
                .appendQueryParameter("ArticleSearchFields", "All")
                .appendQueryParameter("AdditionalFields", "All")
                .appendQueryParameter("ShortTextLength", textPreviewLength.toString())

        if (params.getDataParameter("author").isNotEmpty()) {
            jsonHelper.appendQueryParameter("Author", params.getDataParameter("author"))
        }
        // The literal string "null" is treated the same as an empty value, so no Languages filter
        // is sent for it.
        params.getDataParameter("languages")!!.let {
            if (it.isNotEmpty() && it != "null") {
                jsonHelper.appendQueryParameter("Languages", it)
            }
        }

        if (params.getDataParameter("countries").isNotEmpty()) {
            jsonHelper.appendQueryParameter("Countries", params.getDataParameter("countries"))
        }

        // A custom range sends both StartDate and EndDate even when only one is set, so the other
        // goes out empty; Period is sent only when neither is set, with "AllTime" as the default
        // argument for "date".
        if (params.getDataParameter("start").isNotEmpty() || params.getDataParameter("stop").isNotEmpty()) {
            jsonHelper.appendQueryParameter("StartDate", params.getDataParameter("start"))
            jsonHelper.appendQueryParameter("EndDate", params.getDataParameter("stop"))
        } else {
            jsonHelper.appendQueryParameter("Period", params.getDataParameter("date", "AllTime"))
        }

        if (params.getDataParameter("hideSimilar").isNotEmpty()) {
            jsonHelper.appendQueryParameter("HideSame", params.getDataParameter("hideSimilar"))
        }
        // Any sorting other than Relevance is sent as "Date"; the continuation token is the
        // caller's paging position, sent as a decimal string.
        jsonHelper.appendQueryParameter("SortOrder", if (sorting == ArticleSearchSorting.Relevance) "Relevance" else "Date")
                .appendQueryParameter("ContinuationToken", continuationToken.toString())
                .appendQueryParameter("Limit", limit.toString())

        return jsonHelper.get()
    }
}
