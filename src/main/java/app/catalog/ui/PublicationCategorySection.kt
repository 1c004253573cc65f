/*
 * Renders one catalog category as an optional header with a title and a see-all link, followed by
 * a horizontal lazy row of items that asks for more content as the user scrolls. The items come
 * from publicationState and the trailing status cell from pagingState. Both are read as Compose
 * State, so the row recomposes when either changes. A derived flag compares the scroll position
 * with the last PagingItem. A launched effect turns each change of that flag to true into an
 * onReadyToLoadMore call, passing the current list size as the start index.
 */
package app.catalog.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.catalog.settings.CatalogSettingsItem
import app.publication.AuthoredItem
import app.publication.CategoryButtonItem
import app.publication.PublicationCategorySectionItem
import app.publication.PublicationItem as PublicationModel
import com.evsanor.pressreader.android.catalog.R
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import issue.DownloadState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.StateFlow
import paging.state.PagingState
import publications.CatalogListItem
import publications.PagingItem
import java.util.Date

/**
 * Loading is left to the caller: onReadyToLoadMore and onRetryClick both receive the category type
 * and the number of items already in the list, so a list of 20 items asks for data starting at
 * index 20.
 */
@Composable
fun PublicationCategorySection(
    category: PublicationCategorySectionItem,
    catalogSettings: CatalogSettingsItem,
    modifier: Modifier = Modifier,
    onReadyToLoadMore: (type: PublicationCategoryType, startIndex: Int) -> Unit,
    onRetryClick: (type: PublicationCategoryType, startIndex: Int) -> Unit,
    onItemClick: (item: CatalogListItem) -> Unit = {},
    onPublicationClick: (publication: PublicationModel) -> Unit = {},
    onCategoryClicked: (category: PublicationCategoryEntity) -> Unit,
    getOrCreatePublicationDownloadState: (cid: String, latestIssueDate: Date?) -> StateFlow<DownloadState>,
    publicationState: State<List<CatalogListItem>>,
    pagingState: State<PagingState>,
    showBadges: Boolean = false,
    showSeeAll: Boolean,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When the category has no title the whole header is skipped, including the see-all link,
        // so showSeeAll then has no effect.
        category.title?.let {
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The title and the see-all link sit in the same Box, one aligned to the start and
                // one to the end, sharing a vertical center; the Box overlays its children rather
                // than placing them side by side.
                Text(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = it,
                    color = MaterialTheme.colorScheme.onSecondary,
                    style = MaterialTheme.typography.titleMedium
                )
                if (showSeeAll) {
                    // The see-all link converts the section item itself to a category entity,
                    // while category buttons inside the row convert the button instead.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable { onCategoryClicked(category.toPublicationCategoryEntity()) },
                        text = stringResource(R.string.see_all),
                        color = MaterialTheme.colorScheme.onSecondary,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }

        // The state is held here and passed to the LazyRow, so the derived flag below can read
        // which items are currently laid out.
        val listState: LazyListState = rememberLazyListState()
        val shouldLoadMore = remember {
            // The flag recomputes whenever the visible items or publicationState's value change,
            // but its observers are notified only when the resulting Boolean flips.
            derivedStateOf {
                listState
                    .layoutInfo
                    .visibleItemsInfo
                    .lastOrNull()
                    ?.let { lastVisibleItem ->
                        // Load more once the last visible item reaches the last paging item
                        val lastPagingIndex = publicationState.value.filterIsInstance<PagingItem>().lastIndex
                        // The index of the last PagingItem among the filtered PagingItems is
                        // compared directly with the row index of the last visible item. For
                        // example, with 10 PagingItems lastPagingIndex is 9, and the flag turns
                        // true once the visible item at index 9 or beyond is laid out. A value of
                        // -1 means there are no PagingItems, and the flag stays false.
                        lastPagingIndex != -1 && lastVisibleItem.index >= lastPagingIndex
                    }
                    ?: false
            }
        }
        // Keying the effect on the flag's value restarts it on every flip, so each change to true,
        // including a true value on first composition, produces exactly one load request.
        LaunchedEffect(shouldLoadMore.value) {
            snapshotFlow { shouldLoadMore.value }
                .distinctUntilChanged()
                .collect { shouldLoad ->
                    if (shouldLoad) {
                        // The size counts every item in the list, not only PagingItems, and is
                        // used as the start index of the next page.
                        onReadyToLoadMore(category.type, publicationState.value.size)
                    }
                }
        }

        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // Each item's itemId is its key, so item state follows the item when new pages are
            // added; LazyRow requires these keys to be unique.
            items(
                items = publicationState.value,
                key = { item -> item.itemId }
            ) { item ->
                when (item) {
                    is PublicationModel -> PublicationItem(
                        onPublicationClicked = { onItemClick(item) },
                        onPublicationDownloadClicked = { onPublicationClick(item) },
                        getOrCreatePublicationDownloadState = getOrCreatePublicationDownloadState,
                        imageUrl = item.imageUrl,
                        title = item.name ?: item.displayName,
                        subtitle = item.latestIssueDateFormatted,
                        publicationId = item.cid,
                        date = item.latestIssueDate,
                        featured = showBadges,
                    )

                    is CategoryButtonItem -> CategoryButtonItem(
                        item = item
                    ) { categoryButton ->
                        onCategoryClicked(categoryButton.toPublicationCategoryEntity())
                    }

                    is AuthoredItem -> {
                        // Authored items have no download action.
                        PublicationItem(
                            onPublicationClicked = { onItemClick(item) },
                            onPublicationDownloadClicked = { },
                            getOrCreatePublicationDownloadState = getOrCreatePublicationDownloadState,
                            imageUrl = item.subtitle,
                            title = item.name,
                            subtitle = item.author
                        )
                    }
                }
            }

            // A single trailing cell is always added after the items, and the order of the checks
            // below decides what it shows.
            item {
                // Add a loading or retry item at the end of the list
                when {
                    // An empty list shows the placeholder row before anything else, even while
                    // loading or after an error.
                    publicationState.value.isEmpty() -> CategoryProgressPlaceholder(
                        count = catalogSettings.placeholderItemCount
                    )

                    // A loading state takes priority over an error state; when neither applies,
                    // the cell stays empty.
                    pagingState.value.isLoading -> CategoryPlaceholderItem()
                    // Retry passes the same start index that a load-more request would, the
                    // current list size.
                    pagingState.value.isError -> RetryButton(
                        onClick = {
                            onRetryClick(category.type, publicationState.value.size)
                        }
                    )
                }
            }
        }
    }
}
