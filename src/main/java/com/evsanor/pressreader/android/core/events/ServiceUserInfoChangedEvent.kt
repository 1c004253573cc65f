/*
 * Data event carrying one service, so its equality follows that service's equality.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.Service

data class ServiceUserInfoChangedEvent(
    val service: Service,
)
