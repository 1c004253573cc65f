/*
 * Holds a featured publication as Gson reads it from JSON, and toEntity copies it into
 * FeaturedContentEntity.Publication. Every field is nullable, so a key missing from the JSON reads
 * as null. The copy goes field by field under the same names, with the two nested classes rebuilt
 * as their entity counterparts.
 */
package com.evsanor.pressreader.android.v3.featured.data.model

import com.google.gson.annotations.SerializedName
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity
import java.util.Date

/** A featured title of the catalog's featured hotspot, as the catalog service sends it. */
data class FeaturedPublicationDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("cid") val cid: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("displayNameLang") val displayNameLang: String?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("isSupplement") val isSupplement: Boolean?,
    @SerializedName("isFree") val isFree: Boolean?,
    @SerializedName("isSmart") val isSmart: Boolean?,
    @SerializedName("rank") val rank: Int?,
    @SerializedName("latestIssue") val latestIssue: LatestIssue?,
    @SerializedName("categories") val categories: List<Int>?,
    @SerializedName("countries") val countries: List<String?>?
) {
    /**
     * The latest issue's date and the size of its first page.
     */
    data class LatestIssue(
        @SerializedName("issueDate") val issueDate: Date?,
        @SerializedName("firstPage") val firstPage: Page?
    ) {
        data class Page(
            @SerializedName("width") val width: Int?,
            @SerializedName("height") val height: Int?
        )
    }

    /**
     * A null latestIssue or firstPage stays null rather than becoming an empty entity; categories
     * and countries are handed over as the same list objects, not copies.
     */
    fun toEntity(): FeaturedContentEntity.Publication =
        FeaturedContentEntity.Publication(
            id = id,
            cid = cid,
            type = type,
            displayName = displayName,
            displayNameLang = displayNameLang,
            slug = slug,
            language = language,
            isSupplement = isSupplement,
            isFree = isFree,
            isSmart = isSmart,
            rank = rank,
            latestIssue = latestIssue?.let { issue ->
                FeaturedContentEntity.Publication.LatestIssue(
                    issueDate = issue.issueDate,
                    firstPage = issue.firstPage?.let { FeaturedContentEntity.Publication.LatestIssue.Page(it.width, it.height) }
                )
            },
            categories = categories,
            countries = countries
        )
}
