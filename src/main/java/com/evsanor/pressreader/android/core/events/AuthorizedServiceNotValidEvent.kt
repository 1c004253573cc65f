/*
 * Event carrying a Service; two events are equal when their services share an activationNumber,
 * which lets distinctUntilChanged drop consecutive repeats.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.Service

class AuthorizedServiceNotValidEvent(val service: Service) {
    override fun equals(other: Any?): Boolean {
        return other != null && other is AuthorizedServiceNotValidEvent && service.activationNumber == other.service.activationNumber
    }

    override fun hashCode(): Int {
        return service.hashCode()
    }
}
