/*
 * Data event carrying a Service; equality and hashing follow that service.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.Service

data class AccountSettingChanged constructor(
        val service: Service
)
