/*
 * Holds the schema and static write helpers for the newspaper_edition table, which links a cid to
 * a parent cid and an order number under a service id. Callers pass in their own SQLiteDatabase.
 * deleteAll clears one service's rows and insertItem adds one link. Clearing a service first
 * avoids primary key clashes when the same links are written again.
 */
package com.evsanor.pressreader.android.core.catalog.trx

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import timber.log.Timber

class NewspaperEditionDbAdapter {
    object Columns {
        const val SERVICE_ID = "service_id"
        const val CID = "cid"
        const val PARENT_CID = "parent_cid"
        const val ORDER = "order_num"
    }

    companion object {
        const val TABLE_NAME = "newspaper_edition"
        /**
         * The composite key lets the same cid appear under several parents and services, but only
         * once per combination.
         */
        const val CREATE_TABLE = "CREATE TABLE $TABLE_NAME (" +
                "${Columns.SERVICE_ID} INTEGER NOT NULL," +
                "${Columns.CID} TEXT NOT NULL," +
                "${Columns.PARENT_CID} TEXT," +
                "${Columns.ORDER} INTEGER, " +
                "CONSTRAINT primary_key_constraint PRIMARY KEY (" +
                "${Columns.SERVICE_ID}," +
                "${Columns.CID}, " +
                "${Columns.PARENT_CID} " +
                "));"


        val CREATE_INDEXES = arrayOf(
                "CREATE INDEX ${TABLE_NAME}_idx_by_${Columns.SERVICE_ID} ON $TABLE_NAME(${Columns.SERVICE_ID});",
                "CREATE INDEX ${TABLE_NAME}_idx_by_${Columns.CID} ON $TABLE_NAME(${Columns.CID});",
                "CREATE INDEX ${TABLE_NAME}_idx_by_${Columns.PARENT_CID} ON $TABLE_NAME(${Columns.PARENT_CID});"
        )

        /**
         * serviceId is a Long, so adding it straight into the where clause needs no quoting.
         */
        fun deleteAll(db: SQLiteDatabase, serviceId: Long) {
            db.delete(TABLE_NAME, Columns.SERVICE_ID + "=" + serviceId, null)
        }

        fun insertItem(db: SQLiteDatabase, serviceId: Long, cid: String, parentCid: String, order: Int) {
            val cv = ContentValues().apply {
                put(Columns.CID, cid)
                put(Columns.PARENT_CID, parentCid)
                put(Columns.ORDER, order)
                put(Columns.SERVICE_ID, serviceId)
            }
            // SQLiteDatabase.insert returns -1 on a constraint conflict instead of throwing, so a
            // duplicate key is dropped without a log; the catch covers other exceptions.
            try {
                db.insert(TABLE_NAME, null, cv)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
