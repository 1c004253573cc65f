package com.evsanor.pressreader.android.utils.extensions

val String.Companion.EMPTY: String
    get() = ""

/**
 * Nullable safe
 */
fun CharSequence?.isNotNullNorEmpty(): Boolean {
    // Built on `isNullOrBlank`, so whitespace-only text such as "  " also returns false.
    return !(this.isNullOrBlank())
}

fun CharSequence.removeLast(oldValue: String) : String {
    val index = lastIndexOf(oldValue)
    // Removes only the last match. For example, "a.b.a" with "a" finds index 4 and gives "a.b.".
    // If there is no match, the text is returned unchanged.
    return if (index == -1) toString() else replaceRange(index, index + oldValue.length, String.EMPTY).toString()
}

fun String.removeStringHubPrefix(): String {
    // `substringAfter` cuts at the first occurrence, so "X.PR.Android.Title" becomes "Title".
    return if (contains("PR.Android.")) {
        substringAfter("PR.Android.")
    } else {
        this
    }
}
