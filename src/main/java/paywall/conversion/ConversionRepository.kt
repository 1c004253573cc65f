package paywall.conversion

import io.reactivex.Observable

/**
 * Hands the device's Play subscriptions over to the signed-in user.
 */
interface ConversionRepository {
    fun getConversion(isLoggedIn: Boolean): Observable<Boolean>
}
