/*
 * Requests gifted access with the given token under the jwt type, waits one second after that
 * request succeeds, then refreshes hotzone state synchronously; an error at any step turns into
 * plain completion.
 */
package com.evsanor.pressreader.android.core.hotzone.domain

import com.evsanor.pressreader.android.core.net.GiftService
import com.evsanor.pressreader.android.di.ServiceLocator

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import io.reactivex.Completable

class ApplyRadianAccessUseCase @Inject constructor() {

    operator fun invoke(radiantAccessToken: String?): Completable = GiftService
        .manageGiftedAccess("jwt", radiantAccessToken)
        .let { Completable.fromSingle(it) }
        .delay(1, TimeUnit.SECONDS)
        .andThen(
            Completable.fromAction {
                ServiceLocator.getInstance().hotzoneController.getStateSync(false)
            }
        )
        .onErrorComplete()
}
