/*
 * Sorts the given supplement list in place by rate, highest first, through RateComparator.
 */
package com.evsanor.pressreader.android.ui

import com.evsanor.pressreader.android.core.catalog.Newspaper
import java.util.Collections

private object SupplementSorter : (List<Newspaper>) -> Unit {
    override fun invoke(supplements: List<Newspaper>) {
        Collections.sort(supplements) { l, r -> RateComparator(l, r) }
    }
}
