/*
 * Data event for a manual sign-in that carries a service, which may be null.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.Service

data class ManualSignInEvent(
    val service: Service?
)
