/*
 * Holds the activity and URL needed to start a subscription.
 */
package subscription

import android.app.Activity

data class SubscriptionRequest(
    var activity: Activity?,
    val url: String
)
