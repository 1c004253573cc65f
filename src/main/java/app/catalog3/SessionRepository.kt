package app.catalog3

import app.issue.local.IssueInfoLocalDto
import java.util.Date

/**
 * The issues stored on this device (IssueDaoRepository).
 */
interface SessionRepository {
    suspend fun insertIssue(issue: IssueInfoLocalDto)

    fun findIssue(cid: String, date: Date): IssueInfoLocalDto?
}
