/*
 * Notification title texts; only featuredCarouselTitle may be null, and the other three are always
 * non-null strings.
 */
package com.evsanor.pressreader.android.core.cobranding.domain.model

data class NotificationTitlesEntity(
    val broughtBy: String,
    val complimentaryAccess: String,
    val featuredCarouselTitle: String?,
    val sponsorBy: String,
)
