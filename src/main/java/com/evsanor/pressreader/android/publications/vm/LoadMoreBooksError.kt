/*
 * Logs book-loading errors under the BOOK tag, with empty text when the message is null.
 */
package com.evsanor.pressreader.android.publications.vm

import timber.log.Timber

private object LoadMoreBooksError: (Throwable) -> Unit {

    override operator fun invoke(e: Throwable) {
        Timber.tag("BOOK").e(e.message ?: "")
    }
}
