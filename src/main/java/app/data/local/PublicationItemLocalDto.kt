/*
 * Carries one publication's fields as an immutable value, with nested latest-issue and publisher
 * records and a domain Masthead. Data-class equality and copy cover every field, including the
 * nested records.
 */
package app.data.local

import app.domain.Masthead

/**
 * Only id, cid, type and the four Boolean flags are required; every other field, including the
 * nested records, may be null.
 */
data class PublicationItemLocalDto(
    val id: Long,
    val cid: String,
    val type: String,
    val name: String?,
    val displayName: String?,
    val issn: String?,
    val alternateNames: String?,
    val slug: String?,
    val language: String?,
    val isSupplement: Boolean,
    val isFree: Boolean,
    val isSmart: Boolean,
    val isVirtual: Boolean,
    val mastheads: Masthead?,
    val categories: String?,
    val countries: String?,
    val rank: Long?,
    val latestIssue: PublicationLatestIssueLocalDto?,
    val displayNameLang: String?,
    val countrySlug: String?,
    val shortDescription: String?,
    val shortDescriptionLang: String?,
    val fullDescription: String?,
    val fullDescriptionLang: String?,
    val prn: String?,
    val publisher: PublicationPublisherLocalDto?,
    val maxBackIssues: Int?,
    val media: String?,
    val thumbnailUrl: String?
)
