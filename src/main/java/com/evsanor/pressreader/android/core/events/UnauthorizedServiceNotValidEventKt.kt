@file:JvmName("UnauthorizedServiceNotValidEventKt")

package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus
import wf.i_2

/**
 * Each posted event leads to deauthorize and then authorize, and the stream emits the affected
 * service.
 */
fun unauthorizedServiceNotValidObservable(): i_2<Service> {
    return RxBus.getDefault().observerFor(UnauthorizedServiceNotValidEvent::class.java)
        .m()
        .R(io.reactivex.schedulers.Schedulers.io())
        .P { event ->
            ServiceLocator.getInstance().deviceAuthorizationManager.deauthorize(event.service, false)
            ServiceLocator.getInstance().deviceAuthorizationManager.authorize()

            event.service
        }
        .R(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}
