/*
 * Closed set of screen events, so a when over ScreenEvent can be exhaustive; each event carries a
 * publication cid and date, a book id, a category, or nothing.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.evsanor.pressreader.android.core.Service
import java.util.Date

sealed interface ScreenEvent {

    data class OnPublicationOpen(val cid: String?, val date: Date?) : ScreenEvent

    data object OnBooksCatalogOpen : ScreenEvent

    data object OpenTabbedSearch : ScreenEvent

    data class OnBookOpen(val bookId: String) : ScreenEvent

    data class OnCategoryOpen(val categoryEntity: PublicationCategoryEntity) : ScreenEvent

    /**
     * Unlike OnPublicationOpen, cid and date cannot be null here; only service may be null.
     */
    data class OnPublicationDownloadClick(val cid: String, val date: Date, val service: Service?, val action: Int) :
        ScreenEvent

}
