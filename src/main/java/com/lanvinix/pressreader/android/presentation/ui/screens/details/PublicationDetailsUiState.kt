/*
 * Holds the full render state of the publication details screen as one immutable data class of
 * ImmutableList and plain values, so each change means building a new instance with copy.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.details

import com.evsanor.pressreader.android.mylibrary.MyLibraryGroup

import app.issues.model.CurrentIssue
import app.issues.model.IssueInfoItem
import app.issues.model.ValmeDexItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import issue.DownloadState

/**
 * Every field has a default, so the empty constructor gives empty lists, no loading or error
 * flags, and the order button hidden with Read; isSubscriptionEnabled is the only enabled flag
 * that starts true.
 */
data class PublicationDetailsUiState(
    val latestIssues: ImmutableList<ValmeDexItem> = persistentListOf(),
    val calendarItems: ImmutableList<CurrentIssue> = persistentListOf(),
    val isLatestIssuesLoading: Boolean = false,
    val isLatestIssuesError: Boolean = false,
    val issueInfoItem: IssueInfoItem? = null,
    val isCalendarVisible: Boolean = false,
    val currentIssue: CurrentIssue? = null,
    val isFollowing: Boolean = false,
    val isFollowingEnabled: Boolean = false,
    val orderButtonText: OrderButtonText = OrderButtonText.Read,
    val isOrderButtonVisible: Boolean = false,
    val isOrderButtonEnabled: Boolean = false,
    val isAllPaymentOptionsVisible: Boolean = false,
    val isSubscriptionsChecked: Boolean = false,
    val isSupplementVisible: Boolean = false,
    val isSubscriptionEnabled: Boolean = true,
    val isSupplementChecked: Boolean = false,
    val isSupplementEnabled: Boolean = false,
    val issueDownloadState: DownloadState = DownloadState.None,
    val myLibraryGroup: MyLibraryGroup? = null,
) {
    /**
     * Picks one of a fixed set of labels for the order button instead of holding the text itself.
     */
    enum class OrderButtonText {
        Read,
        BuyIssue,
        Subscribe,
        PremiumRead,
        InstallVersion,
    }
}
