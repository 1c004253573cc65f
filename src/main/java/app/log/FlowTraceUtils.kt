package app.log

/**
 * The text argument is never used, though callers still build it.
 */
fun Any.traceTag(
    @Suppress("UNUSED_PARAMETER")
    text: String
) {
    // Solo calcula el tag; no escribe nada en Logcat.
    tagFor()
}

fun Any.traceFlowTag(
    flow: String,
    @Suppress("UNUSED_PARAMETER")
    text: String
) {
    // Solo calcula el tag; no escribe nada en Logcat.
    tagForFlow(flow)
}

/**
 * Callers that name the file write FlowTraceUtils.traceTag(owner, text).
 */
object FlowTraceUtils {
    fun traceTag(owner: Any, text: String) = owner.traceTag(text)
}
