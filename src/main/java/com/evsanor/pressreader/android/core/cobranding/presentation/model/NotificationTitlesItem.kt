/*
 * Holds the title strings shown in cobranding notifications. They are built either from the domain
 * entity or as an all-blank placeholder.
 */
package com.evsanor.pressreader.android.core.cobranding.presentation.model

import com.evsanor.pressreader.android.core.cobranding.domain.model.NotificationTitlesEntity

data class NotificationTitlesItem(
        val broughtBy: String,
        val complimentaryAccess: String,
        val featuredCarouselTitle: String?,
        val sponsorBy: String
)
 {
    companion object {
        /**
         * Every field is an empty string rather than null, including the nullable carousel title,
         * so callers get blank text.
         */
        fun empty() : NotificationTitlesItem {
            return NotificationTitlesItem(
                    broughtBy = "",
                    complimentaryAccess = "",
                    sponsorBy = "",
                    featuredCarouselTitle = ""
            )
        }
        /**
         * Copies the four fields unchanged, so the carousel title can be null here, unlike in
         * empty().
         */
        fun fromEntity(entity: NotificationTitlesEntity): NotificationTitlesItem =
                NotificationTitlesItem(
                    broughtBy = entity.broughtBy,
                    complimentaryAccess = entity.complimentaryAccess,
                    sponsorBy = entity.sponsorBy,
                    featuredCarouselTitle = entity.featuredCarouselTitle
                )
    }
}
