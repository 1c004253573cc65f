/*
 * Models each section of a books catalog screen as one variant of a closed set. Each variant
 * carries a page of books, the token for fetching the next page and the filter that produced it.
 * The author, category and series variants also hold that entity, and the co-branding variant
 * carries only its configuration.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem

sealed class BooksListItem(
    val items: List<Book>,
    val continuationToken: String?,
    val filter: NewspaperFilter
) {

    /**
     * This is true whenever a continuation token is present, so a null token marks the last page.
     */
    val hasMoreToLoad
        get() = continuationToken != null

    class NewReleases(newReleases: List<Book>, continuationToken: String?, filter: NewspaperFilter) :
        BooksListItem(newReleases, continuationToken, filter)

    class Featured(featured: List<Book>, continuationToken: String?, filter: NewspaperFilter) :
        BooksListItem(featured, continuationToken, filter)

    class JustAdded(justAdded: List<Book>, continuationToken: String?, filter: NewspaperFilter) :
        BooksListItem(justAdded, continuationToken, filter)

    /**
     * It passes no books, a null token and createEmptyFilter() to the base, so items is empty and
     * hasMoreToLoad is false.
     */
    class CoBranding(val coBrandingConfigurationItem: CoBrandingConfigurationItem) :
        BooksListItem(emptyList(), null, createEmptyFilter())

    class MoreFromAuthor(
        val bookContributor: BookContributor,
        books: List<Book>,
        continuationToken: String?,
        filter: NewspaperFilter
    ) : BooksListItem(books, continuationToken, filter)

    class MoreFromCategory(
        val bookCategory: BookCategory,
        books: List<Book>,
        continuationToken: String?,
        filter: NewspaperFilter
    ) : BooksListItem(books, continuationToken, filter)

    class MoreFromSeries(
        val bookSeries: BookSeries,
        books: List<Book>,
        continuationToken: String?,
        filter: NewspaperFilter
    ) : BooksListItem(books, continuationToken, filter)

    class Category(
        val bookCategory: BookCategory,
        categoryBooks: List<Book>,
        continuationToken: String?,
        filter: NewspaperFilter
    ) : BooksListItem(categoryBooks, continuationToken, filter)

}
