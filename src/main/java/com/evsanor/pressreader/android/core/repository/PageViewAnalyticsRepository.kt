/*
 * Declares one suspending call that sends a page-view event with optional context fields, returns
 * a nullable string and is declared to throw a token retrieval failure.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.net.AuthService
import java.util.Date

interface PageViewAnalyticsRepository {
  @Throws(AuthService.TokenRetrievalException::class)
  suspend fun sendPageViewEvent(
    screenName: String,
    previousId: String? = null,
    cid: String? = null,
    issueDate: Date? = null,
    categoryName: String? = null,
    issueId: String? = null
  ): String?
}
