@file:JvmName("AuthorizedServiceNotValidEventKt")

package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus

import scheduling.a_2

/**
 * For each event, deauthorizes its service, then calls authorize again, and emits that service
 * downstream.
 */
fun authorizedServiceNotValidObservable() =
    RxBus.getDefault().observerFor(AuthorizedServiceNotValidEvent::class.java)
        .m()
        .R(a_2.c())
        .P {
            ServiceLocator.getInstance().deviceAuthorizationManager.deauthorize(it.service, false)
            ServiceLocator.getInstance().deviceAuthorizationManager.authorize()
            it.service
        }.R(yf.a_2.a())
