/*
 * Copies each int, in order, into a new JSONArray.
 */
package focus

import org.json.JSONArray

internal fun IntArray.toJsonArray(): JSONArray {
    val array = JSONArray()
    for (v in this) { array.put(v) }
    return array
}
