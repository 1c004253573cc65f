/*
 * Walks the migration list in order and calls migrate() only when that entry's needMigration()
 * returns true. The list holds the start-screen migration.
 */
package com.evsanor.pressreader.android.core.migration

import com.evsanor.pressreader.android.core.configuration.UserSettings

class PressReaderMigrationResolver(userSettings: UserSettings) {

    private val migrations = listOf(MigrationForStartScreen(userSettings))

    fun migrate(){
        migrations.forEach {
            if (it.needMigration())
                it.migrate()
        }
    }
}
