/*
 * Turns hotzone status callbacks into a Flow by wrapping them in an Observable. Each collection
 * registers a controller observer and a network subscription, and both are released on
 * cancellation.
 */
package com.lanvinix.pressreader.android.domain.interactor

import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import com.evsanor.pressreader.android.core.hotzone.model.Status
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asFlow

class HotzoneStatusInteractor @Inject constructor(
    private val hotzoneController: HotzoneController
) {

    fun getStatus(): Flow<Status> {
        val observable: Observable<Status> = Observable.create { emitter ->
            val observer = hotzoneController.registerObserver { emitter.onNext(it.first) }
            // Network changes re-emit the controller's last known status.
            val network = NetworkConnectionManager.subscribe {
                emitter.onNext(hotzoneController.lastStatus)
            }
            // Runs on cancellation, disposing both registrations and then notifying the controller
            // through onUnregisterObserver.
            emitter.setCancellable {
                observer.dispose()
                network.dispose()
                hotzoneController.onUnregisterObserver()
            }
        }
        return observable.asFlow()
    }
}
