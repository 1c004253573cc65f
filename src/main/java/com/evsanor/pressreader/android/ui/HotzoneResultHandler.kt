/*
 * Puts successful notification titles on the order model on the main thread, and ignores failed
 * results.
 */
package com.evsanor.pressreader.android.ui

import com.evsanor.pressreader.android.core.cobranding.domain.model.NotificationTitlesEntity
import com.evsanor.pressreader.android.core.cobranding.presentation.model.NotificationTitlesItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun NewOrderViewModel.handleHotzoneResult(result: Result<NotificationTitlesEntity>) {
    result.getOrNull()?.let { entity ->
        withContext(Dispatchers.Main) {
            orderModel.notificationTitlesItem = NotificationTitlesItem.fromEntity(entity)
            // Runs only after the titles are stored, and only for a successful result.
            updateHotZoneInfo()
        }
    }
}
