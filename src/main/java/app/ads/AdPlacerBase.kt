package app.ads

import app.content.ContentBlock
import app.content.ListItem
import app.content.NoteBlock
import app.content.RelatedItems
import app.content.RelatedTitle
import ch.welvalia.internal.extensions.filterPairIndexed

abstract class AdPlacerBase {
    protected fun insertAds(
        article: List<ContentBlock>?,
        adSettings: List<AdItem>,           // ad items to place
        startCount: Int,                    // number of blocks counted before the article blocks
        targetingInfo: Map<String, List<String?>>       // targeting information for the ad
    ): List<ContentBlock> {
        // -1 means no ad placed yet. Both canPlaceAtStart implementations depend on this value.
        var lastAdPosition = -1                             // count at the last inserted ad
        var count = startCount                              // number of blocks counted so far
        var adCount = 0
        val result = mutableListOf<ContentBlock>()
        val ads = adSettings.iterator()
        // Blocks that fail a pair check are copied without being counted and never get an ad
        // before them. This keeps lists and title groups together.
        article?.forEachIndexed { index, item ->
            if (article.filterPairIndexed(index) { e1, e2 -> // don't split lists
                    e1 !is ListItem || e2 !is ListItem
                } &&
                article.filterPairIndexed(index, false) { e1, e2 -> // don't split infoblocks and titles
                    e1 !is RelatedItems || e2 !is RelatedTitle
                }) {
                // An ad goes before the current block only while placements remain, the start or
                // spacing rule allows it, and neither this block nor the previous one is a
                // NoteBlock.
                if (adSettings.size > adCount &&
                    (canPlaceAtStart(count, lastAdPosition) || canPlaceAfterAd(
                        lastAdPosition > -1,
                        count,
                        lastAdPosition
                    ))
                    && ads.hasNext() && !isAdjacentToPlacement(article, index)
                ) {
                    result.add(ads.next().copy(targetingInfo = targetingInfo))
                    adCount++
                    lastAdPosition = count
                }
                result.add(item)
                count++
            } else {
                result.add(item)
            }
        }
        // When only one ad was placed, append a second one at the end
        if (adCount < adSettings.size && adCount == 1
            && result.size > 2
        ) result.add(
            ads.next().copy(targetingInfo = targetingInfo)
        )
        return result
    }

    /**
     * At index 0 only the block itself is checked, because getOrNull(-1) gives null.
     */
    private fun isAdjacentToPlacement(
        article: List<ContentBlock>?,
        index: Int
    ): Boolean =
        article?.getOrNull(index - 1) is NoteBlock
                || article?.getOrNull(index) is NoteBlock

    /**
     * Receives the running block count, not a count of ads, and the count at the last ad, which is
     * -1 before any ad.
     */
    protected abstract fun canPlaceAtStart(adCount: Int, lastAdPosition: Int): Boolean

    protected abstract fun canPlaceAfterAd(hadAd: Boolean, adCount: Int, lastAdPosition: Int): Boolean
}
