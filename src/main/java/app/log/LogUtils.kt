/*
 * Writes entries to the Android log, tagged with the caller's class name and, in the flow
 * variants, a bracketed flow suffix. The throwable variants first log the throwable's localized
 * message as its own entry, then the text with the stack trace. LogUtils wraps these as static
 * calls.
 */
package app.log

import android.util.Log

fun Any.logError(text: String) {
    Log.e(
        tagFor(),
        text
    )
}

fun Any.logErrorWithFlow(flow: String, text: String) {
    Log.e(
        tagForFlow(flow),
        text
    )
}

fun Any.logErrorWithFlowAndThrowable(
    flow: String,
    text: String,
    throwable: Throwable
) {
    // The localized message goes under the plain tag, without the flow suffix.
    logLocalizedMessage(throwable)

    Log.e(
        tagForFlow(flow),
        text,
        throwable
    )
}

fun Any.logErrorWithThrowable(
    text: String,
    throwable: Throwable
) {
    logLocalizedMessage(throwable)

    Log.e(
        tagFor(),
        text,
        throwable
    )
}

fun Any.logThrowable(throwable: Throwable) {
    logLocalizedMessage(throwable)

    Log.e(
        tagFor(),
        "",
        throwable
    )
}

private fun Any.logLocalizedMessage(throwable: Throwable) {
    // A throwable with no message writes no extra entry.
    if (throwable.localizedMessage != null) {
        Log.e(
            tagFor(),
            throwable.localizedMessage!!
        )
    }
}

/**
 * The same calls in the static form that callers write as LogUtils.logError(this, text).
 */
object LogUtils {
    /**
     * Debug level, unlike every other call here.
     */
    fun log(obj: Any, text: String) {
        Log.d(obj.tagFor(), text)
    }

    fun logError(obj: Any, text: String) = obj.logError(text)

    fun logErrorWithFlowAndThrowable(obj: Any, flow: String, text: String, throwable: Throwable) =
        obj.logErrorWithFlowAndThrowable(flow, text, throwable)

    fun logErrorWithThrowable(obj: Any, text: String, throwable: Throwable) =
        obj.logErrorWithThrowable(text, throwable)

    fun logThrowable(obj: Any, throwable: Throwable) = obj.logThrowable(throwable)
}
