package com.evsanor.pressreader.android.publications.books.model

/**
 * Five highlight colours as #RRGGBB hex strings, kept in this order.
 */
val highlightColors = listOf(
    HighlightColor("#FCCB4D"),
    HighlightColor("#A0EA9F"),
    HighlightColor("#66C2FF"),
    HighlightColor("#EB99FF"),
    HighlightColor("#FF7FD3")
)

/**
 * A highlight colour, kept as its #RRGGBB hex string.
 */
data class HighlightColor(val hexColorCode: String)
