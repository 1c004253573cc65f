package app.log

import android.util.Log

/**
 * Debug line under the caller's tag: the extension form of LogUtils.log that the content repositories call.
 */
fun Any.logText(text: String) {
    Log.d(tagFor(), text)
}
