/*
 * Records a comment report made offline as a queued action. The first constructor stores the
 * article id, post id and report code in the JSON payload. The cursor constructor restores the
 * post id from action_on_item and the article id from the payload, defaulting to an empty string.
 */
package com.evsanor.pressreader.android.reading.nativeflow.offline.model

import android.database.Cursor

import com.google.gson.JsonParser
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.json.JsonHelper

class CommentReportAction : OfflineAction {
    private val postId: String?
    val articleId: String?

    companion object {
        const val ARTICLE_ID = "article_id"
        const val POST_ID = "post_id"
        const val REPORT = "report"
    }

    constructor(articleId: String?, postId: String?, report: Int) {
        this.articleId = articleId
        this.postId = postId

        mData = JsonHelper.JsonBuilder()
                .add(ARTICLE_ID, this.articleId)
                .add(POST_ID, this.postId)
                .add(REPORT, report)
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

        // Order matters here: mData is parsed before articleId is read from it on the
        // constructor's last line.
        mId = cursor.getLong(actionIdColumnIndex)
        postId = cursor.getString(actionOnItemColumnIndex)
        mData = JsonParser().parse(cursor.getString(actionDataColumnIndex)).asJsonObject

        articleId = JsonHelper.get(mData, ARTICLE_ID, "")
    }

    override fun getAnalyticsPageView(): String = "/pressreader/offline/comment_report"

    /**
     * Type code 2; each action class in this package returns a different code.
     */
    override fun getType(): Int = 2

    override fun onItem() = postId

    fun getReport(): Int {
        // Uses 0 as the default passed to JsonHelper.get when reading REPORT.
        return JsonHelper.get(mData, REPORT, 0)
    }

}
