package com.evsanor.pressreader.android.core.migration

/**
 * A one-time settings migration that PressReaderMigrationResolver runs when it is needed.
 */
interface Migration {
    fun migrate()

    fun needMigration(): Boolean
}
