/*
 * Collects Braze banner lists into the view model's brazeCards field and rebuilds the hub sections
 * for non-empty lists.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.publications.model.HubItem
import kotlinx.coroutines.flow.FlowCollector

internal class BrazeCardsCollector(
    private val viewModel: PublicationsHubViewModel
) : FlowCollector<List<HubItem.BrazeBanner>> {

    override suspend fun emit(value: List<HubItem.BrazeBanner>) {
        viewModel.brazeCards = value
        // An empty list still overwrites the stored cards but triggers no rebuild.
        if (viewModel.brazeCards.isNotEmpty()) {
            viewModel.rebuildSections()
        }
    }
}
