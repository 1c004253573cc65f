/*
 * Toggles an article's bookmark optimistically and then syncs it with the server.
 * quickBookmarkArticle first flips the local collection state and refreshes the view through the
 * callback. It then reads the article's collections from the server and adds or removes the
 * default Read Later collection based on that reply. The server steps run only when the returned
 * Completable is subscribed; its map step sets the local state again, logs analytics and posts an
 * ArticleBookmarkEvent, while an error reverses the local state on the main thread. canBookmark
 * allows bookmarking for registered users or in a free-app configuration.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.events.ArticleBookmarkEvent
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus
import java.util.UUID
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

fun canBookmark(service: Service) = service.isRegisteredUser() || ServiceLocator.getInstance().appConfiguration.oemParams.isFreeApp

fun quickBookmarkArticle(
    service: Service,
    article: Article,
    updateViewAction: () -> Unit
): Completable {

    val collectionsDataService = ServiceLocator.getInstance().collectionsDataService
    val defaultCollection = Collection.READ_LATER()

    // Either a bookmarkId or any collection leads to both being cleared; only an article with
    // neither gets the Read Later id.
    if (article.bookmarkId.isNullOrEmpty()) {
        if (article.collections.isEmpty()) {
            // Bookmark to "Read Later"
            article.collections.add(defaultCollection.id)
        } else {
            // Remove all collections
            article.collections.clear()
            article.bookmarkId = null
        }
    } else {
        // Remove all collections
        article.collections.clear()
        article.bookmarkId = null
    }

    // Runs before any server call, so the view shows the toggled state at once.
    updateViewAction.invoke()

    return collectionsDataService.getArticleCollections(service, article.baseLongArticleId)
        .map { response ->
            val articleCollections: MutableSet<Collection> = mutableSetOf()

            article.parseCollections(response.asJsonObject.getAsJsonArray("collections"))

            // The parsed server reply decides the direction: existing collections mean an empty
            // set is sent, and none means the default collection is sent.
            if (article.hasCollections()) {
                articleCollections.clear()
            } else {
                articleCollections.add(defaultCollection)
            }

            // Subscribed without waiting and with empty handlers, so its outcome never reaches the
            // returned Completable.
            collectionsDataService.addToCollections(
                service,
                article,
                articleCollections
            ).subscribe({ }, { })

            if (articleCollections.isEmpty()) {
                // Remove all collections
                article.collections.clear()
                article.bookmarkId = null
            } else {
                article.collections.add(defaultCollection.id)
            }

            ServiceLocator.getInstance()
                .analyticsTracker.bookmarkChanged(article, if (articleCollections.isEmpty()) "removed" else "added")
            RxBus.getDefault().postEvent(ArticleBookmarkEvent(article))
        }
        .ignoreElement()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
                // Revert the local bookmark state
                if (!article.collections.isEmpty()) {
                    // Remove all collections
                    article.collections.clear()
                    article.bookmarkId = null
                } else {
                    article.collections.add(defaultCollection.id)
                    article.bookmarkId = UUID.randomUUID().toString()
                }
            }
}
