package app.log

/**
 * Debug trace of an owner's step; like traceTag it writes nothing to logcat.
 */
object DebugLog {
    fun log(owner: Any, text: String) = owner.traceTag(text)
}
