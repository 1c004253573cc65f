package com.evsanor.pressreader.android.core.analytics

/**
 * Book events: the reading limit message, reading and ordering a book.
 */
interface BooksAnalyticsTracker {
    fun PR_BookLimitMessage()
    fun PR_Book_Read(bookId: Int, bookAuthor: String, bookTitle: String)
    fun PR_Book_Order(bookId: Int, bookAuthor: String, bookTitle: String)
}
