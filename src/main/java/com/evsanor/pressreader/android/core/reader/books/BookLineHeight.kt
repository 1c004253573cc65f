/*
 * Defines the three line-height settings of the book reader, each carrying a float multiplier.
 */
package com.evsanor.pressreader.android.core.reader.books

enum class BookLineHeight(val value: Float) {
    SMALL(0.9f), MEDIUM(1.0f), LARGE(1.3f);

    companion object {
        /**
         * Matches by exact float equality, so 1.0f gives MEDIUM while 1.1f throws
         * IllegalStateException.
         */
        fun fromValue(value: Float): BookLineHeight {
            return when (value) {
                SMALL.value -> SMALL
                MEDIUM.value -> MEDIUM
                LARGE.value -> LARGE
                else -> throw IllegalStateException("Unsupported value - $value")
            }
        }
    }
}
