/*
 * Deletes a book's stored row by cid, using a BookDbAdapter built on the service locator's
 * DatabaseHelper, which must not be null.
 */
package com.evsanor.pressreader.android.core.catalog.trx

import com.evsanor.pressreader.android.core.DatabaseHelper
import com.evsanor.pressreader.android.di.ServiceLocator

object BookDbAdapterWrapper {
    fun deleteBook(cid: String) {
        val databaseHelper: DatabaseHelper? = ServiceLocator.getInstance().getDatabaseHelper()
        BookDbAdapter(databaseHelper!!).delete(cid)
    }
}
