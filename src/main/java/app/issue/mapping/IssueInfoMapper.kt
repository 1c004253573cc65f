/*
 * Converts an issue-info response object into its domain entity and fills in image addresses from
 * the ProfileRepository. map hands its input to mapIssue, which converts each nested part with
 * to-domain extensions and the private mapNewspaper helper. It then builds the thumbnail address
 * from the repository's thumbnail base and the issue key. The repository is read on every call, so
 * each mapping uses whatever base addresses it holds at that moment.
 */
package app.issue.mapping

import app.catalog.getMastheadUri
import app.catalog.getThumbnailUri
import app.catalog3.ProfileRepository
import app.masthead.MastheadEntity
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import com.lanvinix.pressreader.android.data.api.model.issue.IssueInfoDto
import com.lanvinix.pressreader.android.data.api.model.issue.IssueNewspaperDto
import issue.IssueInfoEntity
import issue.IssueNewspaperEntity
import javax.inject.Inject

/**
 * Keeps no state beyond the injected repository, which supplies both the image base and the
 * thumbnail base.
 */
class IssueInfoMapper @Inject constructor(
    private val catalogResourcesRemoteDataSource: ProfileRepository
) : BaseMapper<IssueInfoDto, IssueInfoEntity>() {

    /**
     * The masthead's colour and white images are both made from the images address.
     */
    private fun IssueNewspaperDto.mapNewspaper() =
        IssueNewspaperEntity(
            culture = culture,
            enableSmart = enableSmart,
            imageBackgroundColor = imageBackgroundColor,
            isoLanguage = isoLanguage,
            name = name,
            mastheads = MastheadEntity(
                colorImage = getMastheadUri(
                    baseUrl = catalogResourcesRemoteDataSource.getImageUrl().value,
                    path = mastheads.colorImageId
                ),
                whiteImage = getMastheadUri(
                    baseUrl = catalogResourcesRemoteDataSource.getImageUrl().value,
                    path = mastheads.whiteImageId
                )
            )
        )

    /**
     * getThumbnailUrl().value is cast to String, so a null value throws here. Sponsor
     * stays null when absent.
     */
    fun mapIssue(from: IssueInfoDto): IssueInfoEntity =
        IssueInfoEntity(
            category = from.category.toDomainCategory(),
            sponsor = from.sponsor?.toDomain(),
            isMyNewspaper = from.isMyNewspaper,
            issue = from.issue.toDomainIssue(),
            maxBackIssues = from.maxBackIssues,
            pagesCount = from.pagesCount,
            newspaper = from.newspaper.mapNewspaper(),
            subscriptionsInfo = from.subscriptionsInfo.toDomain(),
            slugs = from.slugs.toDomainSlugs(),
            thumbnailUrl = getThumbnailUri(
                catalogResourcesRemoteDataSource.getThumbnailUrl().value as String,
                from.issue.key,
            )
        )

    /**
     * BaseMapper entry point; its result is exactly what mapIssue returns.
     */
    override fun map(data: IssueInfoDto): IssueInfoEntity {
        return mapIssue(data)
    }
}
