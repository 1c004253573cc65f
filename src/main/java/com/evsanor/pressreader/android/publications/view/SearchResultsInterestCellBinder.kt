package com.evsanor.pressreader.android.publications.view

import com.evsanor.pressreader.android.core.onboarding.model.Interest

/**
 * Fills an interest cell and hands its taps to onInterestClicked.
 */
class SearchResultsInterestCellBinder(private val onInterestClicked: (Interest) -> Unit) {

    fun bind(cell: SearchResultsInterestCell, interest: Interest) {
        cell.setName(interest.name)
        cell.setDescription(interest.description)
        cell.setOnClickListener { onInterestClicked(interest) }
    }
}
