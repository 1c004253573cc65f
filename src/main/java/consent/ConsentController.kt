/*
 * Relays consent outcomes from a ConsentPresenter to an optional ConsentListener, and passes its
 * other calls straight through to that presenter.
 */
package consent

import android.app.Application
import androidx.fragment.app.FragmentActivity

// Wraps ConsentPresenter
class ConsentController : ConsentCallback {

    private var listener: ConsentListener? = null
    /**
     * Outcomes reach whichever listener is set when they arrive; with no listener set they are
     * dropped.
     */
    private val consentManager = ConsentPresenter().apply {
        setListener(this@ConsentController)
    }

    // ConsentCallback
    override fun onConsentSaved() {
        listener?.onConsentSaved()
    }

    override fun onConsentCancelled() {
        listener?.onConsentCancelled()
    }

    fun initialize(application: Application) = consentManager.initialize(application)

    fun setListener(listener: ConsentListener?) {
        this.listener = listener
    }

    fun setupUI(activity: FragmentActivity) = consentManager.setupUI(activity)
    fun showPreferences(activity: FragmentActivity) = consentManager.showPreferences(activity)
}
