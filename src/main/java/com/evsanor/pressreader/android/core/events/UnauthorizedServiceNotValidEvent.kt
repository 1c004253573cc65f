/*
 * Event carrying a service; two events are equal when their services share the same activation
 * number, even if they are different service objects.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.Service

class UnauthorizedServiceNotValidEvent(val service: Service) {

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is UnauthorizedServiceNotValidEvent) {
            return false
        }

        return service.activationNumber == other.service.activationNumber
    }

    override fun hashCode() = service.hashCode()
}
