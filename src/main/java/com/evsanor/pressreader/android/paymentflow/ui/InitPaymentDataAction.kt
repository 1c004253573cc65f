/*
 * Deferred call that re-runs the view model's payment data setup with a flag fixed when the action
 * is created.
 */
package com.evsanor.pressreader.android.paymentflow.ui

class InitPaymentDataAction(
    private val viewModel: PremiumLandingViewModel,
    private val canContinueWithLastAction: Boolean,
) : () -> Unit {
    override fun invoke() {
        viewModel.initPaymentData(canContinueWithLastAction)
    }
}
