/*
 * Caches a notification titles result on the view model; unlike the co-branding update, it neither
 * switches dispatcher nor rebuilds sections.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.cobranding.presentation.model.NotificationTitlesItem

internal suspend fun PublicationsHubViewModel.updateNotificationTitles(result: Result<NotificationTitlesItem>) {
    cachedNotificationTitles = result
}
