/*
 * Renders one top-level catalog filter as a rounded, shadowed chip that holds a remotely loaded
 * icon and the item's title. Each time layout places the chip, it records its top-left corner in
 * root coordinates. On tap it passes both the item and that last recorded position to
 * onFilterClicked, so the caller can anchor UI at the chip. The position is held in remembered
 * state owned by each chip instance.
 */
package app.catalog.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import catalogfilter.CatalogTopLevelFilterItem
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.evsanor.pressreader.android.catalog.R
import ui.asOverlays

@Composable
fun CatalogTopLevelFilterItem(
    item: CatalogTopLevelFilterItem,
    onFilterClicked: (item: CatalogTopLevelFilterItem, position: Offset) -> Unit,
    modifier: Modifier = Modifier
) {
    // The state is written from onGloballyPositioned and read only inside the click lambda, never
    // during composition, so layout updates to it do not trigger recomposition. The lambda still
    // sees the latest value at tap time.
    var position by remember {
        mutableStateOf(Offset.Zero)
    }
    val rippleTheme = ripple(true)
    val rippleSource = remember { MutableInteractionSource() }
    // The clip comes before clickable, so the touch target and the ripple are both confined to the
    // rounded corner shape.
    Row(
        modifier = modifier
            .height(
                dimensionResource(R.dimen.publication_filter_button_height)
            )
            .clip(
                RoundedCornerShape(
                    dimensionResource(R.dimen.publication_corner_radius)
                )
            )
            .clickable(
                interactionSource = rippleSource,
                indication = rippleTheme,
                onClick = { onFilterClicked(item, position) }
            )
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(
                    dimensionResource(R.dimen.publication_corner_radius)
                )
            )
            .asOverlays()
            .onGloballyPositioned {
                // The position is the chip's top-left corner relative to the root. For example, a
                // chip laid out 40px from the left and 300px down stores Offset(40f, 300f). It is
                // refreshed whenever the chip's global position changes, such as when its
                // container scrolls.
                position = it.positionInRoot()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads item.icon asynchronously and crossfades it in over the placeholder drawable.
        // The padding is applied inside the 32dp size, so the image gets a 20dp by 32dp area.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.icon)
                .crossfade(true)
                .build(),
            contentDescription = item.title,
            modifier = Modifier
                .size(32.dp)
                .padding(start = 12.dp),
            placeholder = rememberAsyncImagePainter(
                ContextCompat.getDrawable(
                    LocalContext.current,
                    R.drawable.bg_publication_item_placeholder
                )
            )
        )
        // Together with the icon's 12dp start padding and the text's 12dp end padding, this spacer
        // gives the chip 12dp margins at both ends and an 8dp gap between icon and title.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = item.title,
            modifier = Modifier.padding(end = 12.dp),
            color = MaterialTheme.colorScheme.onSecondary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
