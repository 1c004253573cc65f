/*
 * Draws a fixed-size, rounded, shadowed category tile. The tile is filled by a cropped image
 * loaded from the item's URL, and the optional title sits over its bottom-left corner. A click
 * anywhere on the tile passes the same item back through onCategoryClicked. Height, width and
 * corner radius come from dimension resources, so changing those resources reshapes every tile.
 */
package app.catalog.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import app.publication.CategoryButtonItem as CategoryItem
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.evsanor.pressreader.android.catalog.R

@Composable
fun CategoryButtonItem(
    item: CategoryItem,
    modifier: Modifier = Modifier,
    onCategoryClicked: (CategoryItem) -> Unit
) {
    // The context is needed twice: once to build the Coil image request and once to load the
    // placeholder drawable.
    val context = LocalContext.current
    val height = dimensionResource(R.dimen.publications_category_button_height)
    // The shadow shape and the image clip read the same corner-radius resource, so the shadow
    // outline matches the rounded image edges.
    val width = dimensionResource(R.dimen.publications_category_button_width)

    // Outer Box with shadow and click handling
    Box(
        modifier = modifier
            .height(height)
            .width(width)
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(dimensionResource(R.dimen.publication_corner_radius))
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = { onCategoryClicked(item) }
            ),
        contentAlignment = Alignment.BottomStart
    ) {
        // AsyncImage from Coil
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(item.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = item.title,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(dimensionResource(R.dimen.publication_corner_radius))),
            placeholder = rememberAsyncImagePainter(
                ContextCompat.getDrawable(context, R.drawable.bg_publication_item_placeholder)
            ),
            contentScale = ContentScale.Crop,
        )
        // When the title is null, only the image is drawn, and the image's contentDescription is
        // null too. BottomStart alignment puts the text at the lower-left corner, inset 8dp from
        // the left and bottom edges.
        item.title?.let { itTitle ->
            Text(
                text = itTitle,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(start = 8.dp, bottom = 8.dp)
            )
        }
    }
}
