/*
 * Turns a Gson-parsed JSON object holding four optional notification title strings into the domain
 * NotificationTitlesEntity.
 */
package com.evsanor.pressreader.android.core.cobranding.data.model

import com.google.gson.annotations.SerializedName
import com.evsanor.pressreader.android.core.cobranding.domain.model.NotificationTitlesEntity

data class NotificationTitlesDto(
    @SerializedName("BroughtBy")
    val broughtBy: String?,
    @SerializedName("ComplimentaryAccess")
    val complimentaryAccess: String?,
    @SerializedName("FeaturedCarouselTitle")
    val featuredCarouselTitle: String?,
    @SerializedName("SponsoredBy")
    val sponsorBy: String?,
) {
    /**
     * Null broughtBy, complimentaryAccess and sponsorBy become empty strings so the entity always
     * has text for them, while a null featuredCarouselTitle stays null.
     */
    fun toEntity(): NotificationTitlesEntity {
        return NotificationTitlesEntity(
            broughtBy = broughtBy.orEmpty(),
            complimentaryAccess = complimentaryAccess.orEmpty(),
            featuredCarouselTitle = featuredCarouselTitle,
            sponsorBy = sponsorBy.orEmpty(),
        )
    }
}
