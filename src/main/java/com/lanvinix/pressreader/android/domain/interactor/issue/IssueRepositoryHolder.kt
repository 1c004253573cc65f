/*
 * Receives an IssueRepository through injection and keeps it in a private property.
 */
package com.lanvinix.pressreader.android.domain.interactor.issue

import com.evsanor.pressreader.android.core.net.repository.IssueRepository
import javax.inject.Inject

class IssueRepositoryHolder @Inject constructor(
    private val issuesRepository: IssueRepository
)
