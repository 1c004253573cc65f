/*
 * Immutable model of one in-app purchase product: optional display texts plus free-trial and
 * renewal flags.
 */
package com.evsanor.pressreader.android.paymentflow.model

data class IapProductVm(
        val title: String?,
        val description: String?,
        val pricingInfo: String?,
        val price: String?,
        val isFreeTrialAvailable: Boolean,
        val actionTitle: String?,
        val isRenewable: Boolean
)
