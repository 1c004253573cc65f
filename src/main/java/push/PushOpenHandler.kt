package push

import android.content.Context
import android.content.Intent
import app.log.logWarning
import app.log.requireNonNullText
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

/**
 * Push notification open handler.
 *
 * Intercepts push notification taps from OneSignal SDK,
 * extracts the article URL, stores it for later navigation,
 * and opens the app.
 */
class PushOpenHandler(
    private val context: Context
) : OneSignal.OSNotificationOpenedHandler {

    private val articleUrlKey = "articleUrl"

    // Store the pending article URL for later navigation
    var pendingArticleUrl: String? = null
        /**
         * Only notificationOpened sets a non-null value. consumePendingArticleUrl clears it.
         */
        private set

    /**
     * Called when a push notification is opened (tapped) by the user.
     *
     * @param result The notification open result containing notification data.
     */
    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        // Get the JSON additional data sent with the push notification
        val data = result?.notification?.additionalData

        requireNonNullText("Notification raw payload: ${result?.notification}")
        requireNonNullText("Notification additional data: $data")

        // Without additional data, nothing is stored and the app is not opened.
        if (data == null) {
            logWarning("Push additional data is null")
            return
        }

        // optString returns an empty string for a missing key, so the blank check below also
        // covers an absent articleUrl.
        val articleUrl = data.optString(articleUrlKey)
        requireNonNullText("Article URL: $articleUrl")

        if (articleUrl.isNullOrBlank()) {
            logWarning("Push articleUrl is null")
            return
        }

        // Store the URL for later navigation
        pendingArticleUrl = articleUrl

        // Open the app
        launchApp(context)
    }

    /**
     * Clear the pending article URL.
     */
    fun consumePendingArticleUrl() {
        // Read pendingArticleUrl before calling this, because it only clears the value.
        pendingArticleUrl = null
    }

    /**
     * Check if there's a pending article URL.
     */
    fun hasPendingArticleUrl(): Boolean = pendingArticleUrl.isNullOrBlank().not()

    private fun launchApp(context: Context) {
        val launchIntent: Intent? = context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            ?.apply {
                // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK
                // removes the existing task so the launch activity starts fresh.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

        // If there is no launch intent, nothing is started, but the URL stays stored.
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        }
    }
}
