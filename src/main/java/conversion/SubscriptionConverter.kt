/*
 * Sends an external subscription's original JSON and signature, with the user's email and
 * identifier, to the conversion repository, then records the outcome in paywall preferences. On
 * success the subscription is tied to the user and stored, and that user becomes the active one
 * with their email saved; on failure only a failed-conversion mark is set. The response is logged
 * before it is acted on.
 */
package conversion

import app.conversion.PaywallPreferences
import app.core.PaywallLogging
import app.logger.RingLogger
import app.paywall.UserIdentity
import conversion.repository.ConversionRepository
import javax.inject.Inject
import pl.lordator.android.lib.paywall.welvalia.model.ConversionRequest
import subscription.SubscriptionResult

class SubscriptionConverter @Inject constructor(
    private val repository: ConversionRepository,
    private val preferences: PaywallPreferences
) {
    fun convertExternalSubscription(
        newSubscription: SubscriptionResult,
        originalJson: String,
        user: UserIdentity
    ) {
        RingLogger.debug("Create external conversion - subscription: $newSubscription, user: $user", PaywallLogging.logger)

        repository.createExternalConversion(
            ConversionRequest(
                user.email,
                user.identifier,
                originalJson,
                newSubscription.signature
            )
        )
            .also {
                RingLogger.debug("External conversion response - isSuccessful: ${it.isSuccessful}, " +
                        "response code: ${it.code()}, error: ${it.errorBody()}", PaywallLogging.logger)
            }
            .apply {
                // Any non-success response, for example code 400, leaves the stored subscription
                // data untouched and only marks the conversion as failed.
                if (isSuccessful) {
                    saveConvertedSubscription(newSubscription, user)
                } else {
                    preferences.markConversionFailed()
                }
            }
    }

    private fun saveConvertedSubscription(
        newSubscription: SubscriptionResult,
        user: UserIdentity
    ) {
        RingLogger.debug("Save converted subscription - new subscription: $newSubscription, user: $user", PaywallLogging.logger)

        // The user is assigned before saving so that the stored subscription carries its owner.
        newSubscription.assignedUser = user
        preferences.saveSubscription(user.identifier, newSubscription)
        preferences.saveActiveUserId(user.identifier)
        preferences.saveUserEmail(user.email)
    }
}
