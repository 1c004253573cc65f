/*
 * Renders the books catalog: it collects the view model's UI state with lifecycle awareness and
 * shows a loading placeholder until any sections exist, then lists each category section lazily.
 * Every category item collects its own book list and paging state from the view model and forwards
 * paging, retry, item and category clicks back to it. A category with no books asks the view model
 * to select it when its list item first appears. A hot-zone button is layered over the content
 * whenever the state carries a status.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.books

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evsanor.pressreader.android.catalog.R
import app.theme.ThemeSpacings
import app.catalog.ui.HotSpotButton
import app.catalog.ui.CategoryProgressPlaceholder
import androidx.compose.runtime.currentComposer
import app.catalog.ui.PublicationCategorySection
import app.catalog.ui.catalogAppBar
import app.publication.AuthoredItem
import app.publication.PublicationCategorySectionItem
import issue.DownloadState
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The caller supplies the view model and navigation callbacks, and the search icon in the app bar
 * is wired to onMenuClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BooksScreen(
    modifier: Modifier = Modifier,
    viewModel: BooksCatalogViewModel,
    onBackClick: () -> Unit,
    onMenuClick: () -> Unit
) {
    // The same scroll behavior goes to the app bar and to the Scaffold's nested scroll connection,
    // so the bar can react to content scrolling while staying pinned in place.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Until the flow emits, a default BooksCatalogState is shown, and collection pauses while the
    // lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle(initialValue = BooksCatalogState())

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            catalogAppBar(
                scrollBehaviour = scrollBehavior,
                title = stringResource(R.string.books),
                onBackClick = onBackClick,
                onSearchClick = onMenuClick
            )
        },
    ) { contentPadding ->

        Box(
            modifier = modifier
                .padding(contentPadding)
                .background(MaterialTheme.colorScheme.secondary)
        ) {
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.secondary),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // An empty section list, including the one in the initial default state, shows
                // placeholders instead of the list, with their number taken from the visibility
                // settings.
                if (state.sections.isEmpty()) {
                    CategoryProgressPlaceholder(count = state.visibility.placeholderItemCount)
                } else {
                    // Sections are separated by a fixed gap from the publications_section_spacing
                    // dimension resource.
                    LazyColumn(
                        verticalArrangement = Arrangement.spacedBy(
                            dimensionResource(id = R.dimen.publications_section_spacing)
                        )
                    ) {
                        // No key is given, so items are tracked by position, and the constant null
                        // content type lets Compose reuse any item slot for any section.
                        items(
                            items = state.sections,
                            contentType = { null }
                        ) { section ->
                            when (section) {
                                is PublicationCategorySectionItem -> {

                                    // The list starts empty until the flow emits, and that value
                                    // feeds both the See All decision and the first-load check
                                    // below.
                                    val visibleBooks = viewModel.observeBooks(section.type)
                                        .collectAsStateWithLifecycle(initialValue = emptyList())

                                    // No initial value is passed, so getCategoryState must return
                                    // a StateFlow whose current value is used directly.
                                    val catalogState = viewModel.getCategoryState(section.type)
                                        .collectAsStateWithLifecycle()

                                    // showSeeAll is true only when more books are loaded than
                                    // placeholderItemCount. For example, a count of 6 with 8
                                    // books gives true, and 6 with 6 gives false. The paging and
                                    // retry callbacks ignore their second argument and act on the
                                    // category alone.
                                    PublicationCategorySection(
                                        category = section,
                                        catalogSettings = state.visibility,
                                        onReadyToLoadMore = { categoryType, _ ->
                                            viewModel.loadCategoryBooks(categoryType)
                                        },
                                        onRetryClick = { categoryType, _ ->
                                            viewModel.refreshCategory(categoryType)
                                        },
                                        onItemClick = {
                                            viewModel.dispatch(BooksAction.OnBookClicked(it as AuthoredItem))
                                        },
                                        onCategoryClicked = {
                                            viewModel.dispatch(BooksAction.OnCategoryClicked(it))
                                        },
                                        // Books always report the same fixed download state
                                        getOrCreatePublicationDownloadState = { cid: String, date: Date? ->
                                            MutableStateFlow(DownloadState.None)
                                        },
                                        publicationState = visibleBooks,
                                        pagingState = catalogState,
                                        showSeeAll = state.visibility.placeholderItemCount < visibleBooks.value.size
                                    )

                                    // Keyed only on the view model, the effect runs when the item
                                    // enters composition. Since lazy items leave composition when
                                    // scrolled away, it runs again when the item returns, but it
                                    // only acts if the book list is still empty at that moment.
                                    LaunchedEffect(
                                        key1 = viewModel,
                                        block = {
                                            if (visibleBooks.value.isEmpty()) {
                                                // Selecting the category is how an empty section
                                                // asks the view model for its first books.
                                                viewModel.selectCategory(section.type)
                                            }
                                        }
                                    )

                                }

                                else -> Unit
                            }
                        }
                    }
                }
            }

            // A null status hides the button. Because it is declared after the Column inside the
            // Box, it draws on top of the list, in the bottom-end corner with medium theme
            // spacing.
            state.hotZoneStatus?.let { status ->
                HotSpotButton(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(ThemeSpacings.INSTANCE.getSpacings(currentComposer, 0).medium),
                    status = status
                )
            }
        }
    }
}
