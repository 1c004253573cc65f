/*
 * Reads, creates and removes the user's bookmarks through Apollo GraphQL operations exposed as
 * RxJava 2 Observables. All three pipelines share one shape: log the response's GraphQL error
 * messages, map the response, pass a text with the mapped value to
 * ArgumentChecks.requireNonNullText, then log any stream error. Fetching maps the query result
 * through BookmarkListMapper, while both mutations reduce their response to a Boolean success
 * flag.
 */
package app.content2

import app.bookmarks2.BookmarksForUserQuery
import app.bookmarks2.CreateBookmarkMutation
import app.bookmarks2.RemoveBookmarkMutation
import com.apollographql.apollo.api.Response
import app.log.ArgumentChecks
import app.log.LogUtils
import ch.welvalia.data.datasource.mapper.BookmarkListMapper
import com.apollographql.apollo.ApolloClient
import javax.inject.Inject
import com.apollographql.apollo.rx2.Rx2Apollo
import type.CreateBookmarkInput
import type.RemoveBookmarkInput
import io.reactivex.Observable

class BookmarkRepository @Inject constructor(
    private val apolloClient: ApolloClient,
    private val mapper: BookmarkListMapper
) {
    /**
     * The emitted type is whatever mapper.mapBookmarkEntities returns; a null data or null
     * bookmarksForUser list reaches the mapper as null instead of failing here.
     */
    fun fetchBookmarks() =
        Rx2Apollo.from(apolloClient.query(BookmarksForUserQuery.builder().build()))
            .doOnNext { this.logBookmarkIds(it) }
            .map { this.mapBookmarks(it) }
            .doOnNext { this.logBookmarksFetched(it) }
            .doOnError { this.logFetchError(it) }

    /**
     * collectionId defaults to null and goes into the input builder as given. The emitted Boolean
     * is true only when the response has no top-level errors and createBookmark reports no errors
     * of its own.
     */
    fun createBookmark(contentId: String, collectionId: String? = null): Observable<Boolean> {
        val createMutation = CreateBookmarkMutation.builder()
            .setInput(
                CreateBookmarkInput.builder()
                    .collectionId(collectionId)
                    .contentId(contentId)
                    .build()
            )
            .build()
        return Rx2Apollo.from(apolloClient.mutate(createMutation))
            .doOnNext { this.logCreatedIds(it) }
            .map { this.hasNoBookmarks(it) }
            .doOnNext { this.logBookmarkCreated(it) }
            .doOnError { this.logCreateError(it) }
    }

    /**
     * Follows createBookmark with RemoveBookmarkMutation; its builder takes the input through
     * input() rather than setInput(), and success is judged by hasNoRemovedBookmarks.
     */
    fun removeBookmark(contentId: String, collectionId: String? = null): Observable<Boolean> {
        val removeMutation = RemoveBookmarkMutation.builder()
            .input(
                RemoveBookmarkInput.builder()
                    .collectionId(collectionId)
                    .contentId(contentId)
                    .build()
            )
            .build()
        return Rx2Apollo.from(apolloClient.mutate(removeMutation))
            .doOnNext { this.logRemovedIds(it) }
            .map { this.hasNoRemovedBookmarks(it) }
            .doOnNext { this.logBookmarkRemoved(it) }
            .doOnError { this.logRemoveError(it) }
    }

    //region Logging
    private fun logCreatedIds(it: Response<*>) {
        it.errors?.mapNotNull { error -> error.message }?.forEach { message -> LogUtils.logError(this, message) }
    }

    /**
     * Example: no top-level errors with createBookmark.errors empty gives true. A null data or
     * null createBookmark also gives true, because isNullOrEmpty treats the missing list as empty.
     */
    private fun hasNoBookmarks(it: Response<*>): Boolean =
        !it.hasErrors() && (it.data as CreateBookmarkMutation.Data?)?.createBookmark?.errors.isNullOrEmpty()

    private fun logBookmarkCreated(it: Boolean) {
        ArgumentChecks.requireNonNullText(this, "Bookmark created $it")
    }

    private fun logCreateError(it: Throwable) {
        LogUtils.logThrowable(this, it)
    }

    private fun logBookmarkIds(it: Response<*>) {
        it.errors?.mapNotNull { error -> error.message }?.forEach { message -> LogUtils.logError(this, message) }
    }

    /**
     * The cast only relabels the list's element type for the mapper and is not checked per element
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun mapBookmarks(it: Response<*>) =
        mapper.mapBookmarkEntities((it.data as BookmarksForUserQuery.Data?)?.bookmarksForUser as List<BookmarksForUserQuery.BookmarksForUser>?)

    private fun logBookmarksFetched(it: List<*>?) {
        ArgumentChecks.requireNonNullText(this, "Bookmarks fetched for the user $it")
    }

    private fun logFetchError(it: Throwable) {
        LogUtils.logThrowable(this, it)
    }

    private fun logRemovedIds(it: Response<*>) {
        it.errors?.mapNotNull { error -> error.message }?.forEach { message -> LogUtils.logError(this, message) }
    }

    /**
     * Same rule as hasNoBookmarks, applied to removeBookmark.errors.
     */
    private fun hasNoRemovedBookmarks(it: Response<*>): Boolean =
        !it.hasErrors() && (it.data as RemoveBookmarkMutation.Data?)?.removeBookmark?.errors.isNullOrEmpty()

    private fun logBookmarkRemoved(it: Boolean) {
        ArgumentChecks.requireNonNullText(this, "Bookmark removed $it")
    }

    private fun logRemoveError(it: Throwable) {
        LogUtils.logThrowable(this, it)
    }

    //endregion
}
