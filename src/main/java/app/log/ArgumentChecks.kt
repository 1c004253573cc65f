package app.log

/**
 * Has no effect; only the caller's argument expressions are evaluated.
 */
fun Any.requireNonNullText(
    @Suppress("UNUSED_PARAMETER")
    text: String
) {
    // Intencionadamente vacía.
}

fun Any.requireNonNullFlowText(
    @Suppress("UNUSED_PARAMETER")
    flow: String,
    @Suppress("UNUSED_PARAMETER")
    text: String
) {
    // Intencionadamente vacía.
}

/**
 * The static form that callers write as ArgumentChecks.requireNonNullText(this, text).
 */
object ArgumentChecks {
    fun requireNonNullText(obj: Any, text: String) = obj.requireNonNullText(text)
}
