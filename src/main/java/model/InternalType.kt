package model

/**
 * The sponsor kinds of the content API (a sponsor's internalType), also named [ItemTag].
 */
enum class InternalType {
    EDITORIAL,
    EDITORIAL_PLUS,
    COMMERCIAL;

    companion object {
        /** Matched without case, "-" standing for "_"; null for a kind the app does not know. */
        fun fromValue(value: String): InternalType? =
            entries.firstOrNull { it.name.equals(value.trim().replace('-', '_'), ignoreCase = true) }
    }
}

typealias ItemTag = InternalType
