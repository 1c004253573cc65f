package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.model.BookSingleBookmark
import com.evsanor.pressreader.android.core.model.BookSingleHighlight
import io.flowpub.androidsdk.publication.Locator
import reactive.AnalyticProfilesConfiguration

/**
 * Every call takes a nullable Book and returns an AnalyticProfilesConfiguration, whose value may
 * also be null.
 */
interface BookReaderRepository {
    fun isBookmarked(book: Book?, locations: List<Locator?>): AnalyticProfilesConfiguration<Boolean?>
    /**
     * One call covers both adding and removing, so callers handle a null result as well as true
     * and false.
     */
    fun addOrRemoveBookmark(
        book: Book?,
        locations: List<Locator?>,
        titleLocator: Locator?,
        text: String
    ): AnalyticProfilesConfiguration<Boolean?>

    fun removeBookmark(book: Book?, singleBookmark: BookSingleBookmark): AnalyticProfilesConfiguration<Boolean?>
    fun getBookmarks(book: Book?): AnalyticProfilesConfiguration<MutableList<BookSingleBookmark?>?>

    fun getHighlights(book: Book?): AnalyticProfilesConfiguration<MutableList<BookSingleHighlight?>?>
    fun addOrUpdateHighlight(book: Book?, bookSingleHighlight: BookSingleHighlight): AnalyticProfilesConfiguration<Boolean?>
    fun removeHighlight(book: Book?, singleHighlight: BookSingleHighlight): AnalyticProfilesConfiguration<Boolean?>

    fun saveCurrentLocation(book: Book?, location: Locator): AnalyticProfilesConfiguration<Boolean?>
    fun getCurrentLocation(book: Book?): AnalyticProfilesConfiguration<Locator?>

    /**
     * Keyed by a nullable bookId instead of a Book, and yields an Int? instead of a Boolean?.
     */
    fun putMyLibraryItem(bookId: Int?, isSample: Boolean): AnalyticProfilesConfiguration<Int?>
}
