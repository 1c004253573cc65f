/*
 * Holds a premium product id, which may be null, and trial eligibility, false by default.
 */
package com.evsanor.pressreader.android.core.domain.model

data class PremiumProductInfo(
    val premiumProductId: String? = null,
    val isTrialEligible: Boolean = false
)
