/*
 * Room lifecycle hook that logs under the "room" tag: onCreate fires only when the database file
 * is first created, and onOpen fires on every open.
 */
package ch.welvalia.data.di

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.log.traceFlowTag

class RoomDatabaseCallback internal constructor() : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        traceFlowTag(
            "room",
            "The Room database has been created for the first time"
        )
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        traceFlowTag(
            "room",
            "The Room database has been opened"
        )
    }
}
