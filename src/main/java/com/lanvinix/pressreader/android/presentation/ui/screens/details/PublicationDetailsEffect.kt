/*
 * Lists the one-off outputs of the publication details screen as a sealed interface: back
 * navigation, showing or hiding a progress dialog, and issue download or radio requests.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.details

import com.evsanor.pressreader.android.core.Service

import java.util.Date

sealed interface PublicationDetailsEffect {
    data object OnNavigateBack : PublicationDetailsEffect

    /**
     * Unlike OnIssueDownload, cid here is non-null and openOnReady has no default, so whoever
     * builds it must supply both.
     */
    data class DownloadIssue(
        val action: Int,
        val cid: String,
        val date: Date?,
        val service: Service,
        val openOnReady: Boolean,
    ) : PublicationDetailsEffect

    data class OpenRadio(
        val cid: String,
        val date: Date?,
        val service: Service,
        val title: String?,
    ) : PublicationDetailsEffect

    data object ShowProgressDialog : PublicationDetailsEffect
    data object HideProgressDialog : PublicationDetailsEffect

}
