package com.evsanor.pressreader.android.ui

import com.evsanor.pressreader.android.core.catalog.Newspaper

// Orders newspapers by rate, highest first.
internal object RateComparator : (Newspaper, Newspaper) -> Int {
    /**
     * Comparing r to l gives the descending order. Equal rates return 0.
     */
    override fun invoke(l: Newspaper, r: Newspaper): Int = r.rate.compareTo(l.rate)
}
