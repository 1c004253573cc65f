package viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.log.logError
import ui.screenstate.ScreenState

/**
 * The web page of a paywall screen (PaywallActivity): the address it loads and the page's
 * loading state. A load error of the page itself shows the error state until the next reload.
 */
open class PaywallViewModel(url: String) : ViewModel() {
    val urlData = MutableLiveData(url)
    val stateData = MutableLiveData<ScreenState>(ScreenState.Loading)
    private var failed = false

    /**
     * Loads the address again (a null one keeps the current page).
     */
    fun setCurrentUrl(url: String?) {
        url ?: return
        reload()
        urlData.value = url
    }

    fun reload() {
        failed = false
        stateData.value = ScreenState.Loading
    }

    fun onPageFinished(url: String?) {
        stateData.value = if (failed) ScreenState.Error else ScreenState.DataLoaded
    }

    /**
     * Only an error of the page itself fails the screen; a failed image or script is only logged.
     */
    fun logWebError(message: String, uri: Uri?) {
        logError("$message url:$uri")
        if (uri != null && uri.toString() == urlData.value) {
            failed = true
            stateData.value = ScreenState.Error
        }
    }
}
