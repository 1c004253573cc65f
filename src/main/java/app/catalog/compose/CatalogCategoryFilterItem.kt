/*
 * Draws one tappable category tile. A remote image fills a rounded, shadowed box, and the category
 * name (bottom-left) and its publication count (bottom-right) are drawn over it. A tap anywhere in
 * the box hands the item back through the callback, and the tile itself keeps no selection state.
 */
package app.catalog.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import catalogfilter.CatalogFilterItem
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.evsanor.pressreader.android.catalog.R

/**
 * The caller decides what a click does. The same item instance is passed back, so one callback can
 * serve a whole list of tiles.
 */
@Composable
fun CatalogCategoryFilterItem(
    item: CatalogFilterItem,
    onFilterClicked: (CatalogFilterItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // Remembered so the same interaction source survives recomposition, which clickable needs when
    // it is given an explicit indication.
    val interactionSource = remember { MutableInteractionSource() }
    // Shadow with a nonzero elevation also clips to its shape, and clickable comes after it, so
    // this ripple is drawn inside the rounded corners.
    val rippleIndication = ripple(bounded = true)

    // One radius is shared by the shadow and the image clip, so the picture's corners line up with
    // the shadow outline.
    val cornerRadius = dimensionResource(R.dimen.publication_corner_radius)

    // Order matters here: padding comes before fillMaxWidth and shadow, so the shadow, the click
    // area and the image are all inset 16dp on each side, while height uses the full resource
    // value.
    Box(contentAlignment = Alignment.TopStart,
        modifier=modifier
            .height(dimensionResource(R.dimen.publications_category_button_height))
            .padding(16.dp, 0.dp)
            .fillMaxWidth()
            .shadow(4.dp, shape = RoundedCornerShape(cornerRadius))
            .clickable (
                indication = rippleIndication,
                interactionSource = interactionSource,
                onClick = {
                    onFilterClicked(item)
                }

            ))
    {
        // Crossfades from the placeholder drawable to the loaded image, and Crop fills the box
        // without distortion by cutting off overflowing edges.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(item.imageUrl)
                .crossfade(true).build(),

            contentDescription = item.displayName,
            placeholder = rememberAsyncImagePainter(
                ContextCompat.getDrawable(context, R.drawable.bg_publication_item_placeholder)
            ),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(cornerRadius))
        )
        // Box stacks its children in order, so both texts come after the image and sit on top of
        // it.
        Text(text = item.displayName,
            modifier = Modifier
                .align(alignment = Alignment.BottomStart)
                .padding(16.dp, 0.dp, 0.dp, 16.dp),
            color= MaterialTheme.colorScheme.onPrimary,
            style= MaterialTheme.typography.titleMedium)

        // The count is shown as its plain toString form with no label, so a count of 12 appears as
        // 12.
        Text(text = item.publicationsCount.toString(),
            modifier = Modifier
                .align(alignment = Alignment.BottomEnd)
                .padding(0.dp, 0.dp, 16.dp, 16.dp),
            color= MaterialTheme.colorScheme.onPrimary,
            style= MaterialTheme.typography.titleSmall)
    }
}
