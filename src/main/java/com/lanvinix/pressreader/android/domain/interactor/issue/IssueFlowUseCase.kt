/*
 * Returns, unchanged, whatever LastReadRepository.observeLastRead yields for the given cid.
 */
package com.lanvinix.pressreader.android.domain.interactor.issue

import catalog.repository.LastReadRepository
import javax.inject.Inject

class IssueFlowUseCase @Inject constructor(private val issuesRepository: LastReadRepository) {
    fun observeIssue(params: Params) = issuesRepository.observeLastRead(params.cid)

    data class Params(val cid: String)
}
