/*
 * Sealed set of navigation requests raised from the category screen, each holding only the
 * identifiers needed to open a category, book or publication or to start a download. An exhaustive
 * when over it must be extended whenever a subtype is added.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.category

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.evsanor.pressreader.android.core.Service
import java.util.Date

sealed interface CategoryNavigationEvent {
    data class OnCategoryOpen(
        val categoryEntity: PublicationCategoryEntity
    ) : CategoryNavigationEvent

    data class OnBookOpen(
        val bookId: String
    ) : CategoryNavigationEvent

    data class OnPublicationDownloadClick(
        val cid: String,
        val date: Date?,
        val service: Service?,
        val action: Int
    ) : CategoryNavigationEvent

    /**
     * Unlike the download event, the cid may be null here as well as the date.
     */
    data class OnPublicationOpen(
        val cid: String?,
        val date: Date?
    ) : CategoryNavigationEvent
}
