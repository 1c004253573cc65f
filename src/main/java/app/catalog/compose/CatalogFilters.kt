/*
 * Shows the entries of one top-level catalog filter either as a full-screen panel with a title bar
 * or as a fixed-size popup placed under the filter button. A full-size Box underneath calls
 * onClose when tapped. The Column inside picks its layout from isOpen. The entries sit in a
 * LazyColumn keyed by id, and the filter's type picks the row composable for each entry. Every row
 * passes the tapped item on to onFilterClicked.
 */
package app.catalog.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import catalogfilter.CatalogFilterItem
import catalogfilter.CatalogTopLevelFilterItem
import catalogfilter.CategoryFilterType
import com.evsanor.pressreader.android.catalog.R
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import graphics.BlockRenderer
import ui.IconColors
import ui.thenIf

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CatalogFiltersView(topLevelFilter : CatalogTopLevelFilterItem,
                       position : Offset,
                       modifier: Modifier = Modifier,
                       onFilterClicked: (CatalogFilterItem) -> Unit,
                       onClose: () -> Unit) {
    // isOpen starts from GlobalConfiguration.isTablet() and is never reassigned in this function,
    // so it stays fixed for the composition: true gives the popup layout, false the full-screen
    // panel.
    var isOpen by remember { mutableStateOf(GlobalConfiguration.isTablet()) }
    // The filter button's height, used only to push the popup down below the button.
    val height = dimensionResource(R.dimen.publication_filter_button_height)
    val popupHeight = dimensionResource(R.dimen.publication_filter_popup_height)
    val popupWidth = dimensionResource(R.dimen.publication_filter_popup_width)
    val isGroupedList = topLevelFilter.type == CategoryFilterType.GroupedKind
    // Grouped lists put 16 dp between rows; every other type packs rows with no gap.
    val gap: Dp = if (isGroupedList) { 16.dp }  else { 0.dp }

    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(onClick = onClose),
        contentAlignment = Alignment.TopStart
    ) {
        // The first two thenIf calls get opposite conditions on isOpen, choosing full-screen size
        // or the popupWidth by popupHeight box; only the popup case also gets an offset.
        Column(
            modifier = Modifier
                .thenIf(!isOpen) {
                    fillMaxSize()
                }
                .thenIf(isOpen) {
                    size(popupWidth, popupHeight)
                }
                .thenIf(isOpen) {
                    // popup is placed right below the filter button
                    offset {
                        // position is in pixels, so it is turned into Dp to add the button height
                        // in Dp and then rounded back to pixels. For example, at density 2 with
                        // position (100, 200) px and a 48 dp button, y becomes 100 dp + 48 dp =
                        // 148 dp = 296 px, while x stays 100 px.
                        IntOffset(
                            x = position.x.toDp().roundToPx(),
                            y = position.y.toDp().plus(height).roundToPx(),
                        )
                    }
                }
                .background(MaterialTheme.colorScheme.secondary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title bar, with its close button, and the divider are drawn only in full-screen
            // mode; the popup shows the list alone.
            if (!isOpen) {
                TopAppBar(
                    title = {
                        Text(
                            text = topLevelFilter.title,
                            style = MaterialTheme.typography.titleLarge
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onClose) {
                            BlockRenderer.closeIcon.render()
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = IconColors.containerColor(),
                        titleContentColor = MaterialTheme.colorScheme.onSecondary,
                    ),
                )
                VerticalDivider(
                    modifier = Modifier.height(12.dp)
                )
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(gap)
            ) {
                // Items that are not CatalogFilterItem are dropped. Ids must be unique, because
                // LazyColumn rejects duplicate keys. Every row shares the same null content type.
                items(
                    items = topLevelFilter.items.filterIsInstance<CatalogFilterItem>(),
                    key = { item -> item.id },
                    contentType = { _ -> null },
                ) { item ->
                    when (topLevelFilter.type) {
                        // ExpandedKind rows use the country item, FlatKind rows use the language
                        // item, and any other type, GroupedKind included, falls through to the
                        // category item.
                        CategoryFilterType.ExpandedKind ->
                            CatalogCountryFilterItem(item, onFilterClicked = {
                                onFilterClicked(it)
                            })

                        CategoryFilterType.FlatKind ->
                            CatalogLanguageFilterItem(item, onFilterClicked = {
                                onFilterClicked(it)
                            })

                        else ->
                            CatalogCategoryFilterItem(item, onFilterClicked = {
                                onFilterClicked(it)
                            })
                    }
                }
            }
        }
    }
}
