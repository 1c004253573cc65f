package com.evsanor.pressreader.android.extenstions

import android.os.Bundle
import com.evsanor.pressreader.android.core.Period

/**
 * The publication schedule stored under key, as a Period or as its name; null when absent.
 */
fun Bundle.getPeriodOrNull(key: String): Period? = when (val value = get(key)) {
    is Period -> value
    is String -> Period.values().firstOrNull { it.name == value }
    else -> null
}
