package com.evsanor.pressreader.android.core.configuration

import android.content.Context
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Joins the configuration the services send (AppConfigurationRCURepository, cached and reloaded
 * for the primary service) to the app's configuration. The app's own settings come from its
 * resources; the services' values are followed from init() on, and only logged.
 */
@Singleton
class AppConfigurationRCUAdapter @Inject constructor(
    private val context: Context,
    private val appConfiguration: AppConfiguration,
    private val repo: AppConfigurationRCURepository
) {
    private var subscription: Disposable? = null

    fun init() {
        subscription?.dispose()
        subscription = repo.get().subscribe(
            { values -> Timber.tag("AppConfigurationRCU").d("%d values from the services", values.size) },
            { Timber.tag("AppConfigurationRCU").e(it) })
    }
}
