package com.evsanor.pressreader.android.localstore

/**
 * The sizes the store's filter buttons are laid out by: the row's width, a title thumbnail's width
 * (a button's width on tablets) and the horizontal padding of a details panel.
 */
data class LocalStoreThumbnailSize(
    val width: Int,
    val thumbnailWidth: Int,
    val detailsPaddingHorizontal: Int
)
