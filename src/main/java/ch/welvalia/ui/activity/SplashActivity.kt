package ch.welvalia.ui.activity

import android.os.Bundle
import app.activity.BaseActivity2
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.extensions.openArticleWithMainStack
import consent.ConsentController
import javax.inject.Inject
import navigation.restartMainActivity
import prefetch.PrefetchStrategy
import push.PushOpenHandler

/**
 * The launcher: sets up the consent notice, prefetches the categories and the first list, then opens
 * the main screen, or the article of an opened push with the main screen under it.
 */
class SplashActivity : BaseActivity2() {

    @Inject
    lateinit var prefetchStrategy: PrefetchStrategy

    @Inject
    lateinit var pushOpenHandler: PushOpenHandler

    @Inject
    lateinit var consentRouter: ConsentController

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityComponentFactory.createActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
        consentRouter.initialize(application)
        consentRouter.setupUI(this)
        prefetchStrategy.prefetch { openNextScreen() }
    }

    private fun openNextScreen() {
        val articleUrl = pushOpenHandler.pendingArticleUrl
        if (pushOpenHandler.hasPendingArticleUrl() && articleUrl != null) {
            pushOpenHandler.consumePendingArticleUrl()
            openArticleWithMainStack(articleUrl, true)
        } else {
            restartMainActivity()
        }
    }

    override fun onDestroy() {
        prefetchStrategy.cancel()
        super.onDestroy()
    }
}
