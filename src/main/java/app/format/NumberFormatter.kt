/*
 * Formats doubles as text with half-up rounding, keeping one DecimalFormat per thread for
 * precisions 0 to 3, since DecimalFormat is not thread-safe.
 */
package app.format

import java.math.RoundingMode
import java.text.DecimalFormat

val debug: Boolean = false

private val formatCache = Array<ThreadLocal<DecimalFormat?>>(4) { ThreadLocal() }

private fun createFormat(precision: Int): DecimalFormat {
    val format = DecimalFormat("0")
    if (precision > 0) {
        // Pattern 0 allows no fraction digits, so raising the minimum raises the maximum too; e.g.
        // 1.25 at precision 1 gives 1.3.
        format.minimumFractionDigits = precision
    }
    format.roundingMode = RoundingMode.HALF_UP
    return format
}

fun formatNumber(value: Double, precision: Int): String {
    val formatter = if (precision < formatCache.size) {
        formatCache[precision].run {
            get() ?: createFormat(precision).also { set(it) }
        }
    } else {
        createFormat(precision)
    }
    return formatter.format(value)
}
