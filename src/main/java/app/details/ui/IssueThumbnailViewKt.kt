/*
 * Shows an issue cover image loaded with Coil and, along its bottom edge, an optional translucent
 * banner naming a sponsor or showing a label. The image comes from imageUrl with a crossfade, and
 * a local placeholder painter is drawn while it loads. Taps on the image call onThumbnailClick
 * with a bounded ripple. The banner fades in when sponsorName or label is non-null and fades out
 * when both are null.
 */
package app.details.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.evsanor.pressreader.android.catalog.R

/**
 * The image fills the bounds that the caller's modifier gives the Box; label defaults to null, so
 * callers that pass no label get only a sponsor banner or no banner at all.
 */
@Composable
fun IssueThumbnailView(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    sponsorName: String?,
    label: String? = null,
    onThumbnailClick: () -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The request depends only on imageUrl; crossfade makes Coil blend from the placeholder
        // into the loaded image instead of swapping it in abruptly.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(true)
            .build()

        // The placeholder drawable is wrapped in a Coil painter so AsyncImage can draw it in the
        // image's place until the loaded image arrives.
        val placeholder = rememberAsyncImagePainter(
            ContextCompat.getDrawable(
                LocalContext.current,
                R.drawable.bg_publication_item_placeholder
            )
        )

        // FillHeight scales the cover so that its height matches the box while keeping its aspect
        // ratio, so the drawn width follows the height and can differ from the box width. The
        // interaction source is remembered so that the ripple state survives recomposition.
        AsyncImage(
            model = imageRequest,
            contentDescription = "Thumbnail",
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .clickable(
                    indication = ripple(bounded = true),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { onThumbnailClick() }
                ),
            placeholder = placeholder,
            contentScale = ContentScale.FillHeight
        )

        // Visibility needs at least one text. For example, sponsorName null and label "New" shows
        // the banner, while both null hides it with a fade.
        AnimatedVisibility(
            visible = sponsorName != null || label != null,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // A full-width strip on a translucent black colour resource, so the onPrimary text
            // stays readable over any cover.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = colorResource(R.color.black_transparent)
                    )
                    .padding(vertical = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The sponsor takes priority. When sponsorName "X" and label "Y" are both set,
                // only the sponsor lines are drawn and the label is ignored.
                when {
                    sponsorName != null -> {
                        // A fixed caption from string resources comes first, followed by the
                        // sponsor's name in the stronger titleSmall style.
                        Text(
                            text = stringResource(R.string.brought_to_you_by),
                            color = MaterialTheme.colorScheme.onPrimary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Text(
                            text = sponsorName,
                            color = MaterialTheme.colorScheme.onPrimary,
                            style = MaterialTheme.typography.titleSmall
                        )
                    }

                    // Reached only when sponsorName is null, so the label gets a single line in
                    // the body style.
                    label != null -> {
                        Text(
                            text = label,
                            color = MaterialTheme.colorScheme.onPrimary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}
