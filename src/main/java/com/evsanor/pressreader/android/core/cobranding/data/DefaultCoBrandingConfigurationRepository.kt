/*
 * Serves co-branding configuration and notification titles from in-memory fields, falling back to
 * the remote data source and mapping its DTOs to entities. On a miss, each getter returns the
 * remote flow, which stores each successful entity as it passes. A hotzone observer registered at
 * construction empties both fields.
 */
package com.evsanor.pressreader.android.core.cobranding.data

import com.evsanor.pressreader.android.core.cobranding.data.datasource.CoBrandingConfigurationRemoteDataSource
import com.evsanor.pressreader.android.core.cobranding.domain.model.CoBrandingConfigurationEntity
import com.evsanor.pressreader.android.core.cobranding.domain.model.NotificationTitlesEntity
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.utils.extensions.mapResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class DefaultCoBrandingConfigurationRepository @Inject constructor(
    hotzoneController: HotzoneController,
    private val coBrandingConfigurationRemote: CoBrandingConfigurationRemoteDataSource,
) : CoBrandingConfigurationRepository {

    private var coBrandingConfigurationEntity: CoBrandingConfigurationEntity? = null
    private var notificationTitlesEntity: NotificationTitlesEntity? = null

    init {
        // Only a true second value in the observed pair clears the cache; a false value keeps
        // cached entities.
        hotzoneController.registerObserver { pair -> if (pair.second!!) clearCache() }
    }

    private fun clearCache() {
        coBrandingConfigurationEntity = null
        notificationTitlesEntity = null
    }

    override suspend fun getCoBrandingConfiguration(): Flow<Result<CoBrandingConfigurationEntity>> {
        // The cache is read when the method is called, not when the flow is collected, so a flow
        // obtained before caching still goes remote.
        val cached = coBrandingConfigurationEntity
        if (cached != null) {
            return flowOf(Result.success(cached))
        }
        // Failed results pass through uncached, so the next call retries the remote source.
        return coBrandingConfigurationRemote.getCoBrandingConfiguration()
            .mapResult { dto -> dto.toEntity() }
            .onEach { value -> value.getOrNull()?.let { coBrandingConfigurationEntity = it } }
    }

    override suspend fun getNotificationTitles(): Flow<Result<NotificationTitlesEntity>> {
        val cached = notificationTitlesEntity
        if (cached != null) {
            return flowOf(Result.success(cached))
        }
        return coBrandingConfigurationRemote.getNotificationTitles()
            .mapResult { dto -> dto.toEntity() }
            .onEach { value -> value.getOrNull()?.let { notificationTitlesEntity = it } }
    }
}
