package app.model

/**
 * Describes a surtitle.
 */
data class Surtitle(
        val label: String? = null)
