package com.evsanor.pressreader.android.core.hotzone.domain

import com.evsanor.pressreader.android.core.net.GiftService
import com.evsanor.pressreader.android.di.ServiceLocator

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import wf.b_2

class ApplyRadianAccessUseCase @Inject constructor() {

    /**
     * Sends the token under the "jwt" type; a null token is passed through as is.
     */
    operator fun invoke(radiantAccessToken: String?): b_2 = GiftService
        .manageGiftedAccess("jwt", radiantAccessToken)
        .let { b_2.x(it) }
        .l(1, TimeUnit.SECONDS)
        .b(
            b_2.t {
                ServiceLocator.getInstance().hotzoneController.getStateSync(false)
            }
        )
        .B()
}
