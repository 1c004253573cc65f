package com.evsanor.pressreader.android.core.catalog.bundles

/**
 * One bundle of the user's account, as the subscription list reports it (`<bundles><bundle ..>`):
 * dates are milliseconds since the epoch (0 where the reply has none), balances are the reply's
 * numbers of issues as given.
 */
data class BundleStatus(
    val id: String?,
    val isFreeTrialBundle: Boolean,
    val endDate: Long,
    val bundleId: String?,
    val productId: String?,
    val userBundleId: String?,
    val issueStartDate: Long,
    val issueEndDate: Long,
    val initialBalanceRaw: String?,
    val currentBalanceRaw: String?,
    val superiorBundles: List<String>
) {
    val initialBalance: Int
        get() = initialBalanceRaw?.toIntOrNull() ?: 0

    val currentBalance: Int
        get() = currentBalanceRaw?.toIntOrNull() ?: 0

    /** Whether the bundle opens every back issue: it names no first issue date. */
    val isBackIssuesUnlimited: Boolean
        get() = issueStartDate == 0L
}
