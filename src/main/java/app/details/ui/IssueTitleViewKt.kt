/*
 * Shows an issue's masthead logo chosen by the system theme, or the plain title text when the
 * chosen URL is null. The URL is chosen before layout, and the Box holds only whichever branch
 * applies.
 */
package app.details.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.evsanor.pressreader.android.catalog.R

@Composable
fun IssueTitleView(
    modifier: Modifier = Modifier,
    lightLogoUrl: String?,
    darkLogoUrl: String?,
    title: String?
) {
    // There is no fallback across themes. In dark theme with darkLogoUrl null and lightLogoUrl
    // set, the title text is shown instead of the light logo.
    val bottomLogoUrl = if (isSystemInDarkTheme()) {
        darkLogoUrl
    } else {
        lightLogoUrl
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        if (bottomLogoUrl != null) {
            // One dimension resource fixes the height and another caps the width, so a wide logo
            // never grows past the masthead's maximum width.
            val logoImageModifier = Modifier
                .height(dimensionResource(R.dimen.publication_details_masthead_height))
                .widthIn(max = dimensionResource(R.dimen.publication_details_masthead_max_width))
            val logoImageRequest = ImageRequest.Builder(LocalContext.current)
                .data(bottomLogoUrl)
                .crossfade(true)
                .build()
            // ContentScale.Inside only shrinks the image and keeps its aspect ratio, so a small
            // logo is never enlarged to fill the masthead height.
            AsyncImage(
                model = logoImageRequest,
                contentDescription = "Masthead",
                modifier = logoImageModifier,
                contentScale = ContentScale.Inside,
            )
        } else {
            // A null title is drawn as empty text.
            Text(
                text = title ?: "",
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
