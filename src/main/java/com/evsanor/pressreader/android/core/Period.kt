package com.evsanor.pressreader.android.core

/**
 * How often a title comes out.
 */
enum class Period {
    Daily, Weekly, BiWeekly, Monthly, Quarterly, HalfYearly, Yearly, BiYearly, Months, Irregular;

    companion object {
        /**
         * The period of that ordinal; null for -1 or any other unknown value.
         */
        fun fromInt(value: Int): Period? = values().getOrNull(value)
    }
}
