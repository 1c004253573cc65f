/*
 * Formats prices as text, either locale-aware with a real currency or as a plain prefixed amount.
 */
package com.evsanor.pressreader.android.core.utils

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import timber.log.Timber

object PriceUtils {

    fun formatLocal(price: Float, currency: String, locale: Locale = Locale.getDefault()): String? =
        formatLocal(price.toDouble(), currency, locale)

    /**
     * Returns null instead of throwing when Currency.getInstance rejects the code, such as a
     * lowercase or unknown string, and logs the code at debug level.
     */
    fun formatLocal(price: Double, currency: String, locale: Locale = Locale.getDefault()): String? {
        return try {
            NumberFormat.getCurrencyInstance(locale).apply {
            this.currency = Currency.getInstance(currency)
        }.format(price)
        } catch (e: Exception) {
            Timber.tag("PriceUtils").d("Currency code is wrong ($currency)")
            null
        }
    }

    /**
     * Does no currency lookup: the string is prefixed as given, so ("$", 3.5f) gives "$3.50",
     * using the default locale's decimal separator.
     */
    fun format(price: Float, currency: String): String =
        String.format(Locale.getDefault(), "%s%.2f", currency, price)
}
