package issue

import app.issues.model.ValmeDexItem
import com.evsanor.pressreader.android.utils.datetime.formatDate
import java.util.Date

data class ValmeDexEntity(
    val disabled: Int,
    val paid: Int,
    val version: String,
    val key: String,
    val date: Date,
    val thumbnailUrl: String?
) {
    /**
     * dateFormatted is formatted from the same date, so both always describe one day.
     */
    fun toEntity(downloadState: DownloadState) = ValmeDexItem(
        disabled = disabled,
        downloadState = downloadState,
        paid = paid,
        version = version,
        key = key,
        date = date,
        dateFormatted = date.formatDate(),
        thumbnailUrl = thumbnailUrl
    )
}
