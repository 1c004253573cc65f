package ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a [Date] object into a readable string format: "EEE, d MMM, yyyy".
 * Example: "Wed, 25 Jan, 2023"
 */
fun formatDate(date: Date): String {
    // Built per call because SimpleDateFormat is not thread-safe; day and month names follow the
    // device locale.
    val dateFormat = SimpleDateFormat(
        "EEE, d MMM, yyyy",
        Locale.getDefault()
    )

    return dateFormat.format(date)
}
