/*
 * Renders the publication details screen for a wide tablet layout: a top bar, then a row with a
 * flexible-width cover thumbnail on the left and a fixed 440 dp, two-column grid on the right. It
 * keeps no state of its own. Everything drawn is read from the PublicationDetailsUiState passed
 * in, and every gesture becomes a PublicationDetailsAction handed to onAction, so the caller owns
 * both the state and its handling. The grid shows the issue controls across both columns, then one
 * cell per latest issue, then either a retry cell or two placeholder cells, depending on the
 * latest-issues flags.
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.lanvinix.pressreader.android.presentation.ui.screens.details.PublicationDetailsAction
import com.lanvinix.pressreader.android.presentation.ui.screens.details.PublicationDetailsUiState
import app.catalog.ui.RetryButton
import androidx.compose.foundation.lazy.grid.items

/**
 * The opt-in is needed because TopAppBar and TopAppBarDefaults are marked experimental in Material
 * 3, and the compiler flags their use without it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PublicationDetailsDoubleColumnTabletScreen(
    uiState: PublicationDetailsUiState,
    onAction: (PublicationDetailsAction) -> Unit,
) {
    // The secondary colour is set on the Scaffold, on the app bar container in both its resting
    // and scrolled colours, and on the content row, so the whole screen shares one background.
    Scaffold(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.secondary),
        topBar = {
            TopAppBar(
                title = {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // Each argument is reached through a null-safe chain, so while
                        // issueInfoItem or any nested part is null, the view gets null for that
                        // argument. The light and dark logos come from colorImage and whiteImage,
                        // and the slug is used as the title text.
                        IssueTitleView(
                            lightLogoUrl = uiState.issueInfoItem?.newspaper?.mastheads?.colorImage,
                            darkLogoUrl = uiState.issueInfoItem?.newspaper?.mastheads?.whiteImage,
                            title = uiState.issueInfoItem?.newspaper?.slug,
                        )
                        // Right-aligned follow button overlays the title
                        if (uiState.isFollowingEnabled) {
                            // This is drawn only when isFollowingEnabled is true. align(CenterEnd)
                            // places it at the right edge of the full-width Box, over the title,
                            // inset by 16 dp.
                            IssueFollowButton(
                                modifier =
                                    Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(end = 16.dp),
                                following = uiState.isFollowing,
                            ) {
                                // The trailing lambda is the click handler. It sends a toggle
                                // rather than an explicit on or off value, so the receiver must
                                // flip the current isFollowing itself.
                                onAction(PublicationDetailsAction.OnFollowToggle)
                            }
                        }
                    }
                },
                modifier = Modifier.shadow(4.dp),
                navigationIcon = {
                    IconButton(
                        onClick = { onAction(PublicationDetailsAction.OnNavigateBack) },
                    ) {
                        // The icon content comes from a lambda held by
                        // PublicationDetailsDoubleComposables, while the enclosing IconButton
                        // handles the click and sends OnNavigateBack.
                        PublicationDetailsDoubleComposables.backIconLambda()
                    }
                },
                colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.secondary,
                        scrolledContainerColor = MaterialTheme.colorScheme.secondary,
                        titleContentColor = MaterialTheme.colorScheme.onSecondary,
                    ),
            )
        },
        content = { contentPadding ->
            Row(
                modifier =
                    Modifier
                        .padding(contentPadding)
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.secondary),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives this box all the width left after the fixed 440 dp grid. With
                // no horizontal content padding, a 1280 dp wide screen gives it 840 dp, and the 32
                // dp padding on each side leaves 776 dp for the thumbnail.
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(32.dp),
                ) {
                    // Tapping the thumbnail sends OnIssueDownload with action 0, the same value
                    // the order button sends below, so the receiver cannot tell the two gestures
                    // apart.
                    IssueThumbnailView(
                        modifier = Modifier.fillMaxHeight(),
                        imageUrl = uiState.issueInfoItem?.thumbnailUrl,
                        sponsorName = uiState.issueInfoItem?.sponsor?.broughtBy,
                        label = uiState.issueInfoItem?.countryLanguageTitle,
                        onThumbnailClick = {
                            onAction(PublicationDetailsAction.OnIssueDownload(action = 0))
                        },
                    )
                }
                // The 440 dp width includes the 16 dp horizontal padding, and contentPadding
                // removes another 16 dp per side, leaving 376 dp. After the 16 dp gap between
                // columns, each column is 180 dp wide.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.width(440.dp).padding(horizontal = 16.dp),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Spanning both columns keeps the controls and the heading at full grid width
                    // above the issue cells.
                    item(
                        span = { GridItemSpan(2) },
                    ) {
                        Column(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // Each callback maps straight to an action. A date pick sends
                            // OnIssueSelected, the subscribe toggle sends OnSubscriptionToggle,
                            // and info sends OnListen. Progress and payment options both send
                            // OnIssueDownload with action 2; only progress also passes openOnReady
                            // = false, while the other leaves the default. isLoaded is fed from
                            // isOrderButtonVisible, and isInfoVisible is fixed to true.
                            IssueControlsView(
                                onDateSelected = { date ->
                                    onAction(
                                        PublicationDetailsAction.OnIssueSelected(date = date),
                                    )
                                },
                                onSubscribeChecked = {
                                    onAction(PublicationDetailsAction.OnSubscriptionToggle)
                                },
                                onSupplementsChecked = {},
                                onProgressClick = {
                                    onAction(
                                        PublicationDetailsAction.OnIssueDownload(
                                            action = 2,
                                            openOnReady =
                                                false,
                                        ),
                                    )
                                },
                                onOrderClick = {
                                    onAction(
                                        PublicationDetailsAction.OnIssueDownload(
                                            action = 0,
                                        ),
                                    )
                                },
                                onInfoClick = {
                                    onAction(PublicationDetailsAction.OnListen)
                                },
                                onPaymentOptionsClick = {
                                    onAction(
                                        PublicationDetailsAction.OnIssueDownload(
                                            action = 2,
                                        ),
                                    )
                                },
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
                            // The heading fades in when the first latest issue arrives and fades
                            // out when the list becomes empty. Because it sits in the same
                            // full-span item as the controls, it always appears directly above the
                            // issue cells.
                            AnimatedVisibility(
                                visible = uiState.latestIssues.isNotEmpty(),
                                enter = fadeIn(),
                                exit = fadeOut(),
                            ) {
                                // this is the AnimatedVisibilityScope, passed explicitly because
                                // the shared lambda takes the scope as a parameter.
                                PublicationDetailsDoubleComposables.otherIssuesTitleLambda(this)
                            }
                        }
                    }
                    // Keying cells by item.key lets the grid keep each cell's state and position
                    // across recompositions when issues are added or reordered. Keys must be
                    // unique within the list, or LazyVerticalGrid throws. A full-issue click uses
                    // the date from the item passed to the callback, while a download uses the
                    // outer item's date.
                    items(
                        items = uiState.latestIssues,
                        key = { item -> item.key },
                    ) { item ->
                        ValmeDexItemView(
                            item = item,
                            onFullIssueClicked = { fullIssueItem ->
                                onAction(
                                    PublicationDetailsAction.OnIssueSelected(
                                        date = fullIssueItem.date,
                                    ),
                                )
                            },
                            onDownloadClicked = {
                                onAction(
                                    PublicationDetailsAction.OnLatestIssueDownload(
                                        date = item.date,
                                    ),
                                )
                            },
                        )
                    }
                    // The error flag takes precedence over loading, so if both are true only the
                    // retry cell is shown. Either branch adds its cells after any issues already
                    // listed.
                    if (uiState.isLatestIssuesError) {
                        // No span is given, so the retry button fills a single column cell, not
                        // the full row.
                        item {
                            RetryButton(
                                onClick = { onAction(PublicationDetailsAction.OnLatestIssuesReload) },
                            )
                        }
                    } else if (uiState.isLatestIssuesLoading) {
                        // Two placeholder cells fill exactly one row of the two-column grid, and
                        // it is the cell index, 0 or 1.
                        items(2) {
                            // this is the LazyGridItemScope of the cell, passed along with the
                            // index to the shared placeholder lambda.
                            PublicationDetailsDoubleComposables.itemsLambda(this, it)
                        }
                    }
                }
            }
        },
    )
}
