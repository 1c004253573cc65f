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
