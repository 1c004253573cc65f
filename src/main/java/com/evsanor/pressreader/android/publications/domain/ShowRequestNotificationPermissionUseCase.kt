/*
 * Decides whether to show the notification permission request. It returns true only when user
 * settings still ask for it, POST_NOTIFICATIONS is not granted, DoublePermissionsRequestFix
 * records no earlier permission request, and the app is not in SDK mode.
 */
package com.evsanor.pressreader.android.publications.domain

import android.Manifest
import com.evsanor.pressreader.android.DoublePermissionsRequestFix
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper
import javax.inject.Inject

class ShowRequestNotificationPermissionUseCase @Inject constructor(
    private val userSettings: UserSettings,
    private val permissionHelperWrapper: PermissionHelperWrapper,
    private val appConfiguration: AppConfiguration
) {

    operator fun invoke(): Boolean {
        // All four inputs are read on every call before they are combined, so each source is
        // queried even when one alone settles the result.
        val permissionsRequested = DoublePermissionsRequestFix.permissionsWasRequested
        val sdkMode = appConfiguration.appMode.isSdkMode
        val needToShowRequestNotifications = userSettings.needToShowRequestNotifications()
        val permissionNotificationGranted =
            permissionHelperWrapper.hasPermission(Manifest.permission.POST_NOTIFICATIONS)

        return needToShowRequestNotifications &&
                !permissionNotificationGranted &&
                !permissionsRequested &&
                !sdkMode
    }
}
