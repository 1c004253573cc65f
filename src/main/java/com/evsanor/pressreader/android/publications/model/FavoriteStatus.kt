package com.evsanor.pressreader.android.publications.model

/**
 * Whether a title is a favourite, its name, and whether the change was made just now (and is to be
 * told to the reader).
 */
data class FavoriteStatus(
    val isFavorite: Boolean,
    val title: String,
    val isChanged: Boolean
)
