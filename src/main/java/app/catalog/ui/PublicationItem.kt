/*
 * Draws one catalog cell: a rounded cover image that opens the publication when tapped, and under
 * it a row with up to two single-line text labels beside a download control. The caller supplies a
 * factory that turns a publication id and date into a StateFlow of download state. The cell
 * collects that flow and hands each value to publicationDownloadView along with the download
 * callback. The featured flag switches every size between two sets of dimension resources.
 */
package app.catalog.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
 * Both callbacks take no arguments, so any id or date the caller needs must be captured inside the
 * lambdas it passes.
 */
@Composable
fun PublicationItem(
    modifier: Modifier = Modifier,
    onPublicationClicked: () -> Unit,
    onPublicationDownloadClicked: () -> Unit,
    getOrCreatePublicationDownloadState: (String, Date?) -> StateFlow<DownloadState>,
    imageUrl: String?,
    title: String?,
    subtitle: String?,
    publicationId: String? = null,
    date: Date? = null,
    featured: Boolean = false
) {
    // A null publicationId is sent as an empty string, so every cell without an id asks the
    // factory for the same id together with its date. Collection follows the lifecycle and pauses
    // while the owner is below the started state.
    val publicationDownloadState by getOrCreatePublicationDownloadState(publicationId.orEmpty(), date)
        .collectAsStateWithLifecycle()

    val width = dimensionResource(
        if (featured) R.dimen.publications_featured_cell_width
        else R.dimen.publications_publication_cell_width
    )
    val coverHeight = dimensionResource(
        if (featured) R.dimen.publications_featured_cell_height
        else R.dimen.publications_publication_cell_height
    )
    // fullHeight fixes the height of the whole cell, while coverHeight applies only to the image.
    // The difference is the room left for the 8 dp gap and the text row.
    val fullHeight = dimensionResource(
        if (featured) R.dimen.publications_publication_featured_cell_full_height
        else R.dimen.publications_publication_cell_full_height
    )

    Column(
        modifier = modifier.width(width).height(fullHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so that the same interaction source survives recomposition and the ripple
        // keeps tracking presses on the cover.
        val cellInteractionSource = remember { MutableInteractionSource() }
        val context = LocalContext.current
        // Crop scales the image to fill the cover size and trims whatever falls outside it. The
        // clip comes before clickable so that the bounded ripple also stays inside the rounded
        // corners.
        AsyncImage(
            model = ImageRequest.Builder(context).data(imageUrl).crossfade(true).build(),
            contentDescription = title,
            contentScale = ContentScale.Crop,
            placeholder = rememberAsyncImagePainter(
                ContextCompat.getDrawable(context, R.drawable.bg_publication_item_placeholder)
            ),
            modifier = Modifier
                .width(width)
                .height(coverHeight)
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.publication_corner_radius)))
                .clickable(interactionSource = cellInteractionSource,
                    indication = ripple(bounded = true),
                    onClick = onPublicationClicked
                )
        )
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the row leaves after the fixed 24 dp
            // download control. A long title is then cut to one line instead of pushing the
            // control out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null title or subtitle skips its Text entirely, so the column gets shorter
                // instead of keeping an empty line.
                title?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.onSecondary,
                        maxLines = 1
                    )
                }

                subtitle?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSecondary,
                        maxLines = 1
                    )
                }
            }
            // Gets the latest collected state on each recomposition, and a tap on it runs
            // onPublicationDownloadClicked.
            publicationDownloadView(
                modifier = Modifier.size(24.dp),
                downloadState = publicationDownloadState,
                onProgressClick = onPublicationDownloadClicked
            )
        }
    }
}
