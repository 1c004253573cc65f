package app.consent

/**
 * A purpose identified by its alias.
 *
 * @property alias the alias of the corresponding [Purpose].
 */
@JvmInline
value class Purpose private constructor(val alias: String) : Comparable<Purpose> {

    companion object {
        /**
         * Custom aliases may not match these, ignoring case. "DL" is reserved here even though no
         * constant uses it.
         */
        private val RESERVED = arrayOf("AM", "CP", "AD", "PR", "DL")

        /**
         * Returns an instance of [Purpose] corresponding to Audience measurement.
         */
        val AUDIENCE_MEASUREMENT: Purpose = Purpose("AM")

        /**
         * Returns an instance of [Purpose] corresponding to Content personalisation.
         */
        val CONTENT_PERSONALISATION: Purpose = Purpose("CP")

        /**
         * Returns an instance of [Purpose] corresponding to Advertising.
         */
        val ADVERTISING: Purpose = Purpose("AD")

        /**
         * Returns an instance of [Purpose] corresponding to Personal relationship.
         */
        val PERSONAL_RELATIONSHIP: Purpose = Purpose("PR")

        /**
         * Creates an instance of [Purpose] with custom alias.
         *
         * @param alias cannot be blank, must be at most 32 characters long,
         * and cannot be one of the reserved aliases.
         * @return [Purpose] instance.
         * @throws IllegalArgumentException if passed incorrect custom [alias],
         */
        fun createCustom(alias: String): Purpose {
            // count() counts UTF-16 chars, so a 32-char limit can hold fewer visible symbols.
            return if (alias.isNotBlank()
                && alias.count() <= 32
                && !RESERVED.contains(alias.uppercase())
            ) {
                // The alias is kept as passed, with no trim and no case change.
                Purpose(alias)
            } else {
                throw IllegalArgumentException("Invalid custom purpose")
            }
        }

    }

    /**
     * Compares [Purpose] with specified [Purpose] by their [alias].
     *
     * @param other specified [Purpose] to compare with `this` instance.
     * @return A negative integer, zero, or a positive integer as the value of this representation is less than,
     * equal to, or greater than the specified representation.
     */
    override fun compareTo(other: Purpose): Int = alias.compareTo(other.alias)

}
