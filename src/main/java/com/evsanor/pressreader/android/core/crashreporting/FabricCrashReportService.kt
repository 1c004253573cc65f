/*
 * Sends handled exceptions to Firebase Crashlytics unless the app is in SDK mode.
 */
package com.evsanor.pressreader.android.core.crashreporting

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class FabricCrashReportService @Inject constructor(
    private val appConfiguration: AppConfiguration
) : CrashReportService {
    override fun sendHandledException(e: Throwable) {
        try {
            if (!appConfiguration.appMode.isSdkMode) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
    }
}
