/*
 * Shows a one-time dialog after onboarding finishes, tracked per screen name through a flag in
 * user settings.
 */
package com.evsanor.pressreader.android.banners

import android.content.Context

import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.di.ServiceLocator

class OnboardingFinishedBannerPresenter(val context: Context) {

    /**
     * Clears the flag for this screen before opening the dialog, so later needShowBanner checks
     * for the same screen return false.
     */
    fun showBanner(routerFragment: RouterFragment?, screenName: String){
        takeBanner(screenName)
        ServiceLocator.getInstance().navigationController
            .openOnboardingFinishedDialogController(routerFragment, screenName)
    }

    companion object {
        @JvmStatic
        fun needShowBanner(screenName: String): Boolean{
            return ServiceLocator.getInstance().userSettings
                .needShowOnboardingFinishedBanner(screenName)
        }

        fun takeBanner(screenName: String){
            ServiceLocator.getInstance().userSettings
                .setNeedShowOnboardingFinishedBanner(false, screenName)
        }
    }
}
