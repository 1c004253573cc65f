package com.evsanor.pressreader.android.publications.model

import com.evsanor.pressreader.android.core.onboarding.net.PublicationService

/**
 * One online publications search: the text and the order of the results.
 */
data class PublicationsSearchQuery(
    val text: String,
    val sorting: PublicationService.Sorting
)
