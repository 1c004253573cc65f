/*
 * Keeps one row per book cid in the books table, holding location, bookmarks and highlights as
 * text. Each public getter and updater passes its column name to one of two private helpers. The
 * reader returns the first matching row's value or null. The writer, inside a transaction, updates
 * the row when one exists and inserts it otherwise. delete removes the row by cid.
 */
package com.evsanor.pressreader.android.core.catalog.trx

import android.content.ContentValues

import com.evsanor.pressreader.android.core.DatabaseHelper

import timber.log.Timber

class BookDbAdapter(private val databaseHelper: DatabaseHelper) : BaseDbAdapter() {

    /**
     * Returns null both when no row has this cid and when the column value itself is null.
     */
    private fun getBookTextColumn(cid: String, columnName: String): String? {
        var result: String? = null
        val db = databaseHelper.database
        val columns = null
        val where = "$CID='${cid.replace("'", "''")}'"
        val orderBy: String? = null

        val cursor = BaseDbAdapter.getEntities(db, TABLE_NAME, columns, where, null, orderBy)
        cursor?.use {
            if (it.moveToNext()) {
                result = it.getString(it.getColumnIndex(columnName))
            }
        }
        return result
    }


    /**
     * Counts rows for cid to choose between update and insert; any exception is logged and
     * endTransaction then rolls the write back.
     */
    private fun updateBookTextColumn(cid: String, columnName: String, value: String) {
        val database = databaseHelper.database
        database.beginTransaction()

        try {
            val values = ContentValues()
            val count = getCount(TABLE_NAME, "$CID = ?", arrayOf(cid))
            // More than one row is only logged; the update below still rewrites every matching
            // row.
            if (count > 1) {
                Timber.tag("BOOK").e("We shouldn't have more than 1 record for the book in the Database")
            }
            if (count > 0) {
                values.put(columnName, value)
                database.update(TABLE_NAME, values, "$CID = ?", arrayOf(cid))
            } else {
                // A new row gets only this column, so updateLocation on an unknown cid leaves
                // bookmarks and highlights null.
                values.put(CID, cid)
                values.put(columnName, value)
                database.insert(TABLE_NAME, null, values)
            }
            database.setTransactionSuccessful()
        } catch (ex: Exception) {
            Timber.e(ex)
        } finally {
            database.endTransaction()
        }
    }

    fun delete(cid: String) {
        val database = databaseHelper.database
        if (database != null) {
            val where = "$CID='${cid.replace("'", "''")}'"
            try {
                database.delete(TABLE_NAME, where, null)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun getBookmarks(cid: String): String? {
        return getBookTextColumn(cid, BOOKMARKS)
    }

    fun getHighlights(cid: String): String? {
        return getBookTextColumn(cid, HIGHLIGHTS)
    }

    fun getLocation(cid: String): String? {
        return getBookTextColumn(cid, LOCATION)
    }

    fun updateBookmarks(cid: String, bookmarks: String) {
        return updateBookTextColumn(cid, BOOKMARKS, bookmarks)
    }

    fun updateHighlights(cid: String, highlights: String) {
        return updateBookTextColumn(cid, HIGHLIGHTS, highlights)
    }

    fun updateLocation(cid: String, location: String) {
        return updateBookTextColumn(cid, LOCATION, location)
    }


    companion object {
        const val TABLE_NAME = "books"
        const val CID = "cid"
        const val LOCATION = "location"
        const val BOOKMARKS = "bookmarks"
        const val HIGHLIGHTS = "highlights"

        /**
         * UNIQUE on cid backs the one row per book rule that the upsert relies on.
         */
        const val CREATE_TABLE = "CREATE TABLE $TABLE_NAME (" +
                "${CID} TEXT NOT NULL UNIQUE, " +
                "${LOCATION} TEXT," +
                "${BOOKMARKS} TEXT," +
                "${HIGHLIGHTS} TEXT" +
                ");"
    }
}
