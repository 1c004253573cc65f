/*
 * Describes one publication record in the JSON publications payload as Gson reads it. Each
 * constructor property is bound to the JSON key named in its SerializedName annotation, not to its
 * own name. The masthead, latest issue and publisher come in as nested objects of their own types.
 */
package com.lanvinix.pressreader.android.data.api.model.publication

import com.google.gson.annotations.SerializedName
import com.lanvinix.pressreader.android.data.api.model.common.MastheadDto

/**
 * Only regionalEditions has a Kotlin name that differs from its key; it reads
 * "otherRegionalEditions". Because supplements and regionalEditions are typed List<Any>, Gson
 * fills their elements with generic values such as maps, lists, strings, Double numbers or
 * booleans rather than typed objects.
 */
data class PublicationItemDto(
    @SerializedName("id") val id: Long,
    @SerializedName("supplements") val supplements: List<Any>?,
    @SerializedName("otherRegionalEditions") val regionalEditions: List<Any>?,
    @SerializedName("cid") val cid: String,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("issn") val issn: String?,
    @SerializedName("alternateNames") val alternateNames: List<String>?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("isSupplement") val isSupplement: Boolean,
    @SerializedName("isFree") val isFree: Boolean,
    @SerializedName("isSmart") val isSmart: Boolean,
    @SerializedName("isVirtual") val isVirtual: Boolean,
    @SerializedName("mastheads") val mastheads: MastheadDto?,
    @SerializedName("categories") val categories: List<Long>?,
    @SerializedName("countries") val countries: List<String>?,
    @SerializedName("rank") val rank: Long?,
    @SerializedName("latestIssue") val latestIssue: PublicationLatestIssueDto?,
    @SerializedName("displayNameLang") val displayNameLang: String?,
    @SerializedName("countrySlug") val countrySlug: String?,
    @SerializedName("shortDescription") val shortDescription: String?,
    @SerializedName("shortDescriptionLang") val shortDescriptionLang: String?,
    @SerializedName("fullDescription") val fullDescription: String?,
    @SerializedName("fullDescriptionLang") val fullDescriptionLang: String?,
    @SerializedName("prn") val prn: String?,
    @SerializedName("publisher") val publisher: PublicationPublisherDto?,
    @SerializedName("maxBackIssues") val maxBackIssues: Int?,
    @SerializedName("media") val media: String?
)
