/*
 * Pairs a BookBookmarks value with an isBookmarked flag, returned together as one result.
 */
package com.evsanor.pressreader.android.core.model

data class AddOrRemoveBookmarkResult(val bookmarks: BookBookmarks, val isBookmarked: Boolean)
