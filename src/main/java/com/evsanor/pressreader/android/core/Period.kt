package com.evsanor.pressreader.android.core

import android.content.Context
import com.evsanor.pressreader.android.R

/**
 * How often a title comes out.
 */
enum class Period {
    Daily, Weekly, BiWeekly, Monthly, Quarterly, HalfYearly, Yearly, BiYearly, Months, Irregular;

    /** The period in words ("weekly"). */
    fun toString(context: Context): String = context.resources.getStringArray(R.array.period_names)[ordinal]

    companion object {
        /**
         * The period of that ordinal; null for -1 or any other unknown value.
         */
        fun fromInt(value: Int): Period? = values().getOrNull(value)
    }
}
