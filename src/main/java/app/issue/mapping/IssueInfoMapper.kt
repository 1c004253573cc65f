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

class IssueInfoMapper @Inject constructor(
    private val catalogResourcesRemoteDataSource: ProfileRepository
) : BaseMapper() {

    /**
     * Masthead default comes from colorImage and alternate from whiteImage; both use the same
     * resources.
     */
    private fun IssueNewspaperDto.mapNewspaper() =
        IssueNewspaperEntity(
            isSmart = isEnableSmart,
            backgroundColor = imageBackgroundColor,
            language = isoLanguage,
            name = name,
            id = id,
            masthead = MastheadEntity(
                default = getMastheadUri(
                    resources = catalogResourcesRemoteDataSource.resources,
                    skin = mastheads.colorImage
                ),
                alternate = getMastheadUri(
                    resources = catalogResourcesRemoteDataSource.resources,
                    skin = mastheads.whiteImage
                )
            )
        )

    /**
     * resourcesUrl.value is cast to String, so a null or non-String value throws here. Sponsor
     * stays null when absent.
     */
    fun mapIssue(from: IssueInfoDto): IssueInfoEntity =
        IssueInfoEntity(
            category = from.category.id,
            sponsor = from.sponsor?.toDomain(),
            isMicroSite = from.isMyNewspaper,
            issueDate = from.issue.date,
            backIssuesMaximum = from.maxBackIssues,
            pages = from.pagesCount,
            newspaper = from.newspaper.mapNewspaper(),
            subscriptions = from.subscriptionsInfo.subscriptions,
            slugs = from.slugs.items,
            thumbnail = getThumbnailUri(
                catalogResourcesRemoteDataSource.resourcesUrl.value as String,
                from.issue.key,
            )
        )

    /**
     * Any argument that is not an IssueInfoDto throws ClassCastException.
     */
    override fun map(o: Any?): Any? {
        return mapIssue(o as IssueInfoDto)
    }
}
