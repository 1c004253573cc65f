/*
 * Marker interface for user events on the books screen: tapping a book or a category, each
 * carrying the tapped item.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.books

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import app.publication.AuthoredItem

interface BooksAction {
    data class OnBookClicked(val book: AuthoredItem) : BooksAction
    data class OnCategoryClicked(val category: PublicationCategoryEntity) : BooksAction
}
