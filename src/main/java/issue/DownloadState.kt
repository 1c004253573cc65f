/*
 * Closed set of download states for an issue, each tied to the drawable icon shown for it.
 */
package issue

import androidx.annotation.DrawableRes
import com.evsanor.pressreader.android.catalog.R

sealed class DownloadState(@DrawableRes val iconRes: Int) {
    data object None : DownloadState(R.drawable.ic_download)
    data class Downloading(val progress: Int) : DownloadState(R.drawable.ic_stop_black_24dp) {
        /**
         * True only when progress is exactly 100.
         */
        val isComplete: Boolean
            get() = progress == 100
    }
    data object Ready : DownloadState(R.drawable.ic_check)
    data object Cloud : DownloadState(R.drawable.ic_download_cloud)
}
