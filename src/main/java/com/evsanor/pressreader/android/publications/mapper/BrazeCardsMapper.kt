/*
 * Turns a Braze captioned-image content card into the hub's banner model through the BaseMapper
 * contract.
 */
package com.evsanor.pressreader.android.publications.mapper

import com.braze.models.cards.CaptionedImageCard
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import javax.inject.Inject

/**
 * A Braze captioned-image content card as a banner of the publications hub.
 */
class BrazeCardsMapper @Inject constructor() : BaseMapper<CaptionedImageCard, HubItem.BrazeBanner>() {
    /**
     * No field is changed or checked; the card's url becomes actionUrl, the banner's one nullable
     * field.
     */
    override fun map(data: CaptionedImageCard) = HubItem.BrazeBanner(
        id = data.id,
        title = data.title,
        description = data.description,
        imageUrl = data.imageUrl,
        actionUrl = data.url
    )
}
