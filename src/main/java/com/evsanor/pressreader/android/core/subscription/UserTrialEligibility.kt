/*
 * Holds the two flags that isTrialEligible combines for its callers.
 */
package com.evsanor.pressreader.android.core.subscription

data class UserTrialEligibility(
    val isTrialEligible: Boolean,
    val isPremiumAvailable: Boolean
)
