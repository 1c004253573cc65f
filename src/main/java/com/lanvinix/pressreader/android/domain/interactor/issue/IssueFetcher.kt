/*
 * Saves the given cid and optional date as the last-read issue by passing both straight to
 * LastReadRepository.saveLastRead.
 */
package com.lanvinix.pressreader.android.domain.interactor.issue

import catalog.repository.LastReadRepository
import java.util.Date
import javax.inject.Inject

class IssueFetcher @Inject constructor(
    private val issuesRepository: LastReadRepository
) {
    suspend fun fetchIssue(params: Params) = issuesRepository.saveLastRead(params.cid, params.date)

    data class Params(val cid: String, val date: Date?)
}
