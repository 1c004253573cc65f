/*
 * Records a like or dislike on an article. With a connection and no offline availability reported
 * by serviceReachability, the vote goes to SocialService through the primary service, not the
 * service argument. With no connection and a vote that differs from article.voteUser, it queues or
 * replaces a VoteArticleAction, adjusts the Article's counts and posts an ArticleVoteEvent on
 * RxBus. Every other case completes without doing anything, including a repeated vote while
 * offline and a connected session where offline is available.
 */
package com.evsanor.pressreader.android.reading.nativeflow.dataservice

import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.net.SocialService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.events.ArticleVoteEvent
import com.evsanor.pressreader.android.reading.nativeflow.offline.OfflineActionsDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.VoteArticleAction
import com.evsanor.pressreader.android.rx.RxBus
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable

@Singleton
class SocialDataService @Inject constructor(
) {

    fun articleVote(
        article: Article,
        vote: Int,
        service: Service?
    ): Completable {
        val networkAvailable = NetworkConnectionManager.isNetworkAvailable()
        return if (networkAvailable
            && !ServiceLocator.getInstance().serviceReachability.isOfflineAvailable()
        ) {
            SocialService.articleVote(
                article,
                vote,
                ServiceLocator.getInstance().serviceManager.primaryService
            )
        } else if (!networkAvailable && article.voteUser != vote) {
            Completable.fromAction {
                val articleId = article.baseLongArticleId
                val action = VoteArticleAction(articleId, vote)
                val insertedAction =
                    OfflineActionsDataProvider.loadOfflineAction(
                        action,
                        service
                    ) as? VoteArticleAction
                if (insertedAction == null) {
                    OfflineActionsDataProvider.insertAndTrack(
                        service,
                        action
                    )
                } else {
                    OfflineActionsDataProvider.updateAndTrack(
                        service,
                        action,
                        insertedAction.id
                    )
                }
                var likes: Int = article.voteLikeCount
                var hates: Int = article.voteHateCount
                // Take back the previous vote, queued or stored, before counting the new one
                if (insertedAction != null) {
                    if (insertedAction.vote != 1) {
                        hates--
                    } else {
                        likes--
                    }
                } else if (article.voteUser != 0) {
                    if (article.voteUser != 1) {
                        hates--
                    } else {
                        likes--
                    }
                }
                if (vote == 1) {
                    likes++
                } else {
                    hates++
                }
                // The event array is read back from the article after updateVoteData. For example,
                // 5 likes, 2 hates, voteUser 0, vote 1 and nothing queued become 6 likes, 2 hates
                // and voteUser 1.
                article.updateVoteData(vote, likes, hates)
                val result = intArrayOf(
                    article.voteUser,
                    article.voteLikeCount,
                    article.voteHateCount
                )
                // The event lets listeners refresh this article's vote display, because no server
                // response arrives on the offline path.
                RxBus.getDefault()
                    .postEvent(ArticleVoteEvent(article.baseLongArticleId, result))
            }
        } else Completable.fromAction { }
    }
}
