package push

import android.content.Context
import app.crypto.RemoteConfigReader
import app.log.requireNonNullText
import app.log.traceTag
import auth.AuthListener
import auth.AuthManager
import ch.welvalia.ConfigKey
import com.onesignal.c3_2
import javax.inject.Inject
import org.json.JSONObject
import subscription2.SubscriptionManager

/**
 * Class for update user information to the OneSignal service
 */
class OneSignalUserSync @Inject constructor(
    private val context: Context,
    private val pushOpenHandler: PushOpenHandler,
    private val auth: AuthManager,
    private val subscriptionManager: SubscriptionManager
) : AuthListener,
    c3_2.a0_2 {

    /**
     * Initialization of OneSignal push notification library:
     * - Add push notification library
     * - Init App OneSignal id
     * - Add code to be executed upon user push notification interaction
     * - Add listener for changing authorization state
     */
    fun initOneSignal() {
        requireNonNullText(this, "Init OneSignal push notification library")
        // Context setup comes first, then the app id and the open handler.
        c3_2.v0(context)
        // The cast throws if the remote value is null or not a String.
        c3_2.m1(RemoteConfigReader.getValue(ConfigKey.ONESIGNAL_APP_ID) as String)
        c3_2.r1(pushOpenHandler)

        // Registered last, so auth callbacks trigger a sync only after setup is complete.
        auth.listeners.add(this)
    }

    /**
     * Callback methods of AuthListener
     */
    override fun onUserLoggedIn() {
        syncUserAndTags()
    }

    override fun onSubscriptionChanged() {
        syncUserAndTags()
    }

    /**
     * This auth callback deliberately triggers no sync.
     */
    override fun clearSession() {}

    /**
     * Helper function to set OneSignal externalUserId and user tags:
     * - Set externalUserId as current user id, if user is logged in
     * - Remove current externalUserId, if user is not logged in
     * - Put to the request the list of tags
     */
    private fun syncUserAndTags() {
        val userId = auth.subscriptionTimestamp
        // Only a positive value is sent. Null, zero or negative falls to the removal branch even
        // when logged in.
        if (auth.isLoggedIn && userId != null && userId > 0) {
            traceTag(this, "OneSignal set externalUserId: $userId")
            // This object is passed as the callback, so onSuccess or a reports the outcome.
            c3_2.n1(userId.toString(), this)
        } else {
            traceTag(this, "OneSignal Remove externalUserId")
            c3_2.Y0(this)
        }

        val tags = JSONObject()
        // A later pair with the same key replaces an earlier one, because JSONObject.put
        // overwrites.
        subscriptionManager.getAnalyticsProperties().forEach {
            tags.put(it.first, it.second)
        }

        val subscriptionProp = subscriptionManager.getUserSubscriptionPair()
        // An empty or null value is not sent as a tag. Its key is passed to c3_2.k instead.
        if (!subscriptionProp.second.isNullOrEmpty()) {
            tags.put(subscriptionProp.first, subscriptionProp.second)
        } else {
            traceTag(subscriptionProp, "OneSignal delete tag: ${subscriptionProp.first}")
            c3_2.k(subscriptionProp.first)
        }

        traceTag(this, "OneSignal send tags: $tags")

        // All tags go out as one object after every put.
        c3_2.k1(tags)
    }

    /**
     * Callback methods of c3_2.a0_2 - called when updating the external user id
     * finishes successfully / fails.
     */
    override fun onSuccess(result: JSONObject?) {
        requireNonNullText(this, "Updating userId finished success with result: $result")
    }

    override fun a(w: c3_2.w_2?) {
        requireNonNullText(this, "Updating userId failure. Result: ${w?.a()}")
    }
}
