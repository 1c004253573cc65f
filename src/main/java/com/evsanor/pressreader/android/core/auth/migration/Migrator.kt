/*
 * Runs every configured migration from the stored source string to the target Service, but only
 * when the target is a primary service for a registered user.
 */
package com.evsanor.pressreader.android.core.auth.migration

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.di.ServiceLocator
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class Migrator @Inject constructor() {

    var from: String? = null
    lateinit var to: Service

    private val migrations: List<Migration> =
        ServiceLocator.getInstance().getAccountSettingsMigrations()

    /**
     * The to property must be assigned before this is called. Migrations run concurrently, each
     * swallows its own errors, and nothing waits for the result.
     */
    fun migrate() {
        // The local copy lets the nullable property be smart-cast.
        val from = from
        if (from != null && to.isPrimary && to.isRegisteredUser) {
            Observable.fromIterable(migrations)
                .flatMapCompletable { it.migrate(from, to).onErrorComplete() }
                .observeOn(Schedulers.computation())
                .subscribe()
        }
    }
}
