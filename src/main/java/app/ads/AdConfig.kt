package app.ads

/**
 * The ads state the app shares: whether ads are enabled (restored at start, switched by the paywall's
 * functionalities and remote config) or hidden, and where the placers put them.
 */
object AdConfig {
    private var adsEnabled = true
    private var adsHidden = false

    @JvmStatic
    fun setAdsEnabled(enabled: Boolean) {
        adsEnabled = enabled
    }

    @JvmStatic
    fun isAdsEnabled(): Boolean = adsEnabled

    @JvmStatic
    fun setAdsHidden(hidden: Boolean) {
        adsHidden = hidden
    }

    @JvmStatic
    fun isAdsHidden(): Boolean = adsHidden

    @JvmStatic
    fun isListAdsEnabled(): Boolean = adsEnabled && !adsHidden

    @JvmStatic
    fun isDetailAdsEnabled(): Boolean = adsEnabled && !adsHidden

    @JvmStatic
    fun isAdsAllowedForSubscribers(): Boolean = false

    @JvmStatic
    fun getStartOffset(): Int = 2

    @JvmStatic
    fun getSpacing(): Int = 5

    @JvmStatic
    fun getDetailStartOffset(): Int = 2

    @JvmStatic
    fun getDetailSpacing(): Int = 4

    /** The list's ad slots (ListAdPlacer and AuthorAdPlacer take them in turn); no ad network is asked. */
    @JvmStatic
    fun getItemPlacements(): List<AdItem> =
        (1..3).map { AdItem(placementName = "list_$it", placementId = "list_$it", adSizes = listOf("300x250")) }
}
