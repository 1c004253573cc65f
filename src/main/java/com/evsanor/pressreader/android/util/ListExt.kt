package com.evsanor.pressreader.android.util

/**
 * Two lists match when they have the same size and each pair of elements is the same object or equal.
 */
fun isListContentEqualsOrSame(first: List<*>, second: List<*>): Boolean {
    if (first === second) return true
    if (first.size != second.size) return false
    return first.indices.all { first[it] === second[it] || first[it] == second[it] }
}
