/*
 * Turns Braze content cards into a stream of mapped captioned-image cards for the publications
 * screen. A subscriber keeps every captioned-image card, logs impressions for those aimed at this
 * device and publishes their mapped form to cardsFlow. logCardClick looks clicks up in the kept
 * list, and nothing arrives until startListening is called.
 */
package com.evsanor.pressreader.android.publications.repository

import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.CaptionedImageCard
import com.evsanor.pressreader.android.publications.mapper.BrazeCardsMapper
import com.evsanor.pressreader.android.util.isForTargetDevice
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class BrazeRepository @Inject constructor(
    private val braze: Braze,
    private val mapper: BrazeCardsMapper,
) {
    private val _cardsFlow = MutableStateFlow<List<CaptionedImageCardData>>(emptyList())
    val cardsFlow: StateFlow<List<CaptionedImageCardData>> = _cardsFlow

    /**
     * Holds all captioned-image cards from the last update, not only the targeted ones, so clicks
     * are resolved against this full list.
     */
    private var activeContentCards: List<CaptionedImageCard> = emptyList()

    private var contentCardsUpdatedSubscriber: IEventSubscriber<ContentCardsUpdatedEvent> =
        IEventSubscriber { event ->
            activeContentCards = event.allCards
                .filterIsInstance<CaptionedImageCard>()

            // Only cards meant for this device are published
            val targetCards = activeContentCards
                .filter { isForTargetDevice(it.extras) }

            // Impressions are logged only for the published cards.
            targetCards.forEach { it.logImpression() }

            _cardsFlow.value = mapper.mapList(targetCards)
        }

    fun logCardClick(id: String) {
        // An id absent from the last update is ignored.
        activeContentCards.find { it.id == id }?.logClick()
    }

    fun startListening() {
        // Removing first means repeated calls keep a single subscription instead of piling up
        // handlers.
        braze.removeSingleSubscription(
            contentCardsUpdatedSubscriber,
            ContentCardsUpdatedEvent::class.java,
        )
        braze.subscribeToContentCardsUpdates(contentCardsUpdatedSubscriber)

        // Asks Braze to deliver its cached cards, which runs the subscriber and fills cardsFlow.
        braze.requestContentCardsRefreshFromCache()
    }
}
