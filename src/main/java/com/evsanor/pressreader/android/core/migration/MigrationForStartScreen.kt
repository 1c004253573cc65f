/*
 * Resets the stored start screen to "MyPublications" whenever its value contains "|". Once it is
 * reset, needMigration() returns false, so the migration runs only once.
 */
package com.evsanor.pressreader.android.core.migration

import com.evsanor.pressreader.android.core.configuration.UserSettings

class MigrationForStartScreen(private val userSettings: UserSettings) : Migration {

    override fun migrate() = userSettings.setStartScreen("MyPublications")

    override fun needMigration(): Boolean = userSettings.startScreen.contains("|")
}
