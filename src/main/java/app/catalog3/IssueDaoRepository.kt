/*
 * Passes issue records straight to the publication DAO, both to store them and to look one up by
 * cid and date.
 */
package app.catalog3

import app.issue.local.IssueInfoLocalDto
import com.lanvinix.pressreader.android.data.database.dao.PublicationDao
import java.util.Date
import javax.inject.Inject

class IssueDaoRepository @Inject constructor(
    private val issueDao: PublicationDao
) : SessionRepository {

    override suspend fun insertIssue(issue: IssueInfoLocalDto) {
        issueDao.insert(issue)
    }

    override fun findIssue(cid: String, date: Date): IssueInfoLocalDto? {
        // The date is passed as epoch milliseconds.
        return issueDao.observePublications(cid, date.time)
    }

}
