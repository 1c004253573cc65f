package app.log

import android.util.Log

/**
 * Uses the same tag as errors, so both levels share one filter.
 */
fun Any.logWarning(text: String) {
    Log.w(
        tagFor(),
        text
    )
}

/**
 * The static form that callers write as WarnUtils.logWarning(this, text).
 */
object WarnUtils {
    fun logWarning(obj: Any, text: String) = obj.logWarning(text)
}
