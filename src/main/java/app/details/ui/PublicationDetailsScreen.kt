/*
 * Renders a publication's details as a single-column phone layout: a collapsing large top app bar
 * with masthead, an optional follow toggle, and back and listen buttons, above a lazy grid. The
 * grid's first full-width cell holds the issue thumbnail, the language title, the issue controls
 * and the other-issues heading. After it come one cell per latest issue and then either a retry
 * button or shimmer placeholders. Data is read only from PublicationDetailsUiState, and user
 * interactions are sent upward as PublicationDetailsAction values through onAction. The screen
 * keeps only UI-local state, the app bar's collapse and the grid's scroll, and the grid's
 * scrolling drives the bar's collapse.
 */
package app.details.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.catalog.ui.RetryButton
import ui.shimmerEffect
import com.lanvinix.pressreader.android.presentation.ui.screens.details.PublicationDetailsAction
import com.lanvinix.pressreader.android.presentation.ui.screens.details.PublicationDetailsUiState
import com.evsanor.pressreader.android.catalog.R
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because LargeTopAppBar and the top app bar scroll behavior are experimental
 * Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PublicationDetailsSingleColumnMobileScreen(
    uiState: PublicationDetailsUiState,
    onAction: (PublicationDetailsAction) -> Unit
) {
    // One state object is shared by the scroll behavior and the follow-button check, so both read
    // the same collapse progress.
    val topAppBarState = rememberTopAppBarState()
    // With exit-until-collapsed, the large bar shrinks to its collapsed height as the content
    // scrolls up and expands again only when the content is back at its top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        topAppBarState
    )

    // derivedStateOf makes readers recompose only when the boolean flips, not on every collapse
    // step. A fraction of 0f gives true, and anything above it, such as 0.01f, gives false, so the
    // button shows only while the bar is fully expanded.
    val followButtonVisible by remember {
        derivedStateOf { topAppBarState.collapsedFraction == 0f }
    }

    // This scope is tied to this composition and is cancelled when the screen leaves it. It lets
    // the non-suspending date callback start the suspending scrollToItem.
    val coroutineScope = rememberCoroutineScope()
    // The column count from resources is used for the grid's fixed columns, for the header's span
    // and for the number of shimmer placeholders, so these always agree.
    val columns = integerResource(id = R.integer.publications_column_count)

    // nestedScroll on the Scaffold routes the grid's scroll deltas through the scroll behavior,
    // which is what makes the top bar collapse and expand with the list.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .background(MaterialTheme.colorScheme.secondary),
        topBar = {
            LargeTopAppBar(
                title = {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Each value is reached through a null-safe chain, so a missing
                        // issueInfoItem, newspaper or mastheads passes null rather than failing.
                        IssueTitleView(
                            lightLogoUrl = uiState.issueInfoItem?.newspaper?.mastheads?.colorImage,
                            darkLogoUrl = uiState.issueInfoItem?.newspaper?.mastheads?.whiteImage,
                            title = uiState.issueInfoItem?.newspaper?.slug
                        )
                        // The follow button needs both the state flag and a fully expanded bar, so
                        // it disappears as soon as collapsing starts.
                        if (uiState.isFollowingEnabled && followButtonVisible) {
                            IssueFollowButton(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(end = 16.dp),
                                following = uiState.isFollowing,
                                onFollowAction = {
                                    onAction(PublicationDetailsAction.OnFollowToggle)
                                }
                            )
                        }
                    }

                },
                navigationIcon = {
                    IconButton(onClick = {
                        onAction(PublicationDetailsAction.OnNavigateBack)
                    }) {
                        ComposableSingletons.backIconLambda()
                    }
                },

                actions = {
                    IconButton(onClick = {
                        onAction(PublicationDetailsAction.OnListen)
                    }) {
                        IssueComposables.listenIconLambda()
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.secondary,
                    scrolledContainerColor = MaterialTheme.colorScheme.secondary,
                    titleContentColor = MaterialTheme.colorScheme.onSecondary
                ),
                scrollBehavior = scrollBehavior
            )
        }
    ) { contentPadding ->

        val gridState = rememberLazyGridState()

        // The Scaffold's content padding is applied here so the grid starts below the top app bar
        // instead of under it.
        Box(
            modifier = Modifier.padding(contentPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Cell gaps and the outer padding are both 16 dp, so item edges and gaps line up
            // evenly.
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.secondary)
                    .fillMaxSize(),
                state = gridState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Spanning all columns makes the header fill a whole row whatever the column
                // count, which keeps the issue cells starting on a new row.
                item(span = { GridItemSpan(columns) }) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Tapping the thumbnail sends OnIssueDownload(0), the same action as the
                        // title text and the order button below.
                        IssueThumbnailView(
                            modifier = Modifier
                                .width(200.dp)
                                .height(300.dp),
                            imageUrl = uiState.issueInfoItem?.thumbnailUrl,
                            sponsorName = uiState.issueInfoItem?.sponsor?.broughtBy,
                            onThumbnailClick = {
                                onAction(PublicationDetailsAction.OnIssueDownload(0))
                            }
                        )

                        // The title, and its click handler with its remembered interaction source,
                        // exist only while countryLanguageTitle is non-null.
                        uiState.issueInfoItem?.countryLanguageTitle?.let { countryTitleText ->
                            Text(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .clickable(
                                        indication = ripple(bounded = true),
                                        interactionSource = remember { MutableInteractionSource() },
                                        onClick = {
                                            onAction(PublicationDetailsAction.OnIssueDownload(0))
                                        }
                                    ),
                                text = countryTitleText,
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSecondary
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // isLoaded receives isOrderButtonVisible. The progress click sends
                        // OnIssueDownload with 2 and false, and the payment options click sends 2
                        // with the default second argument.
                        IssueControlsView(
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
                            onDateSelected = { date ->
                                onAction(PublicationDetailsAction.OnIssueSelected(date = date))
                                // user selected new date from calendar, we must scroll lazy grid to start
                                coroutineScope.launch {
                                    // Index 0 is the full-width header, so this jumps back to the
                                    // start without animation after a new date is chosen.
                                    gridState.scrollToItem(0)
                                }
                            },
                            onSubscribeChecked = {
                                onAction(PublicationDetailsAction.OnSubscriptionToggle)
                            },
                            onSupplementsChecked = {
                                /* not implemented now*/
                            },
                            onProgressClick = {
                                onAction(PublicationDetailsAction.OnIssueDownload(2, false))
                            },
                            onOrderClick = {
                                onAction(PublicationDetailsAction.OnIssueDownload(0))
                            },
                            onPaymentOptionsClick = {
                                onAction(PublicationDetailsAction.OnIssueDownload(2))
                            }
                        )
                        // The heading fades in or out with whether latestIssues has entries, so an
                        // empty list shows no heading.
                        AnimatedVisibility(
                            visible = uiState.latestIssues.isNotEmpty(),
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            Text(
                                modifier = Modifier.padding(
                                    vertical = 16.dp
                                ),
                                text = stringResource(R.string.other_issues),
                                color = MaterialTheme.colorScheme.onSecondary,
                                style = MaterialTheme.typography.headlineSmall,
                                fontWeight = FontWeight.Bold
                            )
                        }

                    }
                }
                // Keying by issue.key keeps each cell's identity and state when the list changes.
                // LazyVerticalGrid requires these keys to be unique, and duplicates make it throw.
                items(
                    items = uiState.latestIssues,
                    key = { issue ->
                        issue.key
                    }
                ) { listItem ->
                    ValmeDexItemView(
                        item = listItem,
                        onFullIssueClicked = { issue ->
                            onAction(PublicationDetailsAction.OnIssueSelected(date = issue.date))
                        },
                        onDownloadClicked = {
                            onAction(PublicationDetailsAction.OnLatestIssueDownload(listItem.date))
                        }
                    )
                }

                // The error branch is checked first, so when both flags are true only the retry
                // button shows. The retry button takes a single cell, not a full row.
                if (uiState.isLatestIssuesError) {
                    item {
                        RetryButton(
                            onClick = {
                                onAction(PublicationDetailsAction.OnLatestIssuesReload)
                            }
                        )
                    }
                } else if (uiState.isLatestIssuesLoading) {
                    // One placeholder per column fills exactly one row. For example, a column
                    // count of 2 gives two shimmer cells side by side.
                    items(
                        count = columns
                    ) {
                        // The 200 to 300 ratio matches the header thumbnail's 200 by 300 dp size.
                        // Each placeholder is as wide as its cell and 1.5 times as tall.
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .aspectRatio(200f / 300f)
                                .shimmerEffect()
                        ) {
                            // The Spacer gives the Box content that fills its bounds, so the
                            // shimmer covers the whole placeholder.
                            Spacer(
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }
                }
            }
        }
    }
}
