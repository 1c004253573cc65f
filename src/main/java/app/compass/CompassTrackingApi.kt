package app.compass

import android.content.Context
import app.locator.ServiceLocator2
import app.page.PageMode
import app.page.Technologies

interface CompassTrackingApi {

    /**
     * Sets the user identifier for tracking purposes.
     *
     * @param userId The unique user identifier.
     */
    fun setUserId(userId: String)

    /**
     * Stops tracking user activity.
     */
    fun stopTracking()

    /**
     * Sets the user type for tracking purposes.
     *
     * @param userType The type of user.
     */
    fun setUserType(userType: PageMode)

    /**
     * Tracks a page view for analytics purposes. Automatically clears events from previous pages.
     *
     * @param url The URL of the tracked page.
     */
    fun trackPage(url: String)

    companion object {
        fun getApi(): CompassTrackingApi = CompassTracking

        @JvmStatic
        fun initialize(context: Context, accountId: String, pageTechnology: Int = 4) {
            // Accepts any value above 100 or one listed in Technologies.technologyValues, although
            // the message names only the first rule.
            require(
                pageTechnology > 100 ||
                    pageTechnology in Technologies.technologyValues
            ) {
                "Page technology value should be greater than 100"
            }

            // Runs on every call, before the check, so the locator is ready when the session is
            // first read. The application context avoids holding an Activity.
            ServiceLocator2.setUp(context.applicationContext)
            // Only the first call starts a session. A later accountId is ignored.
            if (!CompassTracking.isInitialized) {
                CompassTracking.startSession(accountId, pageTechnology)
            }
        }
    }
}
