/*
 * Draws a full-width, 38dp-tall bar styled like a search field that only reacts to taps: the whole
 * row is clickable and forwards each tap to onSearchClicked, with no text entry of its own. A
 * search icon and a fixed hint string sit left-aligned and vertically centred, both tinted with
 * IconColors.tint().
 */
package app.catalog.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.evsanor.pressreader.android.catalog.R
import ui.IconColors

/**
 * The caller's modifier starts the chain, so anything it sets is applied before the fillMaxWidth
 * and fixed 38dp height added here.
 */
@Composable
fun CatalogSearchView(
    modifier: Modifier = Modifier,
    onSearchClicked: () -> Unit,
) {
    val rippleTheme = ripple(true)
    // Remembered so the ripple's press state survives recomposition; ripple(true) keeps
    // the ripple within the row's bounds.
    val rippleSource = remember { MutableInteractionSource() }
    // Background comes after clickable in the chain, so the press ripple is drawn over the rounded
    // background.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(38.dp)
            .clickable(
                interactionSource = rippleSource,
                indication = rippleTheme,
                onClick = onSearchClicked,
            )
            .background(IconColors.background(), RoundedCornerShape(4.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon and text each carry an 8dp start padding, so the icon sits 8dp from the row's edge
        // and the hint text a further 8dp past the icon.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_search),
            contentDescription = stringResource(id = R.string.main_search),
            modifier = Modifier.padding(start = 8.dp),
            tint = IconColors.tint()
        )
        Text(
            text = stringResource(id = R.string.publications_stories_interests),
            modifier = Modifier.padding(start = 8.dp),
            color = IconColors.tint(),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
