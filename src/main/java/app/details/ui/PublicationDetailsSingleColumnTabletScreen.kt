/*
 * Renders a tablet publication-details screen as a stateless composable. It reads every displayed
 * value from one PublicationDetailsUiState and reports each gesture only by passing a
 * PublicationDetailsAction to onAction, so the view changes only when the caller recomposes it
 * with a new uiState. A top app bar holds the masthead title, an optional follow button and a back
 * button. Below it, a row pairs a flexible column (thumbnail and issue controls) with a
 * fixed-width grid of latest issues. That grid ends with a retry button on error or placeholders
 * while loading.
 */
package app.details.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.catalog.ui.RetryButton
import com.lanvinix.pressreader.android.R
import com.lanvinix.pressreader.android.presentation.ui.screens.details.PublicationDetailsAction
import com.lanvinix.pressreader.android.presentation.ui.screens.details.PublicationDetailsUiState

/**
 * The opt-in is required because TopAppBar and TopAppBarDefaults.topAppBarColors are experimental
 * Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PublicationDetailsSingleColumnTabletScreen(
    uiState: PublicationDetailsUiState,
    onAction: (PublicationDetailsAction) -> Unit
) {

    // The Scaffold, the top bar (both normal and scrolled container colors) and the content Row
    // all use the secondary color. Screen and bar therefore look the same even after scrolling,
    // and only the bar's 4dp shadow separates them.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.secondary
            ),
        topBar = {
            TopAppBar(
                title = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // issueInfoItem can be null, and the ?. chain then hands nulls for both
                        // logos and the title down to IssueTitleView. The same happens when
                        // newspaper or mastheads is null.
                        val issueData = uiState.issueInfoItem

                        val mastheads = issueData?.newspaper?.mastheads

                        // colorImage is used as the light-theme logo and whiteImage as the
                        // dark-theme logo, with the newspaper slug as the text title.
                        IssueTitleView(
                            lightLogoUrl = mastheads?.colorImage,
                            darkLogoUrl = mastheads?.whiteImage,
                            title = issueData?.newspaper?.slug
                        )

                        // The follow button is composed only when isFollowingEnabled is true. It
                        // shares the title Box, pinned CenterEnd with 16dp end padding, so it
                        // overlays the right side of the title area.
                        if (uiState.isFollowingEnabled) {
                            // Tapping only sends OnFollowToggle. The shown state comes from
                            // uiState.isFollowing, so it flips only after the caller publishes an
                            // updated state.
                            IssueFollowButton(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(end = 16.dp),
                                following = uiState.isFollowing,
                                onFollowAction = {
                                    onAction(
                                        PublicationDetailsAction.OnFollowToggle
                                    )
                                }
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            onAction(
                                PublicationDetailsAction.OnNavigateBack
                            )
                        },
                        content = {
                            PublicationDetailsSingleComposables.singleBackIconLambda()
                        }
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.secondary,
                    scrolledContainerColor = MaterialTheme.colorScheme.secondary,
                    titleContentColor = MaterialTheme.colorScheme.onSecondary,
                ),
                modifier = Modifier
                    .shadow(4.dp)
            )
        },
        content = { contentPadding ->
            Row(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
                    .background(color = MaterialTheme.colorScheme.secondary),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives this column all row width left after the 220dp grid. For
                // example, a 1000dp content row leaves 780dp, and 32dp padding on each side then
                // leaves 716dp for the content.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Inside the Column, weight(1f) lets the thumbnail take whatever height
                    // remains once IssueControlsView is measured, and fillMaxHeight fills that
                    // share. A tap sends the same OnIssueDownload(0) action as the order button.
                    IssueThumbnailView(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        imageUrl = uiState.issueInfoItem?.thumbnailUrl,
                        sponsorName = uiState.issueInfoItem?.sponsor?.broughtBy,
                        label = uiState.issueInfoItem?.countryLanguageTitle,
                        onThumbnailClick = { onAction(PublicationDetailsAction.OnIssueDownload(0)) }
                    )

                    // Picking a date sends OnIssueSelected with that date, which is the same
                    // action a latest-issue entry sends for its full issue. Info visibility is
                    // fixed to true on this screen rather than taken from uiState.
                    IssueControlsView(
                        modifier = Modifier.padding(top = 32.dp),
                        onDateSelected = { date ->
                            onAction(PublicationDetailsAction.OnIssueSelected(date = date))
                        },
                        onSubscribeChecked = {
                            onAction(PublicationDetailsAction.OnSubscriptionToggle)
                        },
                        onSupplementsChecked = {},
                        onProgressClick = { onAction(PublicationDetailsAction.OnIssueDownload(2, false)) },
                        onOrderClick = { onAction(PublicationDetailsAction.OnIssueDownload(0)) },
                        onInfoClick = { onAction(PublicationDetailsAction.OnListen) },
                        onPaymentOptionsClick = { onAction(PublicationDetailsAction.OnIssueDownload(2)) },
                        calendarItems = uiState.calendarItems,
                        currentIssue = uiState.currentIssue,
                        orderButtonType = uiState.orderButtonText,
                        isLoaded = uiState.isOrderButtonVisible,
                        isOrderButtonEnabled = uiState.isOrderButtonEnabled,
                        isAllPaymentOptionsVisible = uiState.isAllPaymentOptionsVisible,
                        isSubscriptionsChecked = uiState.isSubscriptionsChecked,
                        isSupplementVisible = uiState.isSupplementVisible,
                        isSupplementChecked = uiState.isSupplementChecked,
                        isSupplementEnabled = uiState.isSupplementEnabled,
                        downloadState = uiState.issueDownloadState,
                        isInfoVisible = true,
                    )
                }
                // With one fixed column, each cell is 188dp wide: 220dp minus 16dp content padding
                // on each side. The horizontal spacing never applies because no two cells share a
                // row.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(1),
                    modifier = Modifier.width(220.dp),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {

                    // The header is always a grid item, but its text fades in and out with
                    // latestIssues being non-empty. An empty list therefore leaves an empty slot
                    // above any retry button or placeholders.
                    item(span = { GridItemSpan(1) }) {
                        AnimatedVisibility(
                            visible = uiState.latestIssues.isNotEmpty(),
                            enter = fadeIn(),
                            exit = fadeOut(),
                            content = {
                                Text(
                                    text = stringResource(id = R.string.other_issues),
                                    color = MaterialTheme.colorScheme.onSecondary,
                                    style = MaterialTheme.typography.titleMedium,
                                )
                            }
                        )
                    }

                    // Keying by item.key lets the grid keep each entry's position and state when
                    // the list changes. Keys must therefore be unique within the grid.
                    items(
                        items = uiState.latestIssues,
                        key = { it.key }
                    ) {item ->
                        ValmeDexItemView(
                            item = item,
                            onFullIssueClicked = { onAction(PublicationDetailsAction.OnIssueSelected(date = it.date)) },
                            onDownloadClicked = { onAction(PublicationDetailsAction.OnLatestIssueDownload(item.date)) }
                        )
                    }

                    // Error is checked before loading, so when both flags are true only the retry
                    // button appears. Either trailing item comes after any issues already listed.
                    if (uiState.isLatestIssuesError) {
                        item {
                            // The retry button only sends OnLatestIssuesReload. It disappears only
                            // once the caller clears isLatestIssuesError in a new state.
                            RetryButton(
                                onClick = { onAction(PublicationDetailsAction.OnLatestIssuesReload) }
                            )
                        }
                    } else if (uiState.isLatestIssuesLoading) {
                        // While loading, exactly two placeholder cells are added.
                        items(2) {
                            // singleItemsLambda receives the grid item scope and the placeholder
                            // index, 0 or 1.
                            PublicationDetailsSingleComposables.singleItemsLambda(this, it)
                        }
                    }
                }
            }
        }
    )
}
