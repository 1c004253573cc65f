package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.UserSubscriptionStatus

/**
 * As a data class, two events are equal only when both service and status match.
 */
data class UserSubscriptionLoadedEvent(
    val service: Service,
    val status: UserSubscriptionStatus,
)
