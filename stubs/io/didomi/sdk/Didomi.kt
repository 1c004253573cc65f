// Stand-in for the Didomi consent SDK (io.didomi.sdk), which no registry serves: the members the app
// calls. It loads no notice from Didomi's servers and shows no consent UI; initialize makes it ready at
// once, and the screens it would show are only counted (noticeShown, preferencesShown).
package io.didomi.sdk

import android.app.Application
import androidx.fragment.app.FragmentActivity

class Didomi private constructor() {
    var logLevel: Int = 0
        private set
    var parameters: DidomiInitializeParameters? = null
        private set
    var noticeShown = 0
        private set
    var preferencesShown = 0
        private set

    val isReady: Boolean get() = parameters != null

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        this.parameters = parameters
    }

    fun onReady(callback: () -> Unit) {
        if (isReady) callback()
    }

    fun onError(callback: () -> Unit) {
        if (!isReady) callback()
    }

    /** The user's actions in the consent UI reach these listeners; as none is shown here, none comes. */
    fun addEventListener(listener: io.didomi.sdk.events.EventListener) {
    }

    fun setupUI(activity: FragmentActivity) {
        if (isReady) noticeShown++
    }

    fun showPreferences(activity: FragmentActivity) {
        if (isReady) preferencesShown++
    }

    /**
     * The consent to hand to a web page as query parameters: none is recorded here, so it is
     * empty once ready. Before initialize, like the SDK, it throws.
     */
    fun getQueryStringForWebView(): String {
        check(isReady) { "Didomi is not ready" }
        return ""
    }

    companion object {
        private var instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}

data class DidomiInitializeParameters(val apiKey: String, val noticeId: String)
