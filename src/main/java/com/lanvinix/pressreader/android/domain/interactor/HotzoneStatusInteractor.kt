package com.lanvinix.pressreader.android.domain.interactor

import coroutine.asFlow
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import reactive.Observable

class HotzoneStatusInteractor @Inject constructor(
    private val hotzoneController: HotzoneController
) {

    fun getStatus(): Flow<Boolean> {
        val observable: Observable<Boolean> = Observable.create { emitter ->
            hotzoneController.registerObserver { emitter.onNext(it.first) }
            // Each network change re-emits the controller's last status, so collectors update even
            // when the hotzone observer has not fired.
            NetworkConnectionManager.subscribe {
                emitter.onNext(hotzoneController.lastStatus)
            }
        }
        return observable.asFlow()
    }
}
