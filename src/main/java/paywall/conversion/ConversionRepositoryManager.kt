/*
 * Sends the device's unconverted active Play subscriptions to the conversion API under the
 * signed-in account's id and e-mail.
 */
package paywall.conversion

import app.conversion.PaywallPreferences
import app.core.Account
import app.paywall.UserIdentity
import billing.subscription.SubscriptionAccessChecker
import conversion.SubscriptionConverter
import io.reactivex.Observable
import subscription.isActive

/**
 * For a signed-in user, converts each active Play subscription that is not yet converted to that user;
 * emits whether any conversion was sent.
 */
class ConversionRepositoryManager(
    private val playAccessVerifier: SubscriptionAccessChecker,
    private val conversionApiClient: SubscriptionConverter,
    private val account: Account,
    private val preferences: PaywallPreferences
) : ConversionRepository {

    override fun getConversion(isLoggedIn: Boolean): Observable<Boolean> {
        val userId = account.userId?.toString()
        val email = account.email
        // A missing user id or e-mail is handled like a signed-out user: a single false is emitted
        // and the access checker is never called.
        if (!isLoggedIn || userId == null || email == null) return Observable.just(false)
        return playAccessVerifier.hasAccess().map { results ->
            val toConvert = results.filter {
                // The conversion call needs originalJson, and the non-null assertion below relies
                // on this check. A subscription already stored for this user and sku is skipped.
                it.isActive() && it.originalJson != null &&
                    !it.isSameSubscription(preferences.getSubscriptionResult(userId, it.sku))
            }
            // The conversions run inside map, one per subscription, before the boolean is emitted.
            toConvert.forEach { conversionApiClient.convertExternalSubscription(it, it.originalJson!!, UserIdentity(userId, email)) }
            toConvert.isNotEmpty()
        }
    }
}
