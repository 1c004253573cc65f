/*
 * Feeds the hot spot featured publications stream into a flow collector, driven by the recommended
 * publications stream from featuredContentRepository.
 */
package com.evsanor.pressreader.android.publications.vm

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

internal suspend fun PublicationsHubViewModel.collectRecommendedHotSpot(collector: FlowCollector<Any?>, value: Result<*>) {
    val recommendedCidsFlow = featuredContentRepository.getRecommendedPublications()

    // Every recommended publications update restarts the hot spot featured flow
    collector.emitAll(recommendedCidsFlow.transformLatest {
        // The lambda passed here calls rebuildSections whenever the repository invokes it, so hot
        // spot changes reach the hub sections.
        emitAll(featuredContentRepository.getHotSpotFeaturedPublications { rebuildSections() })
    })
}
