/*
 * Routes an article's comment operations, such as loading a thread, posting or editing, deleting,
 * reporting, voting and share links, to CommentsService when NetworkConnectionManager reports a
 * connection, and otherwise into the offline action queue through OfflineActionsDataProvider while
 * updating local objects so the change shows at once. Each public method checks the network once,
 * when it is called, and picks its branch then, so a Single built offline stays offline even if
 * the connection returns before subscription. An offline post runs in two steps:
 * createPostCallable stores or rewrites the queued action and yields its id, then mapToThread
 * stamps that id on the local comment it adds. Share-access and share-link calls have no offline
 * branch.
 */
package com.evsanor.pressreader.android.reading.nativeflow.dataservice

import com.google.gson.JsonElement
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.net.CommentsService
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentAttachment
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentsThread
import com.evsanor.pressreader.android.reading.nativeflow.offline.OfflineActionsDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.CommentReportAction
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.DeleteCommentAction
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.PostCommentAction
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.VoteCommentPostAction
import com.evsanor.pressreader.android.reading.nativeflow.offline.trx.OfflineActionDbAdapter
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.CommentThreadAdapter
import com.evsanor.pressreader.android.utils.json.JsonHelper
import com.evsanor.pressreader.android.utils.misc.Extensions
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Single

@Singleton
class CommentDataService @Inject constructor(
    private val serviceManager: ServiceManager
) {

    /**
     * Builds and stores the PostCommentAction for an offline post or edit and returns the id that
     * OfflineActionsDataProvider gives back. If the edit targets a comment that is itself still
     * queued (non-zero offlineId), the method is forced to "PostComment" and the existing row is
     * overwritten, because the server has never seen that comment.
     */
    private fun createPostCallable(
        isEditMode: Boolean,
        parentComment: Comment?,
        method: String,
        commentsThread: CommentsThread,
        text: String?,
        attachments: java.util.ArrayList<CommentAttachment>?
    ): Long {

        var lIsParent = false
        var isNewParent = false
        var parent: Comment? = null
        // Editing a comment that is still queued offline rewrites the queued post action
        if (isEditMode && parentComment != null && parentComment.offlineId != null) {
            val offlineId = parentComment.offlineId
            isNewParent = offlineId == null || offlineId.toLong() != 0L
        }
        // A reply to a reply is recorded against the reply's own parent, and lIsParent marks that
        // case; a reply to a top-level comment uses that comment as parent.
        if (parentComment != null) {
            if (parentComment.parentComment != null) {
                lIsParent = true
                parent = parentComment.parentComment
            } else {
                lIsParent = false
                parent = parentComment
            }
        }


        // When a queued top-level comment is edited, parent is null, so the rewritten action stays
        // a top-level post; a queued reply keeps its parent.
        val postAction = PostCommentAction(
            if (isNewParent) "PostComment" else method,
            commentsThread.issueId, if (isNewParent && !lIsParent) {
                null
            } else {parent},
            commentsThread.articleId, commentsThread.articleTitle, text, attachments)

        // Rewriting by offlineId keeps one queued action per local comment instead of adding a
        // second post. The !! depends on the check above, since isNewParent is set only when
        // offlineId was non-null.
        return if (isNewParent && parentComment != null) {
            val offlineId: Long?
            offlineId = parentComment.offlineId
            OfflineActionsDataProvider.updateDataAndTrack(
                serviceManager.primaryService,
                postAction, offlineId!!.toLong()
            )
        } else {
            OfflineActionsDataProvider.insertAndTrack(
                serviceManager.primaryService,
                postAction
            )
        }
    }

    private fun isNetworkAvailable(): Boolean {
        return NetworkConnectionManager.isNetworkAvailable()
    }

    /**
     * Applies the offline change to the in-memory thread and emits that same thread instance. In
     * edit mode parentComment is the comment being edited and id is not used. Otherwise the new
     * local comment carries the offline id, which deletePost later uses to drop the queued row.
     */
    private fun mapToThread(
        isEditMode: Boolean,
        parentComment: Comment?,
        text: String?,
        attachments: java.util.ArrayList<CommentAttachment>?,
        commentsThread: CommentsThread,
        id: Long?
    ): Single<CommentsThread> {
        return Single.fromCallable {
            if (isEditMode) {
                parentComment?.edit(text, attachments)
            } else {
                val comment =
                    commentsThread.createLocalComment(parentComment, text, attachments)
                comment.offlineId = id
                commentsThread.addComment(comment, parentComment)
            }
            commentsThread
        }

    }

    /**
     * Queues the vote, replacing a queued vote for the same comment if loadOfflineAction finds
     * one, and computes the new counts locally as [likes, hates, vote].
     */
    private fun voteForPostOffline(
        issueId: String?,
        info: CommentThreadAdapter.CommentInfo,
        service: Service?
    ): Single<IntArray> {
        return Single.fromCallable {
            val action =
                VoteCommentPostAction(
                    issueId,
                    info.comment.postId,
                    info.vote
                )
            val insertedAction =
                OfflineActionsDataProvider.loadOfflineAction(
                    action,
                    service
                ) as VoteCommentPostAction?
            if (insertedAction == null) {
                OfflineActionsDataProvider.insertAndTrack(service, action)
            } else {
                OfflineActionsDataProvider.updateAndTrack(
                    service,
                    action,
                    insertedAction.id
                )
            }
            val likeVotes = info.comment.likeItVotes
            val hateVotes = info.comment.hateItVotes
            //fix votes count
            var newLikeVotes = likeVotes
            var newHateVotes = hateVotes
            // Example: 10 likes, 3 hates, currentVote 1, new vote not 1, nothing queued: the old
            // like is removed (9), the new dislike is added (4), giving [9, 4, vote]. If a vote is
            // already queued, that queued vote is the one taken back instead of currentVote.
            if (insertedAction != null) {
                if (insertedAction.vote != 1) {
                    --newHateVotes
                } else {
                    --newLikeVotes
                }
            } else if (info.comment.currentVote != 0) {
                if (info.comment.currentVote != 1) {
                    --newHateVotes
                } else {
                    --newLikeVotes
                }
            }
            if (info.vote == 1) {
                ++newLikeVotes
            } else {
                ++newHateVotes
            }
            intArrayOf(newLikeVotes, newHateVotes, info.vote)
        }
    }

    /**
     * Reads the new counts from the server's JSON, falling back to the comment's current counts
     * when a field is absent. It echoes the requested vote as the third element so the result has
     * the same shape as the offline path.
     */
    private fun voteForPostOnline(
        service: Service?,
        issueId: String?,
        info: CommentThreadAdapter.CommentInfo
    ): Single<IntArray> {
        return CommentsService.voteForPost(
            service, issueId, info.comment.postId, info.vote
        )
            .map { jsonElement: JsonElement ->
                val ar = IntArray(3)
                val obj = jsonElement.asJsonObject
                ar[0] =
                    JsonHelper.get(
                        obj,
                        "LikeItVotes",
                        info.comment.likeItVotes
                    )
                ar[1] =
                    JsonHelper.get(
                        obj,
                        "HateItVotes",
                        info.comment.hateItVotes
                    )
                ar[2] = info.vote
                ar
            }
    }

    fun checkAccessForSharing(
        service: Service?,
        articleId: String?,
        commentKey: String?,
        userAccountNumber: Long
    ) = CommentsService.checkAccessForSharing(service, articleId, commentKey, userAccountNumber)

    /**
     * Offline, a comment that exists only as a queued action (non-zero offlineId) has that row
     * deleted so it is never sent. A comment with a server postId instead queues a
     * DeleteCommentAction, and one with neither queues nothing. Both branches emit {"ok": true} so
     * callers handle either path alike.
     */
    fun deletePost(
        service: Service?,
        issueId: String?,
        articleId: String?,
        comment: Comment
    ): Single<JsonElement> {
        return if (isNetworkAvailable()) {
            CommentsService.deletePost(service, issueId, articleId, comment.postId)
        } else {
            Completable.fromAction {
                val offlineId = comment.offlineId
                if (offlineId != null && offlineId.toLong() != 0L) {
                    OfflineActionDbAdapter.delete(service, offlineId.toLong())
                } else if (!Extensions.isNullOrEmpty(comment.postId)) {
                    OfflineActionsDataProvider.insertAndTrack(
                        service,
                        DeleteCommentAction(
                            issueId,
                            articleId,
                            comment.postId
                        )
                    )
                }
            }.toSingle { JsonHelper.JsonBuilder().add("ok", true).build() }
        }
    }

    /**
     * Offline, the thread is built from locally stored data by offlineInit on the io scheduler.
     */
    fun getArticleThread(
        service: Service?,
        article: Article
    ): Single<CommentsThread> {
        return if (isNetworkAvailable()) {
            CommentsService.getArticleThread(service, article.baseLongArticleId)
        } else {
            Single.fromCallable { CommentsThread().offlineInit(service, article) }
                .subscribeOn(Schedulers.io())
        }
    }

    fun getShareLink(
        service: Service?,
        articleId: String?,
        commentKey: String?
    ) = CommentsService.commentDirectLink(service, articleId, commentKey)

    fun postComment(
        service: Service?,
        isEditMode: Boolean,
        commentsThread: CommentsThread,
        parentComment: Comment?,
        text: String?,
        attachments: java.util.ArrayList<CommentAttachment>?
    ): Single<CommentsThread> {
        // The method name chooses the server operation and is also stored in the offline action.
        val method = if (isEditMode) "EditComment" else "PostComment"
        return if (isNetworkAvailable()) {
            CommentsService.postComment(
                service,
                method,
                commentsThread.issueId,
                parentComment,
                commentsThread.articleId,
                commentsThread.articleTitle,
                text,
                attachments
            )
        } else
            Single.fromCallable {
                // The id returned here is passed on to mapToThread as the comment's offlineId.
                createPostCallable(
                    isEditMode,
                    parentComment,
                    method,
                    commentsThread,
                    text,
                    attachments
                )
            }.flatMap {
                mapToThread(
                    isEditMode,
                    parentComment,
                    text,
                    attachments,
                    commentsThread,
                    it
                )
            }
    }

    /**
     * Offline, a report that matches one already queued replaces it instead of adding a duplicate.
     * ignoreElement drops the insert or update result so both branches are a Completable.
     */
    fun report(
        service: Service?,
        articleId: String?,
        commentId: String?,
        reportReason: Int
    ): Completable {
        return if (isNetworkAvailable()) {
            CommentsService.report(service, articleId, commentId, reportReason)
        } else {
            Single.fromCallable {
                val action = CommentReportAction(articleId, commentId, reportReason)
                val insertedAction = OfflineActionsDataProvider.loadOfflineAction(
                    action,
                    service
                ) as CommentReportAction?
                if (insertedAction == null) {
                    OfflineActionsDataProvider.insertAndTrack(service, action)
                } else {
                    OfflineActionsDataProvider.updateAndTrack(
                        service,
                        action,
                        insertedAction.id
                    )
                }
            }.ignoreElement()
        }
    }

    /**
     * Both branches emit [likeVotes, hateVotes, vote] for the comment.
     */
    fun voteForPost(
        service: Service?,
        issueId: String?,
        info: CommentThreadAdapter.CommentInfo
    ): Single<IntArray> {
        return if (isNetworkAvailable()) {
            voteForPostOnline(service, issueId, info)
        } else voteForPostOffline(issueId, info, service)
    }

}
