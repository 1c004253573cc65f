package com.evsanor.pressreader.android.onboarding

import com.evsanor.pressreader.android.core.NewspaperIssueDescriptionLight
import com.evsanor.pressreader.android.core.catalog.Newspaper
import java.util.Date

/**
 * Fills a [PublicationCell] with a publication; the screen's [listener] hears the taps, tells which
 * publications are chosen and loads the images. A catalogue title is bound as a [CatalogPublication].
 */
abstract class PublicationCellBinder {

    interface Listener : PublicationImageBinder.ImageLoader {
        fun onPublicationClicked(publication: NewspaperIssueDescriptionLight)
        fun isPublicationSelected(publication: NewspaperIssueDescriptionLight): Boolean
    }

    /** A catalogue title as a cell's publication; the listener gets the title back from it. */
    data class CatalogPublication(val newspaper: Newspaper) : NewspaperIssueDescriptionLight {
        override val cid: String get() = newspaper.cid
        override val title: String get() = newspaper.title ?: ""
        override val issueDate: Date? get() = newspaper.issueDate
        override val isFree: Boolean get() = newspaper.isFree
        override val isSponsored: Boolean get() = newspaper.isSponsored
    }

    val imageBinder = PublicationImageBinder()

    var listener: Listener? = null
        set(value) {
            field = value
            imageBinder.imageLoader = value
        }

    abstract fun bind(cell: PublicationCell, publication: NewspaperIssueDescriptionLight)

    fun bind(cell: PublicationCell, newspaper: Newspaper) = bind(cell, CatalogPublication(newspaper))

    /** Marks the cell chosen or not, as the listener says. */
    fun updateState(cell: PublicationCell, publication: NewspaperIssueDescriptionLight) {
        cell.isChecked = listener?.isPublicationSelected(publication) == true
    }

    fun updateState(cell: PublicationCell, newspaper: Newspaper) = updateState(cell, CatalogPublication(newspaper))
}
