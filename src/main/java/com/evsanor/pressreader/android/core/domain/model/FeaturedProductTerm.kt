/*
 * Maps a billing period string to one of five term singletons, each with a label resource.
 */
package com.evsanor.pressreader.android.core.domain.model

sealed class FeaturedProductTerm {
    abstract val label: Int

    companion object {
        /**
         * Any other period string falls back to MonthTerm.
         */
        fun parse(value: String) = when (value) {
            "P1W" -> WeekTerm
            "P1M" -> MonthTerm
            "P3M" -> QuarterTerm
            "P6M" -> HalfYearTerm
            "P1Y" -> YearTerm
            else -> MonthTerm
        }
    }
}
