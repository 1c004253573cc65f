package consent

/**
 * A screen that waits for the consent notice, told by ConsentController when it is saved or left.
 */
interface ConsentListener {
    fun onConsentSaved()

    fun onConsentCancelled()
}
