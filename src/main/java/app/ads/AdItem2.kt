package app.ads

import app.content.ContentBlock
import app.listing.ListElement

/**
 * Advertisement item with its placement parameters
 * and additional targeting information
 */
data class AdItem(
        val placementName: String,
        val placementId: String,
        val adSizes: List<String>,
        val targetingInfo: Map<String, List<String?>> = mutableMapOf(),
        var visible: Boolean = false,
        var adRequested: Boolean = false
): ContentBlock, ListElement
