/*
 * Returns a copy of an author whose articles have ads inserted when author ads are enabled, the
 * user is not subscribed and no AdItem is present yet; in every other case, the copy has all
 * AdItems removed.
 */
package app.ads

import app.model.Author

object AuthorAdPlacer : AdPlacerBase() {
    /**
     * Null articles count as ad-free, because null != false holds.
     */
    private fun shouldInsertAds(author: Author) =
        AdConfig.isAuthorAdsEnabled() &&
                author.articles?.filterIsInstance<AdItem>()?.isEmpty() != false

    private fun getTargetingInfo(author: Author): Map<String, List<String?>> =
        mutableMapOf<String, List<String?>>().apply {
            author.id?.let { id -> put("contentSection", listOf(id)) }
        }

    /**
     * With a start offset of 3, the first ad lands after three counted articles.
     */
    override fun canPlaceAtStart(position: Int, lastAdPosition: Int) =
        position >= AdConfig.getStartOffset() && lastAdPosition == -1

    override fun canPlaceAfterAd(hasPreviousAd: Boolean, position: Int, lastAdPosition: Int) =
        hasPreviousAd && position - lastAdPosition >= AdConfig.getSpacing()

    fun placeAds(author: Author, isSubscribed: Boolean): Author =
        if (shouldInsertAds(author) && !isSubscribed) author.copy(
            articles = insertAds(
                article = author.articles,
                adSettings = AdConfig.getItemPlacements(),
                startCount = 0,
                targetingInfo = getTargetingInfo(author)
            )
        ) else author.copy(articles = author.articles?.filterNot { it is AdItem })

}
