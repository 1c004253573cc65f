/*
 * Inserts ads into an ArticleDetail's blocks in place, using the detail page offset and spacing
 * plus targeting built from the article and its list item. Ads go in only when detail ads are
 * enabled, the article is unpaid or subscriber ads are allowed, no AdItem is present yet and the
 * user is not subscribed; otherwise existing ads are stripped.
 */
package app.ads

import app.listing.ListItem
import app.model.ArticleDetail

object DetailAdPlacer : AdPlacerBase() {
    private fun shouldInsertAds(article: ArticleDetail) =
        AdConfig.isDetailAdsEnabled() &&
                (!article.paid               // no ads in paid article unless allowed for subscribers
                        || AdConfig.isAdsAllowedForSubscribers()) &&
        article.blocks?.filterIsInstance<AdItem>()?.isEmpty() != false


    override fun canPlaceAtStart(adCount: Int, lastAdPosition: Int) =
        adCount >= AdConfig.getDetailStartOffset() && lastAdPosition == -1

    override fun canPlaceAfterAd(hadAd: Boolean, adCount: Int, lastAdPosition: Int) =
        hadAd && adCount - lastAdPosition >= AdConfig.getDetailSpacing()

    /**
     * Inserts ads into the blocks of [detail]
     * according to the detail page placements, or removes them when no ads are shown
     */
    fun placeAds(detail: ArticleDetail, listItem: ListItem, isSubscribed: Boolean) {
        if (shouldInsertAds(detail) && !isSubscribed) {
            // A non-empty summary counts as one block before the body. Example with a detail start
            // offset of 2: the first ad goes before body block 1 when there is a summary and
            // before block 2 when there is none.
            val startCount = if (detail.summary?.isNotEmpty() == true) 1 else 0
            detail.blocks = insertAds(
                article = detail.blocks,
                adSettings = AdConfig.getDetailPlacements(),
                startCount = startCount,
                targetingInfo = getTargetingInfo(
                    detail,
                    listItem.sectionTitle,
                    detail.link
                )
            )
        } else
            detail.blocks = detail.blocks?.filterNot { it is AdItem }
    }

    fun removeAds(detail: ArticleDetail) {
        // Strips ads only when detail ads are switched off; otherwise the blocks stay as they are.
        if (!AdConfig.isDetailAdsEnabled())
            detail.blocks = detail.blocks?.filterNot { it is AdItem }
    }

    private fun getTargetingInfo(article: ArticleDetail, section: String?, targetingUrl: String?):
            Map<String, List<String?>> = mutableMapOf<String, List<String?>>().apply {
        // The paid and sponsor flags are sent as the strings true or false.
        put("premium", listOf("${article.paid}"))
        put("sponsor", listOf("${article.sponsor != null}"))
        put("contentType", listOf("${article.type}"))
        targetingUrl?.let { link ->
            put("targetingUrl", listOf(link))
        }
        article.tags?.let { tags -> put("tags", tags) }
        if (article.id != null) put("articleId", listOf(article.id))
        if (section != null) {
            put("contentSection", listOf(section))
        }
    }
}
