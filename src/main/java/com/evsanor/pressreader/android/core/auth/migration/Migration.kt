/*
 * Contract for one migration step that Migrator runs from a source string to a target Service.
 */
package com.evsanor.pressreader.android.core.auth.migration

import com.evsanor.pressreader.android.core.Service
import io.reactivex.Completable

interface Migration {
    fun migrate(from: String, to: Service): Completable
}
