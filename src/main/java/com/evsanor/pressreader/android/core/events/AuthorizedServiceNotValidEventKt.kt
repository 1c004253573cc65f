/*
 * Subscribes to AuthorizedServiceNotValidEvent on the bus and skips consecutive equal events. For
 * each remaining event it deauthorizes that service and reruns authorization on the IO scheduler.
 * It then delivers the service on the main thread.
 */
@file:JvmName("AuthorizedServiceNotValidEventKt")

package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus

import io.reactivex.schedulers.Schedulers

fun authorizedServiceNotValidObservable() =
    RxBus.getDefault().observerFor(AuthorizedServiceNotValidEvent::class.java)
        .distinctUntilChanged()
        .observeOn(Schedulers.io())
        .map {
            ServiceLocator.getInstance().deviceAuthorizationManager.deauthorize(it.service, false)
            ServiceLocator.getInstance().deviceAuthorizationManager.authorize()
            it.service
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
