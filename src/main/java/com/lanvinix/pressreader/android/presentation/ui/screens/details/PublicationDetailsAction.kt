/*
 * Defines the closed set of events the publication details screen can raise; being sealed, an
 * exhaustive when over it must handle each case, and most carry no data.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.details

import java.util.Date

sealed interface PublicationDetailsAction {
    data object OnNavigateBack : PublicationDetailsAction
    data object OnFollowToggle : PublicationDetailsAction

    object OnScreenLoad : PublicationDetailsAction

    /**
     * Only cid has a default, so callers must still pass date explicitly, even when it is null.
     */
    data class OnIssueSelected(val cid: String? = null, val date: Date?) : PublicationDetailsAction

    data object OnListen : PublicationDetailsAction

    object OnRefresh : PublicationDetailsAction

    data object OnSubscriptionToggle : PublicationDetailsAction

    data class OnIssueDownload(val action: Int, val openOnReady: Boolean = true) : PublicationDetailsAction

    data class OnLatestIssueDownload(val date: Date?) : PublicationDetailsAction

    data object OnLatestIssuesReload : PublicationDetailsAction
}
