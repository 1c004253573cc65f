/*
 * Immutable catalog record for one publication; only id, cid, type and the four flags are
 * non-null, so readers must handle missing names, descriptions, mastheads, publisher and latest
 * issue.
 */
package publication

import app.masthead.MastheadEntity

/**
 * As a data class, equality, hashCode and copy cover all 29 constructor properties.
 */
data class PublicationEntity(
    val id: Long,
    val cid: String,
    val type: PublicationKind,
    val name: String?,
    val displayName: String?,
    val issn: String?,
    val alternateNames: List<String>?,
    val slug: String?,
    val language: String?,
    val isSupplement: Boolean,
    val isFree: Boolean,
    val isSmart: Boolean,
    val isVirtual: Boolean,
    val mastheads: MastheadEntity?,
    val categories: List<String>?,
    val countries: List<String>?,
    val rank: Long?,
    val latestIssue: PublicationLatestIssueEntity?,
    val displayNameLang: String?,
    val countrySlug: String?,
    val shortDescription: String?,
    val shortDescriptionLang: String?,
    val fullDescription: String?,
    val fullDescriptionLang: String?,
    val prn: String?,
    val publisher: PublicationPublisherEntity?,
    val maxBackIssues: Int?,
    val media: String?,
    val thumbnailUrl: String?
) : CatalogEntity
