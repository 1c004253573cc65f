/*
 * Draws an empty box with 8 dp rounded corners in the theme's surfaceVariant colour. Its width and
 * height come from the category button's dimension resources, so the loading tile takes the same
 * space as the button it stands in for.
 */
package app.catalog.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.evsanor.pressreader.android.catalog.R

/** A grey tile of a category button's size, shown while the category loads. */
@Composable
fun CategoryPlaceholderItem(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so a size it already sets constrains this one and wins;
    // the background fills whatever size results.
    Box(
        modifier = modifier
            .size(
                width = dimensionResource(R.dimen.publications_category_button_width),
                height = dimensionResource(R.dimen.publications_category_button_height)
            )
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
    )
}
