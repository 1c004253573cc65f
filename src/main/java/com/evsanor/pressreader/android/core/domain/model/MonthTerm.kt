/*
 * Monthly term whose label is the per-month price string.
 */
package com.evsanor.pressreader.android.core.domain.model

import com.evsanor.pressreader.android.R

object MonthTerm : FeaturedProductTerm() {
    override val label: Int = R.string.bundle_price_per_month
}
