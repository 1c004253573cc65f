/*
 * Converts a domain-layer co-branding configuration entity into its presentation item by
 * delegating entirely to CoBrandingConfigurationItem.fromEntity.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.cobranding.domain.model.CoBrandingConfigurationEntity
import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem

internal suspend fun mapCoBrandingEntity(entity: CoBrandingConfigurationEntity): CoBrandingConfigurationItem {
    return CoBrandingConfigurationItem.fromEntity(entity)
}
