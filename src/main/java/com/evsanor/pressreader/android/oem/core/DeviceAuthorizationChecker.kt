/*
 * Overrides device authorization so that the caller's clientName argument is dropped and the
 * service name from the ServiceLocator's general info is passed to the core checker.
 */
package com.evsanor.pressreader.android.oem.core

import android.app.Activity

import com.evsanor.pressreader.android.di.ServiceLocator

class DeviceAuthorizationChecker(activity: Activity): com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker(activity) {
    override fun authorize(username: String?, password: String?, clientName: String?,
    ) {
        super.authorize(username, password, clientName, ServiceLocator.getInstance().generalInfo.serviceName)
    }
}
