package com.evsanor.pressreader.android.core.utils

/**
 * Whether this number comes after the other, e.g. a section after the current one.
 */
fun Int.isGreaterThan(other: Int): Boolean = this > other
