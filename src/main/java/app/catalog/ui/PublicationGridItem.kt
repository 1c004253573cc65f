/*
 * Draws one publication cell for a catalog grid. On top is a tappable cover image. Below it is a
 * row with an optional title and subtitle and, while a download state exists, a 24 dp download
 * indicator. The caller passes a factory that returns a StateFlow of that state for a publication
 * id and date, and the cell recomposes whenever the collected value changes.
 */
package app.catalog.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.evsanor.pressreader.android.catalog.R

import issue.DownloadState

import java.util.Date

import kotlinx.coroutines.flow.StateFlow


/**
 * onDownloadClick defaults to a no-op, and publicationId and date default to null, so a caller
 * that shows no download control can omit all three.
 */
@Composable
internal fun publicationGridItem(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    title: String?,
    subtitle: String?,
    onPublicationClicked: () -> Unit,
    getOrCreatePublicationDownloadState: (String, Date?) -> StateFlow<DownloadState?>,
    onDownloadClick: () -> Unit = {},
    publicationId: String? = null,
    date: Date? = null
) {
    // orEmpty() makes the id non-null before the lookup. The factory runs on every recomposition
    // of this function, so whether the same flow is returned each time is up to the factory.
    // Collection follows the host lifecycle and pauses while it is below STARTED.
    val state = getOrCreatePublicationDownloadState(publicationId.orEmpty(), date).collectAsStateWithLifecycle()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Coil loads imageUrl with a crossfade and shows the placeholder drawable while loading.
        // aspectRatio(0.8f) sets height to width / 0.8, so a 100 dp wide cell gets a 125 dp tall
        // cover, and Crop fills that box by trimming overflow. The clip comes before clickable, so
        // the bounded ripple is drawn inside the rounded corners.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = title,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.8f)
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.publication_corner_radius)))
                .clickable(
                    onClick = onPublicationClicked,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true)
                ),
            placeholder = rememberAsyncImagePainter(
                ContextCompat.getDrawable(
                    LocalContext.current,
                    R.drawable.bg_publication_item_placeholder
                )
            ),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // weight(1f) gives the text column all the width that the 24 dp indicator leaves. When
            // no indicator is drawn, the column gets the full row.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null title or subtitle emits no Text at all, so no blank line is left.
                // maxLines = 1 stops a long value from making the row taller.
                title?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colorScheme.onSecondary,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
                subtitle?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colorScheme.onSecondary,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
            // The indicator is composed only while the collected state is non-null. Its taps go to
            // onDownloadClick, apart from the cover's onPublicationClicked.
            state.value?.let { publicationDownloadView(
                modifier = Modifier
                    .size(24.dp), downloadState = it, onProgressClick = onDownloadClick) }
        }
    }
}
