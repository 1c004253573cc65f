package com.evsanor.pressreader.android.publications.vm

import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.hotzone.model.Status
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem
import com.evsanor.pressreader.android.localstore.LocalStoreFilterAdapter
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity
import java.util.Date

class PublicationsHubViewModel : ViewModel(), BasePublicationsFilterableViewModel {

    var thumbnailUrl: String? = null

    companion object

    /**
     * Sealed, so any exhaustive `when` over these effects stops compiling when a subtype is added,
     * forcing every handler to cover it.
     */
    sealed interface ViewEffect {
        data class OpenFreeTrial(
            val eligible: Boolean,
            val isPremium: Boolean,
        ) : ViewEffect

        data class OpenProduct(val productId: String, val showPurchasedDialog: Boolean) :
            ViewEffect

        /**
         * Carries no data, and every request is the same instance.
         */
        data object RequestNotificationPermission : ViewEffect

        data class OpenDocument(val document: FeaturedContentEntity.Document) : ViewEffect
        data class HotzoneStatusChanged(val status: Status) : ViewEffect
        data class OnSearchClicked(val filter: NewspaperFilter) : ViewEffect
        data class OnFilterClicked(val filter: NewspaperFilter) : ViewEffect
        /**
         * The filter may be null and the date defaults to null, so an order can be opened from a
         * cid alone.
         */
        data class OpenOrder(val filter: NewspaperFilter?, val cid: String, val date: Date? = null) :
            ViewEffect

        data class OpenDeepLink(val url: String, val link: DeepLinkItem?) : ViewEffect
    }

    data class LocalStoreFilters(
        val newspaperFilter: NewspaperFilter,
        val items: List<LocalStoreFilterAdapter.Item>
    )
}
