/*
 * Stores analytics payload strings in a two-column SQLite table under a non-unique text key, so
 * many payloads can share one key. Reads go through BaseDbAdapter.getEntities, while inserts and
 * deletes use the helper's database directly and log failures instead of throwing them.
 */
package com.evsanor.pressreader.android.core.analytics.storage

import android.content.ContentValues
import com.evsanor.pressreader.android.core.DatabaseHelper
import com.evsanor.pressreader.android.core.catalog.trx.BaseDbAdapter
import kotlin.io.use
import timber.log.Timber

class AnalyticsOfflineSQLiteDbAdapter(private val databaseHelper: DatabaseHelper) : BaseDbAdapter() {

    /**
     * Returns payloads in cursor order, or an empty list when no rows match or getEntities returns
     * null.
     */
    fun get(key: String): List<String> {
        val list = mutableListOf<String>()
        BaseDbAdapter.getEntities(
            databaseHelper.database,
            TABLE_NAME,
            null,
            "key='$key'",
            null,
            null
        )?.use {
            val payloadColumnIndex = it.getColumnIndex(Columns.PAYLOAD)
            while (it.moveToNext()) {
                list.add(it.getString(payloadColumnIndex))
            }
        }

        return list
    }

    /**
     * Removes every row with this key and does nothing if the helper's database is null.
     */
    fun delete(key: String) {
        databaseHelper.database?.apply {
            try {
                delete(TABLE_NAME, "${Columns.KEY}=?", arrayOf(key))
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    /**
     * Adds one row; repeated calls with the same key add more rows because the table has no unique
     * constraint.
     */
    fun insert(key: String, payload: String) {
        val values = ContentValues().apply {
            put(Columns.KEY, key)
            put(Columns.PAYLOAD, payload)
        }
        databaseHelper.database?.apply {
            try {
                insert(TABLE_NAME, null, values)
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    companion object {

        const val TABLE_NAME = "custom_analytics_offline"

        object Columns {

            const val KEY = "key"

            const val PAYLOAD = "payload"
        }

        const val CREATE_TABLE =
            "CREATE TABLE $TABLE_NAME (" +
                    "${Columns.KEY} TEXT NOT NULL, " +
                    "${Columns.PAYLOAD} TEXT NOT NULL" +
                    ");"

        /**
         * The index on key serves the lookups in get and delete.
         */
        const val CREATE_INDEXES =
            "CREATE INDEX ${TABLE_NAME}_idx_by_key ON $TABLE_NAME(${Columns.KEY});"
    }
}
