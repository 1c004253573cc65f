/*
 * Binds a publication to an onboarding cell. The cell gets its name, with an empty fallback, a
 * hidden free ribbon, its current state and a cover image that loads after layout. A click
 * notifies the inherited listener and then refreshes the cell's state.
 */
package com.evsanor.pressreader.android.oem.onboarding.adapter

import com.evsanor.pressreader.android.core.NewspaperIssueDescriptionLight
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.onboarding.PublicationCell
import com.evsanor.pressreader.android.onboarding.PublicationCellBinder

class OemOnboardingCellBinder : PublicationCellBinder() {

    override fun bind(cell: PublicationCell, publication: NewspaperIssueDescriptionLight) {
        // The click captures this publication, so a recycled cell acts on whichever publication
        // was bound last, and updateState runs even when no listener is set.
        cell.setOnClickListener {
            listener?.onPublicationClicked(publication)
            updateState(cell, publication)
        }

        // The old image is cleared first so a recycled cell does not show the previous cover while
        // the new one loads.
        cell.resetImageContent()
        cell.setName(publication.title ?: "")
        cell.showFreeRibbon(false)
        updateState(cell, publication)

        val newspaperInfo =
            NewspaperInfo.fromCidAndDate(publication.cid, null)
        imageBinder.loadImageAfterLayout(cell.image, newspaperInfo!!) {
            cell.setBitmap(it)
        }
    }
}
