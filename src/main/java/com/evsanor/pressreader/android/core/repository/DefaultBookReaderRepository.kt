/*
 * Keeps a book's bookmarks, highlights and reading position in a local store and a remote service,
 * and adds a library item through a third remote source. Each change to bookmarks or highlights
 * reads the local list, builds the new list, writes it locally and then sends the same list
 * remotely; the lambdas handling remote errors log the error and yield Unit. Reads of bookmarks
 * and highlights fetch both copies together and keep whichever has the later timestamp, writing it
 * to the other side. A null book mostly yields an empty result, but getCurrentLocation yields an
 * error instead.
 */
package com.evsanor.pressreader.android.core.repository

import android.os.Build
import com.evsanor.pressreader.android.core.Optional
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.datasource.BooksUserLocalDataSource
import com.evsanor.pressreader.android.core.datasource.BooksUserRemoteDataSource
import com.evsanor.pressreader.android.core.model.AddOrRemoveBookmarkResult
import com.evsanor.pressreader.android.core.model.BookBookmarks
import com.evsanor.pressreader.android.core.model.BookHighlights
import com.evsanor.pressreader.android.core.model.BookPosition
import com.evsanor.pressreader.android.core.model.BookSingleBookmark
import com.evsanor.pressreader.android.core.model.BookSingleHighlight
import com.evsanor.pressreader.android.core.model.BookSingleLocation
import com.evsanor.pressreader.android.core.repository.datasource.BooksMyLibraryRemoteDataSource
import com.evsanor.pressreader.android.publications.books.model.BookReadingLocation
import io.flowpub.androidsdk.publication.Location
import io.flowpub.androidsdk.publication.Locator
import timber.log.Timber
import io.reactivex.Single
import java.util.Date

