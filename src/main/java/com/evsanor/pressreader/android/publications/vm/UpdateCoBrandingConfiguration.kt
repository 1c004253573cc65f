/*
 * Stores a new co-branding configuration result on the view model and rebuilds its sections.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PublicationsHubViewModel.updateCoBrandingConfiguration(result: Result<CoBrandingConfigurationItem>) {
    // Both steps run on the main dispatcher, and the cache is written first so the rebuild runs
    // after the new result is in place.
    withContext(Dispatchers.Main) {
        cachedCoBrandingConfiguration = result
        rebuildSections()
    }
}
