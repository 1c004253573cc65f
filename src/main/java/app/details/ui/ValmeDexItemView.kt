package app.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.catalog.ui.publicationGridItem
import app.issues.model.ValmeDexItem
import issue.DownloadState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One of the publication's other issues in the details screens' grid: its cover and date as a grid cell with its
 * download state; a tap on the cover selects the issue, a tap on the state downloads it.
 */
@Composable
fun ValmeDexItemView(
    item: ValmeDexItem,
    onFullIssueClicked: (ValmeDexItem) -> Unit,
    onDownloadClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val downloadState = remember(item.downloadState) { MutableStateFlow<DownloadState?>(item.downloadState) }
    publicationGridItem(
        modifier = modifier,
        imageUrl = item.thumbnailUrl,
        title = item.dateFormatted,
        subtitle = null,
        onPublicationClicked = { onFullIssueClicked(item) },
        getOrCreatePublicationDownloadState = { _, _ -> downloadState },
        onDownloadClick = onDownloadClicked,
        date = item.date
    )
}
