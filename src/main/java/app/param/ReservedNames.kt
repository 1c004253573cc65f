package app.param

/**
 * The property names that the analytics SDK sets on every event itself, which an event's own
 * properties may not use.
 */
internal object ReservedNames {
    fun all(): Set<String> = setOf("event_name", "site", "visitor_id")
}

/**
 * Names are compared ignoring case, as TypedParameter compares them.
 */
internal fun isReservedName(name: String, reservedNames: Set<String>): Boolean =
    reservedNames.any { it.equals(name, ignoreCase = true) }
