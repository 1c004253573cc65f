/*
 * Queues a comment or reply posted while offline. The first constructor writes the method, ids,
 * subject and text into the JSON payload, adds either an online or an offline parent reference,
 * and encodes attachments as one query-style string. The cursor constructor restores the payload
 * and derives the article id from it. The getters read each field back with "" or -1 defaults, and
 * dependsOnOfflineComment tells whether the parent is itself an offline comment with no server
 * post id.
 */
package com.evsanor.pressreader.android.reading.nativeflow.offline.model

import android.database.Cursor

import com.google.gson.JsonParser
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentAttachment
import com.evsanor.pressreader.android.utils.json.JsonHelper

class PostCommentAction : OfflineAction {

    private val mArticleId: String

    /**
     * True only when the payload holds an offline parent id other than -1. A reply to a synced
     * comment or a top-level comment has no such key, so it falls back to -1 and returns false.
     */
    fun dependsOnOfflineComment(): Boolean {
        return getOfflineParentCommentId() != -1L
    }

    companion object {
        const val METHOD = "method"
        const val ISSUE_ID = "issue_id"
        const val ARTICLE_ID = "article_id"
        const val PARENT_COMMENT_ID = "parent_comment_id"
        const val OFFLINE_PARENT_COMMENT_ID = "offline_parent_comment_id"
        const val SUBJECT = "subject"
        const val TEXT = "text"
        const val ATTACHMENTS = "attachments"
    }

    constructor(method: String?, issueId: String?, parentComment: Comment?, articleId: String, subject: String?, text: String?, attachments: ArrayList<CommentAttachment>?) {
        mArticleId = articleId

        mData = JsonHelper.JsonBuilder()
                .add(METHOD, method)
                .add(ISSUE_ID, issueId)
                .add(ARTICLE_ID, articleId)
                .add(SUBJECT, subject)
                .add(TEXT, text)
                .build()

        // At most one parent key is written: PARENT_COMMENT_ID when the parent has a postId,
        // otherwise OFFLINE_PARENT_COMMENT_ID with its offline id.
        if (parentComment != null) {
            if (parentComment.postId != null) {
                mData.addProperty(PARENT_COMMENT_ID, parentComment.postId)
            } else {
                mData.addProperty(OFFLINE_PARENT_COMMENT_ID, parentComment.offlineId)
            }
        }

        // Attachments with artifact ids 11 and 12 produce "&fileIds=11&fileIds=12". With no
        // attachments, the ATTACHMENTS key is left out and getAttachments returns "".
        if (attachments != null && attachments.size > 0) {
            var str = ""

            for (attachment in attachments) {
                str += "&fileIds=${attachment.artifactId}"
            }

            mData.addProperty(ATTACHMENTS, str)
        }
    }

    constructor(cursor: Cursor) {
        val serviceIdColumnIndex = cursor.getColumnIndex("service_id")
        val actionIdColumnIndex = cursor.getColumnIndex("action_id")
        val actionDataColumnIndex = cursor.getColumnIndex("action_data")

        mService = ServiceLocator
                .getInstance()
                .serviceManager
                .getById(cursor.getLong(serviceIdColumnIndex))
                ?: ServiceLocator.getInstance().serviceManager.primaryService

        mId = cursor.getLong(actionIdColumnIndex)
        mData = JsonParser().parse(cursor.getString(actionDataColumnIndex)).asJsonObject
        // Must follow the mData assignment, since getArticleId reads from the payload.
        mArticleId = this.getArticleId()
    }

    override fun getAnalyticsPageView(): String = "/pressreader/offline/post_comment"

    override fun getType(): Int = 4

    override fun onItem() = mArticleId

    fun getArticleId() = JsonHelper.get(mData, ARTICLE_ID, "")

    fun getMethod() = JsonHelper.get(mData, METHOD, "")

    fun getIssueId() = JsonHelper.get(mData, ISSUE_ID, "")

    fun getParentCommentId() = JsonHelper.get(mData, PARENT_COMMENT_ID, "")

    fun getOfflineParentCommentId(): Long = JsonHelper.get(mData, OFFLINE_PARENT_COMMENT_ID, -1).toLong()

    fun getSubject() = JsonHelper.get(mData, SUBJECT, "")

    fun getText() = JsonHelper.get(mData, TEXT, "")

    fun getAttachments() = JsonHelper.get(mData, ATTACHMENTS, "")
}
