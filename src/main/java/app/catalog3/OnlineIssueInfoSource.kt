/*
 * Calls the issue API for a publication's calendar and for one issue's info, each inside
 * safeApiCallFlow. The access token is fetched inside each call, and URLs are built on the online
 * services base.
 */
package app.catalog3

import catalog.api.IssueApi
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.core.utils.safeApiCallFlow
import javax.inject.Inject

class OnlineIssueInfoSource @Inject constructor(
    private val issuesCatalogService: IssueApi,
    private val accessTokenProvider: OnlineServicesAccessTokenProvider
) : FeedRepository {
    override fun getValmeDex(cid: String) = safeApiCallFlow {
         issuesCatalogService.getIssues(buildServiceUrl("calendar"), cid, accessTokenProvider.getAccessToken())
    }

    override suspend fun getIssueInfoByCid(cid: String, issueId: String) = safeApiCallFlow {
        issuesCatalogService.getIssue(
            buildServiceUrl("IssueInfo/GetIssueInfoByCid"),
            cid,
            issueId,
            accessTokenProvider.getAccessToken()
        )
    }

    private fun buildServiceUrl(relativeUrl: String): String {
        // When the base URL is null, only the relative path is returned, such as "calendar".
        val base = ResourceUrl.ONLINE_SERVICES.url ?: ""
        return base + relativeUrl
    }

    private companion object
}
