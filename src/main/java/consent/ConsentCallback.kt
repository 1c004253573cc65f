package consent

/**
 * ConsentPresenter reports through this whether the user's consent was saved or the notice was left.
 */
interface ConsentCallback {
    fun onConsentSaved()

    fun onConsentCancelled()
}
