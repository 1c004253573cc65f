/*
 * Turns a catalog publication DTO into a PublicationEntity. map calls mapItem, which converts the
 * nested latest issue and publisher with their own helpers. It then resolves the kind by a type
 * match that ignores case. Finally it builds masthead and thumbnail addresses from base URLs read
 * from the injected ProfileRepository. The thumbnail needs the mapped latest issue, so that issue
 * is mapped first.
 */
package com.lanvinix.pressreader.android.data.api.mapper.publication

import app.catalog.getMastheadUri
import app.catalog.getThumbnailUri
import com.lanvinix.pressreader.android.data.api.model.publication.PublicationItemDto
import com.lanvinix.pressreader.android.data.api.model.publication.PublicationLatestIssueDto
import com.lanvinix.pressreader.android.data.api.model.publication.PublicationPublisherDto
import com.evsanor.pressreader.android.utils.extensions.parseDateTime
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import com.evsanor.pressreader.android.utils.parseSimpleDate
import app.catalog3.ProfileRepository
import java.util.Date
import javax.inject.Inject
import app.masthead.MastheadEntity
import publication.PublicationEntity
import publication.PublicationKind
import publication.PublicationLatestIssueEntity
import publication.PublicationPublisherEntity

/**
 * The base URLs are read through .value on each mapping call, so every result uses whatever values
 * the repository holds at that moment.
 */
class PublicationItemMapper @Inject constructor(
    private val catalogResourcesRemoteDataSource: ProfileRepository
) : BaseMapper<PublicationItemDto, PublicationEntity>() {

  /**
   * Copies the issue fields as they are and takes the page size from the first page, which leaves
   * both null when there is no first page. A missing issue date stays null.
   */
  private fun PublicationLatestIssueDto.mapLatestIssue(): PublicationLatestIssueEntity =
      PublicationLatestIssueEntity(
          id = id,
          cid = cid,
          key = key,
          issueDate = issueDate?.parseDate(),
          version = version,
          pageHeight = firstPage?.height,
          pageWidth = firstPage?.width
      )

  private fun PublicationPublisherDto.mapPublisher(): PublicationPublisherEntity =
      PublicationPublisherEntity(id = id, name = name)

  @JvmName("extPublicationItemMapper")
  fun PublicationItemDto.mapItem(): PublicationEntity {
    // Shadows the DTO's latestIssue. From here on the name means the mapped entity, which the
    // thumbnail step and the result use.
    val latestIssue = latestIssue?.mapLatestIssue()

    // Unknown or missing types fall back to a newspaper
    val kind = PublicationKind.values().find {
      // The first kind whose type matches wins, so "ABC" matches a kind whose type is "abc".
      it.type.equals(type, true)
    } ?: PublicationKind.NEWSPAPER

    // Both images use the same base URL and height and differ only in image id. Missing mastheads
    // pass nulls on to getMastheadUri.
    val masthead =
        MastheadEntity(
            colorImage =
                getMastheadUri(
                    catalogResourcesRemoteDataSource.getImageUrl().value,
                    mastheads?.height,
                    mastheads?.colorImageId
                ),
            whiteImage =
                getMastheadUri(
                    catalogResourcesRemoteDataSource.getImageUrl().value,
                    mastheads?.height, mastheads?.whiteImageId
                )
        )

    // Shadows the DTO's publisher, so the result receives the mapped entity.
    val publisher = publisher?.mapPublisher()

    // With no latest issue there is no thumbnail. Otherwise the issue key is combined with the
    // thumbnail base URL.
    val thumbnailUrl = if (latestIssue != null) {
      getThumbnailUri(catalogResourcesRemoteDataSource.getThumbnailUrl().value, latestIssue.key)
    } else {
      null
    }

    // Only categories are converted, each to a string. A null list stays null. All other fields
    // pass through unchanged.
    return PublicationEntity(
        id = id,
        cid = cid,
        type = kind,
        name = name,
        displayName = this.displayName,
        issn = this.issn,
        alternateNames = alternateNames,
        slug = slug,
        language = language,
        isSupplement = isSupplement,
        isFree = isFree,
        isSmart = isSmart,
        isVirtual = isVirtual,
        mastheads = masthead,
        categories = categories?.map { it.toString() },
        countries = countries,
        rank = rank,
        latestIssue = latestIssue,
        displayNameLang = displayNameLang,
        countrySlug = countrySlug,
        shortDescription = shortDescription,
        shortDescriptionLang = shortDescriptionLang,
        fullDescription = fullDescription,
        fullDescriptionLang = fullDescriptionLang,
        prn = prn,
        publisher = publisher,
        maxBackIssues = maxBackIssues,
        media = media,
        thumbnailUrl = thumbnailUrl
    )
  }

  // Tries the full date-time format first, then the simple date format
  private fun String.parseDate(): Date? {
    // If both parsers return null, the issue date stays null.
    return this.parseDateTime() ?: parseSimpleDate(this)
  }

  /**
   * Delegates to mapItem.
   */
  override fun map(data: PublicationItemDto): PublicationEntity {
    return data.mapItem()
  }
}
