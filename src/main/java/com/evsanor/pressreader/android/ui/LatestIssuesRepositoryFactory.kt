/*
 * Creates a new LatestIssuesRepository on each call, so callers never share one instance.
 */
package com.evsanor.pressreader.android.ui

import com.evsanor.pressreader.android.publications.repository.LatestIssuesRepository

private object LatestIssuesRepositoryFactory : () -> LatestIssuesRepository {
    override fun invoke(): LatestIssuesRepository = LatestIssuesRepository()
}
