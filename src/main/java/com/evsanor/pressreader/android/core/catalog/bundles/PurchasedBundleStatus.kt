package com.evsanor.pressreader.android.core.catalog.bundles

/**
 * The state of a bundle the user bought, as the status-name of get-active-user-bundles names it.
 */
enum class PurchasedBundleStatus {
    Active, Pending, Suspended, Cancelled, Expired
}
