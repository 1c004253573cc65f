package app.catalog3

import com.lanvinix.pressreader.android.data.api.model.issue.IssueInfoDto
import valmedex.ValmeDexResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * A title's issues on the online services (OnlineIssueInfoSource).
 */
interface FeedRepository {
    fun getValmeDex(cid: String): Flow<Result<ValmeDexResponseDto>>

    suspend fun getIssueInfoByCid(cid: String, issueId: String): Flow<Result<IssueInfoDto>>
}
