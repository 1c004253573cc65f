package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult

/**
 * Extension to get the list of books from a paginated result, or an empty list if null.
 */
internal fun BookPagedResult.featuredBooks(): List<Book> = booksOrEmpty
