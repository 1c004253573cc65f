/*
 * Serves issue data as result flows from a remote feed, mapped into domain types, with a local
 * session store used as a cache. observeLastRead passes each remote calendar result, paired with
 * the cid, to the list mapper. saveLastRead looks up the cached issue first, then asks the remote
 * source for the same date as a yyyyMMdd string. The cached copy is emitted before remote results,
 * and each successful remote result is written back through the reverse mapper.
 */
package com.lanvinix.pressreader.android.data.repository

import com.evsanor.pressreader.android.utils.extensions.mapResult
import com.lanvinix.pressreader.android.data.database.mapper.issue.IssueMapper
import app.catalog3.FeedRepository
import app.catalog3.SessionRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import app.issue.mapping.IssueInfoMapper
import app.issue.mapping.IssueListMapper
import catalog.repository.LastReadRepository

class IssueInfoRepository @Inject constructor(
    private val localDataSource: SessionRepository,
    private val remoteDataSource: FeedRepository,
    private val issueInfoLocalDtoMapper: IssueMapper,
    private val issueInfoEntityMapper: IssueInfoMapper,
    private val valmeDexMapper: IssueListMapper,
    ) : LastReadRepository {

    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    /**
     * The cid travels with each calendar because mapIssues takes both as a pair.
     */
    override fun observeLastRead(cid: String) =
        remoteDataSource.getValmeDex(cid)
            .mapResult { calendar -> valmeDexMapper.mapIssues(calendar to cid) }

    // Emits the locally stored issue first, then stores every successful remote result locally.
    override suspend fun saveLastRead(cid: String, date: Date?) = withContext(Dispatchers.IO) {
        // A null date falls back to the current moment.
        val issueDate = date ?: Date()
        // This lookup runs once before the flow is built, so the emitted cached value is whatever
        // was stored at call time.
        val localIssueInfo = localDataSource.findIssue(cid, issueDate)
        // SimpleDateFormat is not thread-safe, so each use locks the shared instance; for example
        // 5 March 2024 becomes "20240305".
        val keepDate = synchronized(dateFormat) { dateFormat.format(issueDate) }
        remoteDataSource.getIssueInfoByCid(cid, keepDate)
            .mapResult { entity -> issueInfoEntityMapper.mapIssue(entity) }
            .onStart { if (localIssueInfo != null) emit(Result.success(issueInfoLocalDtoMapper.map(localIssueInfo))) }
            .onEach { result -> result.onSuccess { localDataSource.insertIssue(issueInfoLocalDtoMapper.reverse(it)) } }
    }
}
