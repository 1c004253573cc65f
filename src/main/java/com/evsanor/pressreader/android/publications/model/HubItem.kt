/*
 * Defines the closed set of entries the hub's sections hold: data classes wrapping a catalogue
 * title, book, category, filter, text or featured content, and objects for the banners and the
 * loading cell. The objects carry no data and are equal only to themselves. As data classes, the
 * wrappers compare by their wrapped values, which HubItemView's equality relies on when it
 * compares item lists. The companion assembles the banner row from eligibility and permission
 * inputs.
 */
package com.evsanor.pressreader.android.publications.model

import com.evsanor.pressreader.android.banners.BannerEligibilityResponse
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.localstore.LocalStoreFilterAdapter
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity

/**
 * One entry of the publications hub: a title, a book, a category, a filter, a banner, ...
 * [HubItemView] groups them into the hub's sections.
 */
sealed class HubItem {

    /**
     * The display flags default to a plain title cell with its name and the lowest-rates label
     * shown; every other flag starts off.
     */
    data class Newspaper(
        val newspaper: com.evsanor.pressreader.android.core.catalog.Newspaper,
        val showTitle: Boolean = true,
        val showDate: Boolean = false,
        val showUpdateTime: Boolean = false,
        val isFavorite: Boolean = false,
        val shadow: Boolean = false,
        val publicationHoldsL1: Boolean = false,
        val showSupportedWithL1: Boolean = false,
        val showLowestRatesLable: Boolean = true
    ) : HubItem()

    data class SingleBook(val book: Book) : HubItem()

    data class Category(val category: com.evsanor.pressreader.android.core.catalog.Category) : HubItem()

    data class Filter(val item: LocalStoreFilterAdapter.Item) : HubItem()

    data class Text(val text: String) : HubItem()

    data class NewspaperFilter(val filter: com.evsanor.pressreader.android.core.catalog.NewspaperFilter) : HubItem()

    data class FeaturedContent(val content: FeaturedContentEntity) : HubItem()

    data class FeaturedDocumentItem(val document: FeaturedContentEntity.Document) : HubItem()

    data class BooksBanner(val booksForBanner: List<Book>) : HubItem()

    data class BrazeBanner(
        val id: String,
        val title: String,
        val description: String,
        val imageUrl: String,
        val actionUrl: String?
    ) : HubItem()

    object TrialBanner : HubItem()

    object OpenOnboardingBanner : HubItem()

    object GiftBanner : HubItem()

    object Loader : HubItem()

    companion object {
        /**
         * The banners of the hub's banner row, in this order: trial, onboarding, the HotSpot gift
         * (while location permission is still to be asked for) and books.
         */
        fun buildBannerList(
            hasFineLocationPermission: Boolean,
            isShowGiftBanner: Boolean,
            bookModels: List<Book>,
            trialBannerEligibilityResponse: BannerEligibilityResponse?,
            openOnboardingBannerEligibilityResponse: BannerEligibilityResponse?
        ): List<HubItem> {
            val banners = mutableListOf<HubItem>()
            // A null eligibility response counts as not eligible.
            if (trialBannerEligibilityResponse?.isEligible() == true) banners.add(TrialBanner)
            if (openOnboardingBannerEligibilityResponse?.isEligible() == true) banners.add(OpenOnboardingBanner)
            // The gift banner needs both the flag and no fine location permission yet.
            if (isShowGiftBanner && !hasFineLocationPermission) banners.add(GiftBanner)
            // An empty book list adds no books banner, so the returned list can be empty.
            if (bookModels.isNotEmpty()) banners.add(BooksBanner(bookModels))
            return banners
        }
    }
}
