/*
 * Replaces every occurrence of each map key with its value, key by key in map iteration order, so
 * later keys also match text inserted earlier.
 */
package com.evsanor.pressreader.android.utils.misc

fun formatString(pattern: String, values: Map<String, String>): String {
    var result = pattern
    for ((pattern, value) in values) {
        result = result.replace(pattern, value)
    }
    return result
}
