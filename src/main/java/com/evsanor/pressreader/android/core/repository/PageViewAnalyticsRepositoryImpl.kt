/*
 * Builds a page-view analytics event and posts it to the tracking endpoint of the primary service.
 * The event combines device, OS, app and session values from the injected configuration with the
 * screen name, the previous event id and a JSON object of optional issue fields. A fresh random id
 * is returned once the post completes, so it can be passed as previousId of a later call. Null is
 * returned when there is no reachable primary service.
 */
package com.evsanor.pressreader.android.core.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.JsonObject
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.configuration.AppDeviceConfigurationJson
import com.evsanor.pressreader.android.core.net.AuthService
import com.evsanor.pressreader.android.core.net.api.PageViewAnalyticsService
import com.evsanor.pressreader.android.core.net.model.PageViewAnalyticsEvent
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.utils.misc.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class PageViewAnalyticsRepositoryImpl @Inject constructor(
  private val config: AppDeviceConfigurationJson,
  private val api: PageViewAnalyticsService,
  private val serviceManager: ServiceManager,
  private val serviceReachability: ServiceReachability
) : PageViewAnalyticsRepository {
  /**
   * The current time is formatted in UTC, so the literal Z suffix matches the zone.
   */
  private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
  }
  /**
   * Issue dates are local midnights, so they stay in the device zone to keep their day.
   */
  private val issueDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)

  @Throws(AuthService.TokenRetrievalException::class)
  override suspend fun sendPageViewEvent(
    screenName: String,
    previousId: String?,
    cid: String?,
    issueDate: Date?,
    categoryName: String?,
    issueId: String?
  ): String? {
    val primaryService = serviceManager.primaryService
    // Sending is skipped before any token request when there is no primary service or it is
    // unreachable.
    if (primaryService == null || !serviceReachability.isReachable(primaryService)) {
      return null
    }
    // This may throw TokenRetrievalException, which propagates to the caller as declared.
    val authToken = AuthService.getOnlineToken(primaryService)

    val newEventId = UUID.randomUUID().toString()

    val properties = JsonObject().apply {
      // Gson stores a null argument as JSON null, so all four keys are present in the object
      // whatever is passed.
      addProperty(ISSUE_ID_KEY, issueId)
      addProperty(CID_KEY, cid)
      val date = if (issueDate != null) issueDateFormat.format(issueDate) else null
      addProperty(ISSUE_DATE_KEY, date)
      addProperty(CATEGORY_NAME_KEY, categoryName)
    }

    val event = PageViewAnalyticsEvent(
      id = newEventId,
      device = config.device(),
      os = config.os(),
      previousId = previousId,
      application = config.app(),
      session = config.session(),
      timestamp = dateFormat.format(System.currentTimeMillis()),
      userTimeOffset = -TimeUtils.getTimezoneOffset().toLong(),
      viewType = screenName,
      viewParams = properties
    )

    val trackUrl = ResourceUrl.ONLINE_SERVICES.getServiceUrl(
      primaryService,
      authToken, PAGE_VIEW_PATH
    )

    // If the post throws, the exception propagates and no id is returned.
    api.sendPageViewEvent(trackUrl, event)

    return newEventId
  }

  companion object {
    private const val PAGE_VIEW_PATH = "track/pageview"
    private const val ISSUE_ID_KEY = "issueId"
    private const val CID_KEY = "cid"
    private const val ISSUE_DATE_KEY = "issueDate"
    private const val CATEGORY_NAME_KEY = "categoryName"
    /**
     * Public screen names that callers can pass as screenName.
     */
    const val READING_SCREEN_EVENT = "PR_Replica"
    const val ORDER_SCREEN_EVENT = "PR_Issue_Order"
  }
}
