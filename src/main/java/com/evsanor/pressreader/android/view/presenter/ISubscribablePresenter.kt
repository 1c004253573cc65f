package com.evsanor.pressreader.android.view.presenter

/**
 * A presenter that holds subscriptions and drops them all on unsubscribe.
 */
interface ISubscribablePresenter {
    fun unsubscribe()
}
