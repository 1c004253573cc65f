/*
 * Picks a download control from a DownloadState. While downloading, it shows either a check icon
 * once complete or a circular progress ring with an icon button layered over it. Any other state
 * shows only an icon button. The ring's measured height is stored in remembered state and fed back
 * into the ring's stroke width and the button's padding. The caller's modifier is reused on
 * several nested elements, so any size it sets applies to each of them.
 */
package app.catalog.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evsanor.pressreader.android.catalog.R
import issue.DownloadState
import ui.IconColors

@Composable
fun publicationDownloadView(
    modifier: Modifier = Modifier,
    downloadState: DownloadState,
    onProgressClick: () -> Unit,
) {
    // The height starts at 0.dp, so the first frame draws a zero stroke and zero padding. The real
    // height arrives only after layout reports it, and that triggers a recomposition.
    val variableHeight = remember { mutableStateOf(0.dp) }
    // Density converts the measured pixel height into dp.
    val density = LocalDensity.current

    when (downloadState) {
        is DownloadState.Downloading -> {
            // The Box stacks its children from the top-start corner, so the button is drawn over
            // the ring. Progress is treated as a percentage, so 50 becomes a fraction of 0.5.
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                if (downloadState.isComplete) {
                    Icon(
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = "Completed",
                        modifier = modifier,
                        tint = IconColors.iconTint()
                    )
                } else {
                    // Stroke width and button padding scale with the measured indicator height.
                    CircularProgressIndicator(
                        modifier = modifier.onGloballyPositioned {
                            // This runs on every positioning. Writing an equal value does not
                            // trigger a new recomposition, because mutableStateOf compares values
                            // by default.
                            variableHeight.value = with(density) { it.size.height.toDp() }
                        },
                        strokeWidth = (variableHeight.value.value / 12).dp,
                        progress = {
                            downloadState.progress / 100f
                        },
                    )

                    // The padding of one sixth of the height insets the button inside the ring.
                    // For a 48dp ring, the stroke is 4dp and the padding is 8dp on each side.
                    IconButton(
                        onClick = onProgressClick,
                        modifier = modifier.padding((variableHeight.value.value / 6).dp),
                    ) {
                        Icon(
                            painter = painterResource(downloadState.iconRes),
                            contentDescription = "Listen",
                            modifier = modifier,
                            tint = IconColors.iconTint()
                        )
                    }
                }

            }
        }

        else -> {
            // Other states show no ring and take no measurement. The button sizes itself only from
            // the caller's modifier.
            IconButton(
                onClick = onProgressClick,
                modifier = modifier,
            ) {
                Icon(
                    painter = painterResource(downloadState.iconRes),
                    contentDescription = "Progress",
                    modifier = modifier,
                    tint = IconColors.iconTint()
                )
            }
        }
    }
}
