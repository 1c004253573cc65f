package push

import android.content.Context
import app.crypto.RemoteConfigReader
import app.log.requireNonNullText
import app.log.traceTag
import auth.AuthListener
import auth.AuthManager
import ch.welvalia.ConfigKey
import com.onesignal.OneSignal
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
    OneSignal.OSExternalUserIdUpdateCompletionHandler {

    /**
     * Initialization of OneSignal push notification library:
     * - Add push notification library
     * - Init App OneSignal id
     * - Add code to be executed upon user push notification interaction
     * - Add listener for changing authorization state
     */
    fun initOneSignal() {
        requireNonNullText("Init OneSignal push notification library")
        // Context setup comes first, then the app id and the open handler.
        OneSignal.initWithContext(context)
        // The cast throws if the remote value is null or not a String.
        OneSignal.setAppId(RemoteConfigReader.getValue(ConfigKey.ONESIGNAL_APP_ID) as String)
        OneSignal.setNotificationOpenedHandler(pushOpenHandler)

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
            traceTag("OneSignal set externalUserId: $userId")
            // This object is passed as the callback, so onSuccess or onFailure reports the outcome.
            OneSignal.setExternalUserId(userId.toString(), this)
        } else {
            traceTag("OneSignal Remove externalUserId")
            OneSignal.removeExternalUserId(this)
        }

        val tags = JSONObject()
        // A later pair with the same key replaces an earlier one, because JSONObject.put
        // overwrites.
        subscriptionManager.getAnalyticsProperties().forEach {
            tags.put(it.first, it.second)
        }

        val subscriptionProp = subscriptionManager.userSubscriptionPair
        // An empty or null value is not sent as a tag. Its key is passed to OneSignal.deleteTag instead.
        if (!subscriptionProp.second.isNullOrEmpty()) {
            tags.put(subscriptionProp.first, subscriptionProp.second)
        } else {
            subscriptionProp.traceTag("OneSignal delete tag: ${subscriptionProp.first}")
            OneSignal.deleteTag(subscriptionProp.first)
        }

        traceTag("OneSignal send tags: $tags")

        // All tags go out as one object after every put.
        OneSignal.sendTags(tags)
    }

    /**
     * Callback methods of OneSignal.OSExternalUserIdUpdateCompletionHandler - called when updating the external user id
     * finishes successfully / fails.
     */
    override fun onSuccess(result: JSONObject?) {
        requireNonNullText("Updating userId finished success with result: $result")
    }

    override fun onFailure(w: OneSignal.ExternalIdError?) {
        requireNonNullText("Updating userId failure. Result: ${w?.message}")
    }
}
