/*
 * Converts a publication entity into the PublicationItem that catalog lists show. It copies the
 * identity and flag fields and renames thumbnailUrl to imageUrl. It also formats the latest issue
 * date with one date formatter held for the life of the mapper.
 */
package com.lanvinix.pressreader.android.presentation.ui.mapper.publication

import app.publication.PublicationItem
import publication.PublicationEntity
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class PublicationItemMapper @Inject constructor(

) : BaseMapper<Any, Any>() {

    /**
     * The pattern gives the abbreviated weekday, the day of the month, the abbreviated month and
     * the year. The locale is read once, when the mapper is built, so a later locale change does
     * not affect this instance. The same formatter instance is reused by every call.
     */
    private val dateFormat = SimpleDateFormat("EEE, d MMM, yyyy", Locale.getDefault())

    /**
     * latestIssueDateFormatted holds the formatted text, while latestIssueDate keeps the raw value. Both are null
     * when latestIssue or its issueDate is null.
     */
    fun toPublicationItem(from: PublicationEntity): PublicationItem {
        return PublicationItem(
            id = from.id,
            cid = from.cid,
            type = from.type,
            name = from.name,
            displayName = from.displayName,
            isFree = from.isFree,
            isSmart = from.isSmart,
            isVirtual = from.isVirtual,
            latestIssueDateFormatted = from.latestIssue?.issueDate?.let { dateFormat.format(it) },
            latestIssueDate = from.latestIssue?.issueDate,
            imageUrl = from.thumbnailUrl
        )
    }

    override fun map(from: Any): Any {
        return toPublicationItem(from as PublicationEntity)
    }
}
