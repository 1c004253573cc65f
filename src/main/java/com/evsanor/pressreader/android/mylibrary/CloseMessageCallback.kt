/*
 * Binds one OpenBookDetails to a close callback so it can be handed over as a no-argument
 * function.
 */
package com.evsanor.pressreader.android.mylibrary

internal class CloseMessageCallback(
    private val doOnMessageClose: Function1<OpenBookHelper.OpenBookDetails, Unit>,
    private val openBookDetails: OpenBookHelper.OpenBookDetails
) : Function0<Unit> {
    override fun invoke() {
        doOnMessageClose.invoke(openBookDetails)
    }
}
