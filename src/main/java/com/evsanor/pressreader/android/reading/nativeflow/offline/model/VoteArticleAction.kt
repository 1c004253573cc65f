/*
 * Models a vote on an article that is queued for offline replay. The first constructor builds a
 * new action, packing the article id and vote into a JSON payload. The second rebuilds a stored
 * action from a database row, restoring its service, action id, item id and payload. The vote is
 * never kept in a field; it is read back from the payload, so both paths report the same value.
 */
package com.evsanor.pressreader.android.reading.nativeflow.offline.model

import android.database.Cursor

import com.google.gson.JsonParser
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.json.JsonHelper

class VoteArticleAction : OfflineAction {
    constructor(articleId: String, vote: Int) {
        this.articleId = articleId
        mData = JsonHelper.JsonBuilder()
                .add(ARTICLE_ID, articleId)
                .add(VOTE, vote)
                .build()
    }

    constructor(cursor: Cursor) {
        val colServiceId = cursor.getColumnIndex("service_id")
        val colActionId = cursor.getColumnIndex("action_id")
        val colItemId = cursor.getColumnIndex("action_on_item")
        val colData = cursor.getColumnIndex("action_data")

        mService = ServiceLocator.getInstance()
                .getServiceManager()
                .getById(cursor.getLong(colServiceId))
        // If the stored service id no longer resolves to a service, the restored action is
        // attached to the primary service instead.
        if (mService == null) {
            mService = ServiceLocator.getInstance().getServiceManager().primaryService
        }

        mId = cursor.getLong(colActionId)
        articleId = cursor.getString(colItemId)
        mData = JsonParser()
                .parse(cursor.getString(colData))
                .asJsonObject
    }

    private var articleId: String
    override fun onItem(): String {
        return articleId
    }

    override fun getType(): Int = 0
    override fun getAnalyticsPageView(): String = "/pressreader/offline/vote_article"

    /**
     * Read from the payload on each access, so an action restored from a row reports the vote that
     * was persisted in its JSON.
     */
    val vote: Int
        get() = mData[VOTE].asInt

    companion object {
        const val ARTICLE_ID = "article_id"
        const val VOTE = "vote"
    }
}
