/*
 * Turns unauthorized-service events into a stream that deauthorizes each event's service and then
 * calls authorize on an IO thread, and afterwards emits that service on the main thread.
 */
@file:JvmName("UnauthorizedServiceNotValidEventKt")

package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus
import io.reactivex.Observable

fun unauthorizedServiceNotValidObservable(): Observable<Service> {
    // Back-to-back events with the same activation number are dropped, because
    // distinctUntilChanged compares events with their equals.
    return RxBus.getDefault().observerFor(UnauthorizedServiceNotValidEvent::class.java)
        .distinctUntilChanged()
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .map { event ->
            ServiceLocator.getInstance().deviceAuthorizationManager.deauthorize(event.service, false)
            ServiceLocator.getInstance().deviceAuthorizationManager.authorize()

            event.service
        }
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}
