/*
 * Turns booleans into "1"/"0" strings and identifiers into salted SHA-256 digests for analytics.
 */
package app.tracking

import java.math.BigInteger
import java.security.MessageDigest

/**
 * Salted SHA-256 hashing of identifiers sent to analytics.
 */
internal object Hashing {

    fun booleanToString(value: Boolean): String =
        if (value) "1" else "0"

    /**
     * The salt is prepended to the item's string form before hashing.
     */
    fun hashWithSalt(item: Any): String {
        val salt = "HASH_SALT_PLACEHOLDER"
        return sha256Hex(salt + item)
    }

    /**
     * The hex digest is cut to its first 32 characters.
     */
    private fun sha256Hex(input: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(input.toByteArray())
            .let { BigInteger(1, it).toString(16).padStart(32, '0').substring(0, 32) }
}
