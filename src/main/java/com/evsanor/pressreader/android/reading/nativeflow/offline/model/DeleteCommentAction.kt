/*
 * Queues deletion of a comment while offline. The post id is the action's item: onItem returns it,
 * and the cursor constructor restores it from action_on_item. Article and issue ids travel only in
 * the JSON payload and are read back by getArticleId and getIssueId, each defaulting to an empty
 * string.
 */
package com.evsanor.pressreader.android.reading.nativeflow.offline.model

import android.database.Cursor

import com.google.gson.JsonParser
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.json.JsonHelper

class DeleteCommentAction : OfflineAction {

    private val postId: String

    companion object {
        const val POST_ID = "post_id"
        const val ARTICLE_ID = "article_id"
        const val ISSUE_ID = "issue_id"
    }

    constructor(issueId: String?, articleId: String?, postId: String) {
        this.postId = postId

        // The payload also repeats the post id, though the cursor constructor reads it from
        // action_on_item.
        mData = JsonHelper.JsonBuilder()
                .add(ARTICLE_ID, articleId)
                .add(POST_ID, this.postId)
                .add(ISSUE_ID, issueId)
                .build()
    }

    constructor(cursor: Cursor) {
        val serviceIdColumnIndex = cursor.getColumnIndex("service_id")
        val actionIdColumnIndex = cursor.getColumnIndex("action_id")
        val actionOnItemColumnIndex = cursor.getColumnIndex("action_on_item")
        val actionDataColumnIndex = cursor.getColumnIndex("action_data")

        mService = ServiceLocator
                .getInstance()
                .serviceManager
                .getById(cursor.getLong(serviceIdColumnIndex))
                ?: ServiceLocator.getInstance().serviceManager.primaryService

        mId = cursor.getLong(actionIdColumnIndex)
        postId = cursor.getString(actionOnItemColumnIndex)
        // Parsing throws when action_data holds anything other than a JSON object, such as an
        // array or null.
        mData = JsonParser().parse(cursor.getString(actionDataColumnIndex)).asJsonObject
    }

    override fun getAnalyticsPageView(): String = "/pressreader/offline/delete_comment"

    override fun getType(): Int = 3

    override fun onItem() = postId

    fun getArticleId() = JsonHelper.get(mData, ARTICLE_ID, "")

    fun getIssueId() = JsonHelper.get(mData, ISSUE_ID, "")
}
