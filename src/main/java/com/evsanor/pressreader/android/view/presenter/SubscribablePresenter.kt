/*
 * Gives presenters one CompositeDisposable so a single unsubscribe call cancels every subscription
 * they added.
 */
package com.evsanor.pressreader.android.view.presenter

import io.reactivex.disposables.CompositeDisposable

open class SubscribablePresenter protected constructor(): ISubscribablePresenter {

    protected var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun unsubscribe() {
        // clear, unlike dispose, leaves the container usable, so later add calls still work.
        compositeDisposable.clear()
    }
}
