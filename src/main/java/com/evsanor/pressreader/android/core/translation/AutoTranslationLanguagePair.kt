/*
 * Holds a from/to language pair written as a hyphenated string, such as en-fr.
 */
package com.evsanor.pressreader.android.core.translation

data class AutoTranslationLanguagePair(
    val from: String,
    val to: String
) {

    companion object {
        /**
         * Anything but exactly two hyphen-separated parts, as in a-b-c, gives null.
         */
        fun fromString(s: String): AutoTranslationLanguagePair? =
            s.split('-')
                .takeIf { it.size == 2 }
                ?.let { AutoTranslationLanguagePair(it[0], it[1]) }
    }

    override fun toString() = "$from-$to"
}
