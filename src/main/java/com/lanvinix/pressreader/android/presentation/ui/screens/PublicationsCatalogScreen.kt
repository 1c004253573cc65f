/*
 * Draws the publications catalog as a stateless screen: everything it shows comes from uiState and
 * filtersState, and every user gesture goes out as a CatalogEvent through onAction. A search bar
 * sits above a vertical list of category rows and filter rows, with a placeholder shown until
 * categories exist. Each category row pulls its own publications and paging state from the
 * supplied functions. A hot spot button and a sliding filter panel are stacked over the list in
 * the same Box.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

import com.evsanor.pressreader.android.catalog.R
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType

import app.theme.ThemeSpacings
import app.catalog.ui.PublicationCategorySection
import app.catalog.ui.CategoryProgressPlaceholder
import app.catalog.ui.HotSpotButton
import app.catalog.compose.CatalogSearchView
import app.catalog.compose.CatalogFiltersView
import app.catalog.compose.CatalogFilterSection
import androidx.compose.runtime.currentComposer
import issue.DownloadState
import paging.state.PagingState
import publications.CatalogListItem
import app.publication.PublicationCategorySectionItem
import catalogfilter.CatalogFilterSectionItem
import ui.catalog.CatalogFilterState
import ui.catalog.PublicationsCatalogUiState

/**
 * Holds no state of its own, so what appears only changes when the caller passes new uiState or
 * filtersState; the three getter functions supply per-category data that is collected inside each
 * list item.
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
fun PublicationsCatalogScreen(
    modifier: Modifier = Modifier,
    uiState: PublicationsCatalogUiState,
    filtersState: CatalogFilterState,
    onAction: (CatalogEvent) -> Unit,
    getCategory: (PublicationCategoryType) -> Flow<List<CatalogListItem>>,
    getOrCreatePagingState: (PublicationCategoryType) -> StateFlow<PagingState>,
    getOrCreatePublicationDownloadState: (String, Date?) -> StateFlow<DownloadState>
) {
    // Box stacks its children in order, so the Column is drawn first, the hot spot button over it,
    // and the filter panel over both.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.secondary)
    ) {
        // The caller's modifier is applied to this Column, not to the outer Box, which always
        // fills the screen with the secondary color.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.secondary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(42.dp))

            CatalogSearchView(
                modifier = Modifier.padding(ThemeSpacings.INSTANCE.getSpacings(currentComposer, 0).medium),
                onSearchClicked = {
                    onAction(
                        CatalogEvent.OnSearchClicked
                    )
                }
            )

            // An empty category list is treated as still loading; the placeholder draws
            // placeholderItemCount rows, the same setting that later gates showSeeAll.
            if (uiState.categories.isEmpty()) {
                CategoryProgressPlaceholder(
                    count = uiState.catalogSettings.placeholderItemCount
                )
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(
                        dimensionResource(R.dimen.publications_section_spacing)
                    )
                ) {
                    // With key null, items are identified by position, so inserting or removing a
                    // category shifts the saved state of the items after it.
                    items(
                        count = uiState.categories.size,
                        key = null,
                        contentType = { null }
                    ) { index ->
                        val listItem = uiState.categories[index]
                        // Only section items and filter items draw anything; any other
                        // CatalogListItem type gets an empty slot in the list.
                        when (listItem) {
                            is PublicationCategorySectionItem -> {
                                // The list starts as emptyList until the flow emits, so on first
                                // display showSeeAll is false and the section receives no
                                // publications.
                                val category = getCategory(listItem.type)
                                    .collectAsStateWithLifecycle(initialValue = emptyList())

                                // No initial value is passed here because a StateFlow already
                                // holds a current value.
                                val paging = getOrCreatePagingState(listItem.type)
                                    .collectAsStateWithLifecycle()

                                // showSeeAll needs more entities than placeholderItemCount and a
                                // type other than CategoryButtons. With placeholderItemCount 6, a
                                // list of 7 shows it and a list of 6 does not. Reaching the row's
                                // end raises OnLoadMore and a retry raises OnReload, both with
                                // the offset the section reports.
                                PublicationCategorySection(
                                    category = listItem,
                                    catalogSettings = uiState.catalogSettings,
                                    onReadyToLoadMore = { categoryType, offset ->
                                        onAction(
                                            CatalogEvent.OnLoadMore(
                                                category = categoryType,
                                                index = offset
                                            )
                                        )
                                    },
                                    onRetryClick = { categoryType, offset ->
                                        onAction(
                                            CatalogEvent.OnReload(
                                                category = categoryType,
                                                index = offset
                                            )
                                        )
                                    },
                                    onItemClick = { item ->
                                        onAction(
                                            CatalogEvent.OnPublicationClicked(
                                                item
                                            )
                                        )
                                    },
                                    onPublicationClick = { item ->
                                        item.latestIssueDate?.let {
                                            // Publications without a latestIssueDate produce no
                                            // event, so tapping them does nothing.
                                            onAction(
                                                CatalogEvent.OnPublicationDownloadClicked(
                                                    cid = item.cid,
                                                    date = it
                                                )
                                            )
                                        }
                                    },
                                    onCategoryClicked = { category ->
                                        onAction(
                                            CatalogEvent.OnCategoryClicked(
                                                category
                                            )
                                        )
                                    },
                                    getOrCreatePublicationDownloadState = { cid, issueDate ->
                                        getOrCreatePublicationDownloadState(cid, issueDate)
                                    },
                                    publicationState = category,
                                    pagingState = paging,
                                    showBadges = listItem.isRecommended,
                                    showSeeAll = listItem.type !is PublicationCategoryType.CategoryButtons
                                            && (uiState.catalogSettings.placeholderItemCount < category.value.size)
                                )

                                // The key is the State holder returned above, which stays the same
                                // across recompositions, so this does not rerun when the list
                                // changes. It runs each time the item enters composition, such as
                                // when scrolled back into view, and asks for the category to be
                                // initialised only if the list is empty at that moment.
                                LaunchedEffect(category) {
                                    if (category.value.isEmpty()) {
                                        // If the category is still empty, this fires again every
                                        // time the row re-enters the screen.
                                        onAction(CatalogEvent.OnInitCategory(listItem.type))
                                    }
                                }
                            }

                            is CatalogFilterSectionItem -> {
                                // Filter rows pass both the chosen filter and an offset; the panel
                                // below takes its position from filtersState.offset, so the two
                                // only line up if the caller copies the value across.
                                CatalogFilterSection(
                                    item = listItem,
                                    onFilterOffset = { filter, offset ->
                                        onAction(
                                            CatalogEvent.OnFilterClicked(
                                                filter,
                                                offset
                                            )
                                        )
                                    }
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        // The button appears only while hotSpotStatus is non-null and sits 16dp from the
        // bottom-right corner, over the list.
        uiState.hotSpotStatus?.let { status ->
            HotSpotButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp),
                status = status
            )
        }

        // The lambda { it } sets the slide offset to the panel's full height, so it enters from
        // just below its own bounds and moves up over 300 ms; exit reverses that path.
        AnimatedVisibility(
            visible = filtersState.isVisible,
            enter = slideInVertically(animationSpec = tween(durationMillis = 300)) { it },
            exit = slideOutVertically(animationSpec = tween(durationMillis = 300)) { it }
        ) {
            // If the panel is visible but topLevelFilter is null, the animated container shows
            // nothing.
            filtersState.topLevelFilter?.let { instance ->
                CatalogFiltersView(
                    topLevelFilter = instance,
                    position = filtersState.offset,
                    onFilterClicked = { filter ->
                        onAction(CatalogEvent.OnCategoryClicked(categoryEntity = filter.toPublicationCategoryEntity()))
                    },
                    onClose = { onAction(CatalogEvent.OnFiltersClosed) }
                )

            }
        }
    }
}
