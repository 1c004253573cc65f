/*
 * Defines the one-time navigation events the books catalog emits: open a category, or open a book
 * by its id.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.books

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity

sealed interface BooksAction2 {
    data class OnCategoryOpen(val categoryEntity: PublicationCategoryEntity) : BooksAction2
    data class OnBookOpen(val bookId: String) : BooksAction2
}
