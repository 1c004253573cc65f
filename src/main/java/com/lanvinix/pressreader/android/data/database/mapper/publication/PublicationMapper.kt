/*
 * Converts publications between the local DTO and PublicationEntity. List fields are flattened
 * into single strings for storage and split back when read. The nested latest issue and publisher
 * become their own DTO or entity types, and issue dates move between epoch milliseconds and Date.
 */
package com.lanvinix.pressreader.android.data.database.mapper.publication

import com.evsanor.pressreader.android.utils.mapper.Mapper
import app.data.local.PublicationItemLocalDto
import app.data.local.PublicationLatestIssueLocalDto
import app.data.local.PublicationPublisherLocalDto
import java.util.Date
import javax.inject.Inject
import publication.PublicationEntity
import publication.PublicationKind
import publication.PublicationLatestIssueEntity
import publication.PublicationPublisherEntity

/**
 * The mapper has no dependencies and holds no state, so one injected instance can serve any number
 * of calls.
 */
class PublicationMapper @Inject constructor() :
    Mapper<PublicationItemLocalDto, PublicationEntity>() {
    // Category ids are stored wrapped in separators, e.g. "|1|2|".
    private fun List<String>.fromCategoriesIds(separator: String = "|") =
        joinToString(
            separator = separator,
            prefix = separator,
            postfix = separator,
        )

    /**
     * Splitting "|1|2|" on "|" gives "", "1", "2" and "", and dropping the empty pieces leaves
     * ["1", "2"]. An empty string or "||" yields an empty list.
     */
    private fun String.toCategoriesIds(separator: String = "|") =
        split(separator).filter { it.isNotEmpty() }

    /**
     * An unknown type falls back to NEWSPAPER, compared ignoring case. alternateNames and countries
     * are comma-joined, so a value holding a comma reads back as two.
     */
    override fun map(from: PublicationItemLocalDto) =
        PublicationEntity(
            from.id,
            from.cid,
            PublicationKind.values().find { it?.type.equals(from.type, ignoreCase = true) } ?: PublicationKind.NEWSPAPER,
            from.name,
            from.displayName,
            from.issn,
            from.alternateNames?.split(","),
            from.slug,
            from.language,
            from.isSupplement,
            from.isFree,
            from.isSmart,
            from.isVirtual,
            from.mastheads?.toEntity(),
            from.categories?.toCategoriesIds(),
            from.countries?.split(","),
            from.rank,
            from.latestIssue?.run {
                // Inside run, the bare names are the latest-issue DTO's properties. A null
                // issueDate stays null, and a value becomes a Date of those milliseconds.
                PublicationLatestIssueEntity(id, cid, key, issueDate?.run(::Date), version, pageHeight, pageWidth)
            },
            from.displayNameLang,
            from.countrySlug,
            from.shortDescription,
            from.shortDescriptionLang,
            from.fullDescription,
            from.fullDescriptionLang,
            from.prn,
            from.publisher?.run { PublicationPublisherEntity(id, name) },
            from.maxBackIssues,
            from.media,
            from.thumbnailUrl,
        )

    /**
     * reverse mirrors map. The kind is written as its type string. Categories are turned into
     * strings and wrapped, so [1, 2] becomes "|1|2|" and an empty list becomes "||", which
     * toCategoriesIds reads back as empty.
     */
    override fun reverse(to: PublicationEntity) =
        PublicationItemLocalDto(
            to.id,
            to.cid,
            type = to.type.type,
            to.name,
            to.displayName,
            to.issn,
            to.alternateNames?.joinToString(","),
            to.slug,
            to.language,
            to.isSupplement,
            to.isFree,
            to.isSmart,
            to.isVirtual,
            to.mastheads?.toDomain(),
            to.categories?.map { it.toString() }?.fromCategoriesIds(),
            to.countries?.joinToString(","),
            to.rank,
            to.latestIssue?.let {
                // The Date goes back to epoch milliseconds through time. The arguments are
                // positional, so their order must match the DTO constructor.
                PublicationLatestIssueLocalDto(
                    it.id,
                    it.cid,
                    it.key,
                    it.issueDate?.time,
                    it.version,
                    it.pageHeight,
                    it.pageWidth,
                )
            },
            to.displayNameLang,
            to.countrySlug,
            to.shortDescription,
            to.shortDescriptionLang,
            to.fullDescription,
            to.fullDescriptionLang,
            to.prn,
            to.publisher?.let { PublicationPublisherLocalDto(it.id, it.name) },
            to.maxBackIssues,
            to.media,
            to.thumbnailUrl,
        )
}
