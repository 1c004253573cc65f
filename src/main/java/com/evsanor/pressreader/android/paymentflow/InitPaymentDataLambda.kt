/*
 * Wraps a flag into a no-argument callback that starts payment data initialization on the view
 * model.
 */
package com.evsanor.pressreader.android.paymentflow

internal class InitPaymentDataLambda(private val model: PaymentViewModel, private val canContinueWithLastAction: Boolean) : () -> Unit{
    override fun invoke() {
        model.initPaymentData(canContinueWithLastAction)
    }
}
