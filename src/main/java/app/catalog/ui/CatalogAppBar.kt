/*
 * Draws a top app bar with the caller's title and back and search buttons, using the secondary
 * color whether or not content has scrolled. The caller's scroll behaviour drives both the bar's
 * own scroll handling and a shadow that appears once content has moved.
 */
package app.catalog.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun catalogAppBar(
    scrollBehaviour: TopAppBarScrollBehavior,
    title: String,
    onSearchClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // The offset is read from scroll state, so this recomposes as content scrolls. Only an offset
    // of exactly 0f gives no shadow; any other value, such as -12f, gives 4dp.
    val shadowDp = if (scrollBehaviour.state.contentOffset == 0f) {
        0.dp
    } else {
        4.dp
    }

    // The container and scrolled container colors are the same, so the shadow is the only visible
    // sign that content has scrolled under the bar.
    TopAppBar(
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge,
            )
        },
        modifier = Modifier.shadow(elevation = shadowDp),
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The content description gives screen readers a label for the back button, which
                // has only an icon.
                Icon(
                    painter = CatalogIcons.nav_arrow_back(),
                    contentDescription = "Back",
                )
            }
        },
        actions = {
            IconButton(onClick = onSearchClick) {
                Icon(
                    painter = CatalogIcons.ic_search(),
                    contentDescription = "Search",
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.secondary,
            scrolledContainerColor = MaterialTheme.colorScheme.secondary,
            titleContentColor = MaterialTheme.colorScheme.onSecondary,
        ),
        scrollBehavior = scrollBehaviour,
    )
}
