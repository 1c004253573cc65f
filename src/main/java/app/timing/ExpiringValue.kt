package app.timing

/**
 * A value that remembers when it was last loaded and tells when it is older than a given duration.
 */
interface ExpiringValue {
    var timestamp: Long

    /**
     * True when the value is older than [durationMs]; the check then restarts the clock, since the
     * caller reloads it.
     */
    fun isExpired(durationMs: Long): Boolean {
        val now = System.currentTimeMillis()
        if (now - timestamp < durationMs) return false
        timestamp = now
        return true
    }
}
