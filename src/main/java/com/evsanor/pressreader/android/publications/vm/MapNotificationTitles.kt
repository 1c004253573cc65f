/*
 * Converts a notification titles domain entity into its presentation item through
 * NotificationTitlesItem.fromEntity, with no further transformation.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.cobranding.domain.model.NotificationTitlesEntity
import com.evsanor.pressreader.android.core.cobranding.presentation.model.NotificationTitlesItem

internal suspend fun mapNotificationTitles(entity: NotificationTitlesEntity): NotificationTitlesItem {
    return NotificationTitlesItem.fromEntity(entity)
}
