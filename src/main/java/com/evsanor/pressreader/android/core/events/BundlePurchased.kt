/*
 * Data event wrapping a BundlePurchaseStatus; instances compare equal by that status.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.catalog.bundles.BundlePurchaseStatus

data class BundlePurchased constructor(val status: BundlePurchaseStatus)
