/*
 * Puts the hotzone check in front of the co-branding repository. Each call checks isEnabled when
 * it runs and returns either the repository's flow or a one-item flow holding a failed Result with
 * HotSpotNotEnabledException. The check runs once per call, so this code does not check it again
 * while a returned flow is being collected.
 */
package com.evsanor.pressreader.android.core.cobranding.domain

import com.evsanor.pressreader.android.core.cobranding.data.CoBrandingConfigurationRepository
import com.evsanor.pressreader.android.core.cobranding.domain.exception.HotSpotNotEnabledException
import com.evsanor.pressreader.android.core.cobranding.domain.model.CoBrandingConfigurationEntity
import com.evsanor.pressreader.android.core.cobranding.domain.model.NotificationTitlesEntity
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetCoBrandingUseCases @Inject constructor(
    private val coBrandingConfigurationRepository: CoBrandingConfigurationRepository,
    private val hotzoneController: HotzoneController,
) {
    /**
     * Callers receive the disabled case as a Result failure inside the flow, not as a thrown
     * exception.
     */
    suspend fun getCoBrandingConfiguration(): Flow<Result<CoBrandingConfigurationEntity>> {
        if (hotzoneController.isEnabled()) {
            return coBrandingConfigurationRepository.getCoBrandingConfiguration()
        } else {
            return flowOf(Result.failure(exception = HotSpotNotEnabledException()))
        }
    }

    suspend fun getNotificationTitles(): Flow<Result<NotificationTitlesEntity>> {
        if (hotzoneController.isEnabled()) {
            return coBrandingConfigurationRepository.getNotificationTitles()
        } else {
            return flowOf(Result.failure(exception = HotSpotNotEnabledException()))
        }
    }
}
