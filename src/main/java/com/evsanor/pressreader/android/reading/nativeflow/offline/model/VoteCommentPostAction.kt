/*
 * Models a vote on a comment post that is queued for offline replay. Fresh actions store the issue
 * id, post id and vote in a JSON payload. Actions restored from a database row take the post id
 * from the item column and the issue id from the payload. Like the article vote, the vote value is
 * read from the payload rather than kept in a field.
 */
package com.evsanor.pressreader.android.reading.nativeflow.offline.model

import android.database.Cursor

import com.google.gson.JsonParser
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.json.JsonHelper

class VoteCommentPostAction : OfflineAction {
    constructor(issueId: String?, postId: String, vote: Int) {
        this.issueId = issueId
        this.postId = postId
        mData = JsonHelper.JsonBuilder()
                .add(ISSUE_ID, issueId)
                .add(POST_ID, this.postId)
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
        // If the stored service id no longer resolves to a service, the action falls back to the
        // primary service.
        if (mService == null) {
            mService = ServiceLocator.getInstance().getServiceManager().primaryService
        }

        mId = cursor.getLong(colActionId)
        // The post id lives in the item column, not the payload; onItem returns this value.
        postId = cursor.getString(colItemId)
        mData = JsonParser()
                .parse(cursor.getString(colData))
                .asJsonObject
        // The fallback value is an empty string, so a restored action that lacks the key holds ""
        // rather than null.
        issueId = JsonHelper.get(mData, ISSUE_ID, "")
    }

    /**
     * The ID of the issue.
     */
    var issueId: String?
        private set
    private var postId: String
    override fun onItem(): String {
        return postId
    }

    override fun getType(): Int = 1
    override fun getAnalyticsPageView(): String = "/pressreader/offline/vote_comment"

    /**
     * Passes 0 as the fallback value when the payload has no vote key.
     */
    val vote: Int
        get() = JsonHelper.get(mData, VOTE, 0)

    companion object {
        const val ISSUE_ID = "issue_id"
        const val POST_ID = "post_id"
        const val VOTE = "vote"
    }
}
