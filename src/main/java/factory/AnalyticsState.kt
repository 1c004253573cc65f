package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.PaywallViewModel

/**
 * Builds the web page view model of WebViewActivity for its address.
 */
class AnalyticsState(private val url: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PaywallViewModel(url) as T
}
