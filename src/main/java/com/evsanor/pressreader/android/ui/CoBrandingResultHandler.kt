/*
 * Applies a successful co-branding configuration result to the order screen state on the main
 * thread, and ignores a failed result.
 */
package com.evsanor.pressreader.android.ui

import com.evsanor.pressreader.android.core.cobranding.domain.model.CoBrandingConfigurationEntity
import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun NewOrderViewModel.handleCoBrandingResult(result: Result<CoBrandingConfigurationEntity>) {
    result.getOrNull()?.let { entity ->
        withContext(Dispatchers.Main) {
            // Swaps only the co-branding item into a copy of the current state and keeps every
            // other field.
            setState(
                (viewState.value as NewOrderContract.State).copy(
                    coBrandingConfigurationItem = CoBrandingConfigurationItem.fromEntity(entity)
                )
            )
        }
    }
}
