/*
 * Opens a bare URL from the intent's "url" extra in the shared webview screen. prepareContent
 * injects dependencies, provideViewModel builds the view model from AnalyticsState with that URL,
 * and renderBinding sets up sharing and hides the bookmark button, because a plain URL has no item
 * to bookmark.
 */
package ch.welvalia.ui.activity.webview

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.extensions.shareText
import androidx.core.view.isVisible
import app.binding.ActivityWebviewBinding
import factory.AnalyticsState
import app.log.LogUtils
import paywall.PaywallActivity
import viewmodel.PaywallViewModel

/**
 * An activity that displays web content through a webview
 */
@Suppress("TooManyFunctions")
class WebViewActivity : PaywallActivity() {

    /**
     * Read lazily on first use; null when the extra is missing.
     */
    private val url: String? by lazy { intent.getStringExtra("url") }

    override fun prepareContent() {
        ActivityComponentFactory.createActivityComponent().inject(this)
    }

    override fun provideViewModel(): PaywallViewModel {
        if (url.isNullOrEmpty()) {
            LogUtils.logError(this, "No url provided")
            finish()
        }
        return ViewModelProvider(this, AnalyticsState(url!!)).get(PaywallViewModel::class.java)
    }

    override fun ActivityWebviewBinding.renderBinding() {
        toolbarLayout.apply {
            url?.let { Uri.parse(it) }
                ?.run { "$scheme://$authority$path" }
                ?.let { shareUrl -> share.setOnClickListener { shareText(shareUrl, null) } }

            bookmark.isVisible = false
        }
    }

    companion object
}