internal class DefaultBookReaderRepository(
    val localDataSource: BooksUserLocalDataSource,
    val remoteDataSource: BooksUserRemoteDataSource,
    private val booksMyLibraryRemoteDataSource: BooksMyLibraryRemoteDataSource
) : BookReaderRepository {

    companion object {
        /**
         * Log tag used with Timber for errors raised while talking to the remote source.
         */
        private const val TAG = "BookReaderRepository"
    }

    override fun addOrRemoveBookmark(
        book: Book?,
        locations: List<Locator>,
        titleLocator: Locator?,
        text: String
    ): Single<AddOrRemoveBookmarkResult> {
        // A null book skips all storage access and yields an empty bookmark set with a false added
        // flag.
        return book?.let { book_ ->
            val bookId = book_.id

            return@let localDataSource.getBookmarks(book_)
                .x { localBookmarks ->
                    val bookmarks = localBookmarks.bookmarks

                    // The bookmarked check reads the local list again, separately from the read
                    // above, so both reads must agree for the toggle to act on the same list.
                    return@x isBookmarked(book_, locations)
                        .x { isBookmarked ->
                            // Toggle: drop the bookmarks covering the selection, or add a new one
                            val updatedBookmarks =
                                if (isBookmarked) {
                                    // Missing locators fall back to position 0, so with an empty
                                    // list any bookmark whose range contains 0 is removed.
                                    val from = locations.getOrNull(0)?.locations?.position ?: 0
                                    val to = locations.getOrNull(1)?.locations?.position ?: 0

                                    bookmarks.filter { bookmark ->
                                        val range = IntRange(bookmark.startLocation.position, bookmark.endLocation.position)

                                        // A bookmark is kept only when neither selection endpoint
                                        // lies in its start..end range; with bookmark 100..200 and
                                        // selection 150..300, 150 is inside, so it is dropped.
                                        from !in range && to !in range
                                    }
                                } else {
                                    // The add branch reads locators 0 and 1 directly, so it needs
                                    // at least two locators or indexing throws.
                                    val newList = bookmarks.toMutableList()
                                    // The title locator's title becomes the bookmark title, with
                                    // "Bookmark" used when either is null.
                                    val title = titleLocator?.title ?: "Bookmark"

                                    newList.add(
                                        BookSingleBookmark(
                                            title,
                                            text,
                                            "",
                                            Date(),
                                            BookSingleLocation.fromLocator(locations[0]),
                                            BookSingleLocation.fromLocator(locations[1])
                                        )
                                    )

                                    newList
                                }

                            val newBookmarks = BookBookmarks(bookId, updatedBookmarks)

                            // Local storage is updated before the remote save, and this call's
                            // return value is not used in the chain.
                            localDataSource.updateBookmarks(book_, newBookmarks)

                            return@x remoteDataSource.saveBookmarks(bookId, newBookmarks)
                                .H { err ->
                                    Timber.tag(TAG).e(err)
                                    // This lambda handles a failed remote save: it logs the error
                                    // and yields Unit.
                                    return@H Single.just(Unit)
                                }
                                .F { AddOrRemoveBookmarkResult(newBookmarks, !isBookmarked) }
                        }
                }
        }
            ?: Single.just(AddOrRemoveBookmarkResult(BookBookmarks(), false))
    }

    override fun addOrUpdateHighlight(
        book: Book?,
        bookSingleHighlight: BookSingleHighlight
    ): Single<BookHighlights> {
        // A null book yields empty highlights without reading or writing anything.
        return book?.let { book_ ->
            val bookId = book_.id

            return@let localDataSource.getHighlights(book_)
                .x { localHighlights ->
                    val highlights = localHighlights.highlights.toMutableList()

                    // Matching is by id only, so an edited highlight with the same id replaces the
                    // stored one.
                    val currentHighlight = localHighlights.highlights.find { highlight ->
                        highlight.id == bookSingleHighlight.id
                    }

                    if (currentHighlight != null) {
                        // Only the first match is removed, and the new entry is appended at the
                        // end, so an updated highlight moves to the end of the list.
                        highlights.remove(currentHighlight)
                    }

                    highlights.add(bookSingleHighlight)

                    val updatedHighlights = BookHighlights(bookId, highlights)

                    // The local write happens first; the remote save uses the same list object.
                    localDataSource.updateHighlights(book_, updatedHighlights)

                    return@x remoteDataSource.saveHighlights(bookId, updatedHighlights)
                        .H { err ->
                            Timber.tag(TAG).e(err)
                            // On remote failure the lambda logs and yields Unit, and the updated
                            // list is still returned.
                            return@H Single.just(Unit)
                        }
                        .F { updatedHighlights }
                }
        }
            ?: Single.just(BookHighlights())
    }

    override fun getBookmarks(book: Book?): Single<BookBookmarks> {
        return book?.let { book_ ->
            val bookId = book_.id

            // Remote and local bookmarks are fetched together and paired, remote as a possibly
            // null value and local as-is.
            return@let Single.zip(
                remoteDataSource.getBookmarks(bookId)
                    .H { err ->
                        Timber.tag(TAG).e(err)

                        // A failed remote fetch is logged and turned into an empty Optional, which
                        // leads to the local-only path.
                        return@H Single.just(Optional.empty())
                    },
                localDataSource.getBookmarks(book_)
            ) { remoteBookmarks, localBookmarks ->
                return@Y Pair(remoteBookmarks.value, localBookmarks)
            }
                .x { (remoteBookmarks, localBookmarks) ->
                    // The newer copy wins and overwrites the older one
                    remoteBookmarks?.let { remoteBookmarks_ ->
                        val remoteTime = remoteBookmarks_.timestamp?.time ?: 0L
                        // A missing timestamp counts as 0, so a copy with a timestamp always beats
                        // one without.
                        val localTime = localBookmarks.timestamp?.time ?: 0L

                        when {
                            // Example: remote time 2000 and local time 1000 means the remote list
                            // overwrites local storage and is returned.
                            remoteTime > localTime -> {
                                localDataSource.updateBookmarks(book_, remoteBookmarks_)

                                return@let Single.just(remoteBookmarks_)
                            }
                            // Local is newer, so it is pushed to the remote side and the local
                            // list is returned.
                            localTime > remoteTime -> {
                                return@let remoteDataSource.saveBookmarks(bookId, localBookmarks)
                                    .H { err ->
                                        Timber.tag(TAG).e(err)
                                        // If that push fails, the lambda logs it and yields Unit,
                                        // and the local list is still returned.
                                        return@H Single.just(Unit)
                                    }
                                    .x {
                                        return@x Single.just(localBookmarks)
                                    }
                            }
                            else -> {
                                // Equal times, including both timestamps missing, return the local
                                // list with no writes.
                                return@let Single.just(localBookmarks)
                            }
                        }
                    }
                        ?: Single.just(localBookmarks)
                }
        }
            ?: Single.just(BookBookmarks())
    }

    override fun getCurrentLocation(book: Book?): Single<BookReadingLocation> {
        return book?.let { book_ ->
            val bookId = book_.id

            // Remote and local positions are fetched together; the lambda given to J maps a remote
            // error to an empty Optional.
            return@let Single.zip(
                remoteDataSource.getCurrentLocation(bookId)
                    .J { Optional.empty() },
                localDataSource.getCurrentLocation(book_)
            ) { remoteLocation, localLocation ->
                val locator = remoteLocation.value?.let { remotePosition ->
                    Locator(
                        href = remotePosition.position.href,
                        type = remotePosition.position.type,
                        locations = Location(
                            null,
                            null,
                            remotePosition.position.position,
                            null,
                            remotePosition.position.relativePosition,
                            remotePosition.position.partialCfi
                        )
                    )
                }

                // The local value becomes the reading location and the remote one the last-read
                // location; device name and timestamp default to empty strings when there is no
                // remote value.
                return@Y BookReadingLocation(
                    readingLocation = localLocation.value,
                    lastReadLocation = locator,
                    deviceName = remoteLocation.value?.position?.deviceName ?: "",
                    timestamp = remoteLocation.value?.timestamp ?: ""
                )
            }
        }
            ?: Single.error(Exception("Get current location - Book can not be null."))
    }

    override fun getHighlights(book: Book?): Single<BookHighlights> {
        return book?.let { book_ ->
            val bookId = book_.id

            // Mirrors getBookmarks: remote errors are logged and become an empty Optional, and the
            // newer timestamp wins.
            return@let Single.zip(
                remoteDataSource.getHighlights(bookId)
                    .H { err ->
                        Timber.tag(TAG).e(err)

                        return@H Single.just(Optional.empty())
                    },
                localDataSource.getHighlights(book_)
            ) { remoteHighlights, localHighlights ->
                return@Y Pair(remoteHighlights.value, localHighlights)
            }
                .x { (remoteHighlights, localHighlights) ->
                    // The newer copy wins and overwrites the older one
                    remoteHighlights?.let { remoteHighlights_ ->
                        val remoteTime = remoteHighlights_.timestamp?.time ?: 0L
                        // A missing timestamp counts as 0 on either side.
                        val localTime = localHighlights.timestamp?.time ?: 0L

                        when {
                            remoteTime > localTime -> {
                                // Remote is newer, so it replaces the local copy and is returned.
                                localDataSource.updateHighlights(book_, remoteHighlights_)

                                return@let Single.just(remoteHighlights_)
                            }
                            localTime > remoteTime -> {
                                // Local is newer, so it is sent to the remote side; if the send
                                // fails, the lambda logs and yields Unit, and the local list is
                                // still returned.
                                return@let remoteDataSource.saveHighlights(bookId, localHighlights)
                                    .H { err ->
                                        Timber.tag(TAG).e(err)
                                        return@H Single.just(Unit)
                                    }
                                    .x {
                                        return@x Single.just(localHighlights)
                                    }
                            }
                            else -> {
                                // Equal times keep the local list without writing.
                                return@let Single.just(localHighlights)
                            }
                        }
                    }
                        ?: Single.just(localHighlights)
                }
        }
            ?: Single.just(BookHighlights())
    }

    override fun isBookmarked(
        book: Book?,
        locations: List<Locator>
    ): Single<Boolean> {
        // Only the local bookmark list is checked; the remote side is not consulted.
        return book?.let { book_ ->
            return@let localDataSource.getBookmarks(book_)
                .F { localBookmarks ->
                    val bookmarks = localBookmarks.bookmarks

                    return@F if (bookmarks.isNotEmpty()) {
                        // Exactly two locators are required, read as the selection's start and
                        // end; any other count yields false.
                        if (locations.size == 2) {
                            val from = locations[0].locations?.position
                            val to = locations[1].locations?.position

                            if (from != null && to != null) {
                                for (bookmark in bookmarks) {
                                    // If a bookmark's end precedes its start, the range is empty
                                    // and never matches.
                                    val range = IntRange(bookmark.startLocation.position, bookmark.endLocation.position)

                                    // Only the two endpoints are tested, so a match needs the
                                    // start or end to fall inside some bookmark's range.
                                    if (from in range || to in range) {
                                        return@F true
                                    }
                                }
                            } else {
                                Timber.tag("TAG").e("Null position in location, nothing to check")
                            }
                        } else {
                            Timber.tag("TAG").e("We should have two locations - from and to")
                        }

                        // This covers null positions, a wrong locator count, and no overlap.
                        false
                    } else {
                        false
                    }
                }
        }
            ?: Single.just(false)
    }

    override fun putMyLibraryItem(bookId: Int?, isSample: Boolean): Single<Unit> {
        // A null id skips the remote call and completes with Unit.
        return if (bookId != null) {
            booksMyLibraryRemoteDataSource.putMyLibraryItem(bookId, isSample)
                .J { err ->
                    Timber.e(err)
                    return@J Unit
                }
        } else {
            Single.just(Unit)
        }
    }

    override fun removeBookmark(book: Book?, singleBookmark: BookSingleBookmark): Single<BookBookmarks> {
        return book?.let { book_ ->
            val bookId = book_.id

            return@let localDataSource.getBookmarks(book_)
                .x { localBookmarks ->
                    val bookmarks = localBookmarks.bookmarks

                    // Removal uses equality on the whole bookmark, so every entry equal to it is
                    // removed and an entry that differs in any field stays.
                    val updatedBookmarks = bookmarks.filter { it != singleBookmark }

                    val newBookmarks = BookBookmarks(bookId, updatedBookmarks)

                    // As with the other edits, the local write comes before the remote save.
                    localDataSource.updateBookmarks(book_, newBookmarks)

                    return@x remoteDataSource.saveBookmarks(bookId, newBookmarks)
                        .H { err ->
                            Timber.tag(TAG).e(err)
                            // On remote failure the lambda logs and yields Unit, and the filtered
                            // list is still returned.
                            return@H Single.just(Unit)
                        }
                        .F { newBookmarks }
                }
        }
            ?: Single.just(BookBookmarks())
    }

    override fun removeHighlight(book: Book?, singleHighlight: BookSingleHighlight): Single<BookHighlights> {
        return book?.let { book_ ->
            val bookId = book_.id

            return@let localDataSource.getHighlights(book_)
                .x { localHighlights ->
                    val highlights = localHighlights.highlights
                        .filter { it.id != singleHighlight.id }

                    val updatedHighlights = BookHighlights(bookId, highlights)

                    localDataSource.updateHighlights(book_, updatedHighlights)

                    // The same list written locally is sent remotely; on failure the lambda logs
                    // and yields Unit, and the list is still returned.
                    return@x remoteDataSource.saveHighlights(bookId, updatedHighlights)
                        .H { err ->
                            Timber.tag(TAG).e(err)
                            return@H Single.just(Unit)
                        }
                        .F { updatedHighlights }
                }
        }
            ?: Single.just(BookHighlights())
    }

    override fun saveCurrentLocation(book: Book?, location: Locator): Single<Unit> {
        // Deferring the local save into fromCallable means it runs on subscription, and it runs
        // even when the book is null.
        return Single.fromCallable {
            return@fromCallable localDataSource.saveCurrentLocation(book, location)
        }
            .x {
                // The remote step happens only if the book id and the locator's locations are both
                // non-null; otherwise it becomes an error.
                return@x (book?.id?.let { bookId ->
                    location.locations?.let { locations ->
                        val bookPosition = BookPosition(
                            href = location.href,
                            partialCfi = locations.partialCfi ?: "",
                            position = locations.position ?: 0,
                            relativePosition = locations.relativePosition ?: 0,
                            type = location.type ?: "",
                            deviceName = Build.MODEL
                        )

                        return@let remoteDataSource.saveCurrentLocation(bookId, bookPosition)
                    }
                }
                    ?: Single.error(Exception("Save current location - Book can not be null.")))
                    .H { err ->
                        Timber.tag(TAG).e(err.message ?: "")
                        return@H Single.just(Unit)
                    }
            }
            .F { }
    }

}
