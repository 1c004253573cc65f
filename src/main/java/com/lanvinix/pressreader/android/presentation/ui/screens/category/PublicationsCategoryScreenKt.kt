/*
 * Shows a category's publications as a paged grid, with a filter header across the full width, one
 * card per item and a footer cell that shows progress or a retry button. A hot-spot button is
 * drawn over the grid when there is a status. Publications, hot-spot status and loading or error
 * state come from view-model flows, collected only while the lifecycle allows. Scrolling to the
 * end of the list asks for the next page through a derived state and a snapshot flow. A refresh
 * starts once for each view-model instance.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.category

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.evsanor.pressreader.android.catalog.R

import app.catalog.compose.CatalogFilterSection

import java.util.Date

import kotlinx.coroutines.flow.distinctUntilChanged

import app.publication.AuthoredItem
import app.publication.PublicationItem


import app.theme.ThemeSpacings
import androidx.compose.runtime.currentComposer

import app.catalog.ui.HotSpotButton
import app.catalog.ui.publicationGridItem
import app.catalog.ui.RetryButton
import app.catalog.ui.publicationGridItemProgress

@Composable
internal fun PublicationsCategoryScreen(
    modifier: Modifier = Modifier,
    viewModel: CategoryViewModel2,
    uiState: State<CategoryScreenState>
) {
    // Until the flow emits, the list is empty and its lastIndex is -1, which the load-more check
    // below guards against.
    val publications by viewModel.getCategoryPublications().collectAsStateWithLifecycle(emptyList())
    val hotSpotStatus by viewModel.hotSpotStatus.collectAsStateWithLifecycle(null)
    val publicationsContentState by viewModel.uiState.collectAsStateWithLifecycle()
    // The same column count sets both the grid columns and the header span, so the header always
    // fills one whole row.
    val publicationsColumnCount = integerResource(id = R.integer.publications_column_count)
    val gridState = rememberLazyGridState()
    // True once the last publication in the list is visible
    val shouldLoadMore = remember {
        // Grid indices count the header item first. With 20 publications (lastIndex 19), the check
        // is met once grid index 19, which is the 19th publication, is laid out.
        derivedStateOf {
            val lastVisibleItem = gridState.layoutInfo.visibleItemsInfo.lastOrNull()
            lastVisibleItem != null && publications.lastIndex != -1 && lastVisibleItem.index >= publications.lastIndex
        }
    }
    // Requests the next page when the grid has reached its end
    LaunchedEffect(shouldLoadMore.value) {
        snapshotFlow { shouldLoadMore.value }.distinctUntilChanged()
            .collect { isAtBottom ->
                if (isAtBottom) viewModel.loadPublicationsPage(publications.lastIndex)
            }
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.secondary),
        contentAlignment = Alignment.TopStart
    ) {
        // Theme spacing is used for both the padding around the content and the gaps between
        // cells.
        LazyVerticalGrid(
            columns = GridCells.Fixed(publicationsColumnCount),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(ThemeSpacings.INSTANCE.getSpacings(currentComposer, 0).medium),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacings.INSTANCE.getSpacings(currentComposer, 0).medium),
            horizontalArrangement = Arrangement.spacedBy(ThemeSpacings.INSTANCE.getSpacings(currentComposer, 0).medium)
        ) {
            // This spans every column so the filters sit above the cards; it renders nothing when
            // the state has no filters.
            item(
                span = { GridItemSpan(publicationsColumnCount) }
            ) {
                uiState.value.filters?.let {
                    CatalogFilterSection(
                        item = it,
                        onFilterOffset = { filter, point ->
                            viewModel.onAction(CategoryUiEvent.OnFilterClicked(filter, point))
                        },
                        contentPadding = PaddingValues(ThemeSpacings.INSTANCE.getSpacings(currentComposer, 0).large)
                    )
                }
            }
            // itemId is the stable key for each cell, so it must be unique across every loaded
            // page; Compose rejects duplicate keys in a lazy grid.
            items(
                items = publications,
                key = { it.itemId }
            ) { item ->
                when (item) {
                    is PublicationItem -> {
                        // Publication cards are tied to their cid and latest issue date, both for
                        // the download state and for the download event.
                        publicationGridItem(
                            imageUrl = item.imageUrl,
                            title = item.name,
                            subtitle = item.latestIssueDateFormatted,
                            onPublicationClicked = {
                                viewModel.onAction(CategoryUiEvent.OnPublicationClicked(item))
                            },
                            getOrCreatePublicationDownloadState = { cid: String, date: Date? ->
                                viewModel.getIssueState(cid, date)
                            },
                            onDownloadClick = {
                                viewModel.onAction(
                                    CategoryUiEvent.OnPublicationDownloadClicked(item.cid, item.latestIssueDate)
                                )
                            },
                            publicationId = item.cid,
                            date = item.latestIssueDate
                        )
                    }

                    is AuthoredItem -> {
                        // For authored items, the subtitle field is used as the image URL and the
                        // author as the subtitle. The download click does nothing, and no
                        // publication id or date is passed.
                        publicationGridItem(
                            imageUrl = item.subtitle,
                            title = item.name,
                            subtitle = item.author,
                            onPublicationClicked = {
                                viewModel.onAction(CategoryUiEvent.OnPublicationClicked(item))
                            },
                            getOrCreatePublicationDownloadState = { cid: String, date: Date? ->
                                viewModel.getIssueState(cid, date)
                            },
                            onDownloadClick = {}
                        )
                    }
                }
            }
            // This footer takes a single cell. Loading is checked before error, and when neither
            // is set the cell is empty.
            item {
                if (publicationsContentState.isLoading) {
                    publicationGridItemProgress()
                } else if (publicationsContentState.isError) {
                    // Retry passes publications.size as the offset, one more than the lastIndex
                    // used by scrolling: with 20 items, that is 20 against 19.
                    RetryButton(onClick = {
                        viewModel.loadMore(publications.size)
                    })
                }
            }
        }
        // Keyed on the view model, so this runs once per instance. Paged data is refreshed only if
        // the list is still empty when the effect starts.
        LaunchedEffect(viewModel) {
            // Initial load data
            viewModel.refreshCategory(shouldRefreshPagedData = publications.isEmpty())
        }
        // The button is placed after the grid inside the Box, so it is drawn on top at the bottom
        // end; it is shown only for a non-null status.
        hotSpotStatus?.let { status ->
            HotSpotButton(
                modifier = Modifier
                    .align(alignment = Alignment.BottomEnd)
                    .padding(ThemeSpacings.INSTANCE.getSpacings(currentComposer, 0).medium),
                status = status
            )
        }
    }
}
