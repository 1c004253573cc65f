/*
 * Whitespace scans over the half-open range [startIndex, endIndex). The last-index scan returns
 * one past the last non-whitespace character, so "  ab  " over 0..6 gives 2 and 4. An empty or
 * all-blank range gives null from both scans and true from isBlankRange.
 */
package layout.inspector

internal fun CharSequence.firstNonWhitespaceIndex(startIndex: Int, endIndex: Int): Int? {
    for (index in startIndex until endIndex) {
        if (!this[index].isWhitespace()) {
            return index
        }
    }
    return null
}

internal fun CharSequence.lastNonWhitespaceIndex(startIndex: Int, endIndex: Int): Int? {
    for (index in (startIndex until endIndex).reversed()) {
        if (!this[index].isWhitespace()) {
            return index + 1
        }
    }
    return null
}

internal fun CharSequence.isBlankRange(startIndex: Int, endIndex: Int): Boolean {
    for (index in startIndex until endIndex) {
        if (!this[index].isWhitespace()) {
            return false
        }
    }
    return true
}
