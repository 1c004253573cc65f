/*
 * Carries one related article: id, type and paid are required, while the other fields are nullable
 * and sponsor, duration and lead default to null.
 */
package ch.welvalia.data.datasource.entity

import androidx.annotation.Keep
import java.util.Date

/**
 * Unlike the nullable isActiveLive flag, paid always has a true or false value, and the two dates
 * are kept as separate fields.
 */
@Keep
data class RelatedArticleEntity(
        val id: String,
        val type: Int,
        val title: String?,
        val kicker: String?,
        val isActiveLive: Boolean?,
        val genre: String?,
        val link: String?,
        val datePublications: Date?,
        val dateModifications: Date?,
        val image: String?,
        val paid: Boolean,
        val sponsor: SponsorEntity? = null,
        val duration: String? = null,
        val lead: String? = null
)
