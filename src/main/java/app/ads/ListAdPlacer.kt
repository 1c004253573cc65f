/*
 * Inserts ads in place into a mutable list of list-page elements, counting only list items (single
 * items and those inside groups) to decide where the offset and spacing are reached. Existing ads
 * are removed before placing, so repeated calls don't stack ads.
 */
package app.ads

import app.listing.ContentGroup
import app.listing.ListElement
import app.listing.ListItem
import model.Category
import model.hasBgColor

object ListAdPlacer {
    private fun canPlaceAtStart(itemOnList: Int, placementCount: Int) =
        itemOnList >= AdConfig.getStartOffset() && placementCount == 0

    /**
     * itemCount restarts at 0 after each ad, so this measures list items since the last ad.
     */
    private fun canPlaceAfterAd(itemCount: Int) =
        itemCount >= AdConfig.getSpacing()

    private fun buildTargetInfo(category: Category, isHomePage: Boolean) =
        mutableMapOf<String, List<String?>>().apply {
            put("contentSection", listOf(category.title))
            put("homepage", listOf(isHomePage.toString()))
        }

    /**
     * Inserts ads between the items of [resultList]
     * according to the list page placements
     */
    fun insertAds(
            resultList: MutableList<ListElement>,
            category: Category,
            isHomePage: Boolean,
            visibleOnStart: Boolean,
            isSubscribed: Boolean,
            itemListPositions: Map<Int, Int>
        ) {
        // If list ads are off, the list has no more elements than the start offset, or the
        // category has a background colour, the list is left unchanged, including any ads it
        // already holds.
        if (AdConfig.isListAdsEnabled() && resultList.size > AdConfig.getStartOffset() &&
                !category.hasBgColor())
            if (AdConfig.isAdsAllowedForSubscribers() || !isSubscribed) {

                var nextAdNumber = 0                                                    // number of ads inserted so far
                var adSlot = AdConfig.getItemPlacements().iterator()
                var itemCount = 0                                                   // length of the list since last ad
                var itemsSeen = 0                                                    // number of list entries looked at so far

                resultList.removeAll { it is AdItem }
                // iterate over a copy, since ads are inserted into resultList
                resultList.toList().forEachIndexed { index, r ->
                    if (AdConfig.getItemPlacements().size > nextAdNumber) {
                            // index refers to the ad-free copy, so itemListPositions is keyed by
                            // positions without ads.
                            val isPositionBlocked = itemListPositions[index] == 2
                            if (adSlot.hasNext() && !isPositionBlocked
                                    && (canPlaceAtStart(itemCount, nextAdNumber) || canPlaceAfterAd(itemCount))) {
                                val ad = adSlot.next().copy(
                                    targetingInfo = buildTargetInfo(category, isHomePage),
                                    visible = visibleOnStart
                                )
                                // Each earlier ad shifts the later elements by one, so itemsSeen +
                                // nextAdNumber is the current element's slot in resultList.
                                // Example with offset 2 and spacing 3, elements item, item, group
                                // of 4, item: the first ad goes at 2, before the group, itemCount
                                // then becomes 4, and the second ad goes at 3 + 1 = 4, before the
                                // last item.
                                val insertAt = if (resultList.size < itemsSeen + nextAdNumber)
                                    resultList.size + 1 else itemsSeen + nextAdNumber
                                resultList.add(insertAt, ad)
                                itemCount = 0
                                nextAdNumber++
                            }
                            itemCount += when (r) { // add up list items
                                is ContentGroup -> r.items.size
                                is ListItem -> 1
                                else -> 0
                            }
                            itemsSeen++
                    }
                }

        } else { // subscribed and ads not allowed for subscribers
            resultList.removeAll { it is AdItem }
        }
    }
}
