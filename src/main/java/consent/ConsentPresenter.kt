/*
 * Sets up the Didomi consent SDK from PrivacyPreferences and turns its ready, error and
 * save-choices events into a single saved-or-cancelled callback. showPreferences raises a flag
 * that the next dispatch reads and then resets. So an outcome reports saved only when the
 * preferences screen was opened through this class since the last dispatch.
 */
package consent

import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.logging2.AppLog
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent

class ConsentPresenter {

    private var listener: ConsentCallback? = null
    private var showingPreferences = false

    fun initialize(application: Application) {
        getDidomiInstance().setLogLevel(Log.INFO)
        PrivacyPreferences.initialize(application.applicationContext)

        // Initialize Didomi SDK
        val apiKey = PrivacyPreferences.getApiKey()
        val noticeId = PrivacyPreferences.getNoticeId()

        // Without both values the SDK is not initialized, and no callback is dispatched from this
        // class.
        if (apiKey != null && noticeId != null) {
            val parameters = DidomiInitializeParameters(
                apiKey = apiKey,
                noticeId = noticeId,
            )

            try {
                getDidomiInstance().initialize(application, parameters)
                // Listeners are attached after initialize, and the ready, error and save-choices
                // handlers all end in dispatchConsentState.
                getDidomiInstance().onReady(::onSdkReady)
                getDidomiInstance().onError(::onSdkError)
                getDidomiInstance().addEventListener(object : EventListener() {
                    override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
                        dispatchConsentState()
                    }
                })
            } catch (exception: Exception) {
                AppLog.logError("ConsentPresenter.prepareConfiguration: Failed to initialized Didomi SDK $exception")
                // A failure here still dispatches, so the caller hears cancelled unless
                // preferences were being shown.
                dispatchConsentState()
            }
        } else {
            AppLog.logError("ConsentPresenter.prepareConfiguration: Failed to initialized Didomi SDK, `apiKey` or `noticeId` is null")
        }
    }

    private fun dispatchConsentState() {
        if (showingPreferences) {
            listener?.onConsentSaved()
        } else {
            listener?.onConsentCancelled()
        }
        // The flag is reset after each dispatch, so a later ready or error event reports cancelled
        // until showPreferences is called again.
        showingPreferences = false
    }

    fun setListener(listener: ConsentCallback?) {
        this.listener = listener
    }

    fun setupUI(activity: FragmentActivity) {
        getDidomiInstance().setupUI(activity)
    }

    fun showPreferences(activity: FragmentActivity) {
        showingPreferences = true
        getDidomiInstance().showPreferences(activity)
    }

    private fun onSdkReady() {
        AppLog.logInfo("ConsentPresenter.prepareConfiguration: Didomi SDK is ready")
        dispatchConsentState()
    }

    private fun onSdkError() {
        AppLog.logError("ConsentPresenter.prepareConfiguration: Failed to initialized Didomi SDK")
        dispatchConsentState()
    }

    private fun getDidomiInstance(): Didomi {
        return Didomi.getInstance()
    }
}
