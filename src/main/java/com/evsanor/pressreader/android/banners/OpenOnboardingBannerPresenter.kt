/*
 * Offers a clickable promo card that invites users who have not finished onboarding to open it.
 * Eligibility is computed synchronously from user settings, so eligibilityResponse is always
 * Loaded and loadIfNeeded calls back immediately. buildBanner reads an experiment setting to
 * choose the text variant, builds the card through buildPhoneBanner and logs a Presented event.
 * Tapping the card opens onboarding in a dialog router and logs a Proceed event with the same page
 * context.
 */
package com.evsanor.pressreader.android.banners

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.layoutInflater
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.util.isDarkMode

import kotlin.math.min

class OpenOnboardingBannerPresenter(
        val settings: UserSettings,
        private val analyticsTracker: AnalyticsService,
        val navigationController: NavigationController) : BannerPresenterInterface {

    private fun buildPhoneBanner(
            parent: ViewGroup,
            trackingPageName: AnalyticsTracker.BannerContext,
            isHumanisedText: Boolean
    ): View {
        val context = parent.context

        val inflater = context.layoutInflater
        // Inflated without attaching because the caller adds the returned view; parent only
        // supplies layout parameters.
        val promo = inflater.inflate(
                R.layout.promo_banner_card,
                parent,
                false)

        // Dark mode uses the overlay color behind the text, and light mode uses the secondary
        // variant.
        val colorId: Int = if (context.isDarkMode) {
            R.color.colorOverlays
        } else {
            R.color.colorSecondaryVariant
        }

        val llTextContainer: View = promo.findViewById(R.id.llTextContainer)
        val titleTextView: TextView = promo.findViewById(R.id.titleTextView)
        val descriptionTextView: TextView = promo.findViewById(R.id.descriptionTextView)
        val backgroundImage: ImageView = promo.findViewById(R.id.backgroundImage)
        val cardRoot: ConstraintLayout = promo.findViewById(R.id.cardRootConstraintLayout)

        llTextContainer.setBackgroundColor(ContextCompat.getColor(context, colorId))

        val title = if (isHumanisedText) {
            R.string.onboarding_open_banner_title_humanised
        } else {
            R.string.onboarding_open_banner_title
        }
        val description = if (isHumanisedText) {
            R.string.onboarding_open_banner_text_humanised
        } else {
            R.string.onboarding_open_banner_text
        }
        titleTextView.setText(title)
        descriptionTextView.setText(description)
        backgroundImage.setImageResource(R.drawable.improve_illustration)

        // Inside a ListView the card fills the row width and wraps its height; elsewhere it gets
        // the computed width and a fixed dimension height.
        cardRoot.layoutParams = if (parent is ListView) {
            FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
        } else {
            FrameLayout.LayoutParams(
                    getWidth(context),
                    context.resources.getDimensionPixelOffset(R.dimen.publication_promo_banner_height))
        }
        promo.setOnClickListener {
            openOnboardingButtonClicked(context)
            analyticsTracker.PR_Banner(AnalyticsTracker.BannerType.Personalization, AnalyticsTracker.BannerAction.Proceed, trackingPageName)
        }
        return promo
    }

    /**
     * Sizes the card as two banner cells plus one spacing; on phones the two cells are capped at
     * the short screen side minus four spacings. Example: with cell 300, spacing 10 and short side
     * 500, the width is min(600, 460) + 10 = 470; on a tablet it is always 610.
     */
    private fun getWidth(context: Context): Int {
        val point = GlobalConfiguration.getRealScreenSize(context)
        // The smaller dimension is used so the width does not change with orientation.
        val screenWidth = min(point.x, point.y)

        val bannerCellWidth = context.resources.getDimensionPixelOffset(R.dimen.publication_banner_cell_width)
        val bannerCellSpacings = context.resources.getDimensionPixelOffset(R.dimen.publication_banner_cell_spacing)

        val newWidth = bannerCellWidth * 2
        return if (GlobalConfiguration.isTablet()) {
            newWidth + bannerCellSpacings
        } else {
            min(newWidth, screenWidth - bannerCellSpacings * 4) + bannerCellSpacings
        }
    }

    private fun openOnboardingButtonClicked(context: Context) {
        // Opens onboarding with an empty argument bundle through the dialog router resolved from
        // this context.
        navigationController.openOnboarding(
            NavigationController.getDialogRouter(context),
            Bundle(),
            -1)
    }

    override fun buildBanner(parent: ViewGroup, listener: BannerPresenterInterface.Listener, trackingPageName: AnalyticsTracker.BannerContext): View {
        // Only variant 1 selects the humanised texts; any other value falls back to the standard
        // ones.
        val isHumanisedText = if (ServiceLocator.getInstance().appConfiguration.experimentSettings.onboardingBannerTextsVariant == 1) {
            true
        } else {
            false
        }
        val view = buildPhoneBanner(
                parent,
                trackingPageName,
                isHumanisedText)
        // Logged on every build, so rebuilding the view reports another presentation.
        analyticsTracker.PR_Banner(AnalyticsTracker.BannerType.Personalization, AnalyticsTracker.BannerAction.Presented, trackingPageName)
        return view
    }

    override val eligibilityResponse: Resource<out BannerEligibilityResponse>
        get() = Resource.Loaded(BoolEligibilityResponse(needShowBanner()))

    override fun loadIfNeeded(onLoadedOrErrorCallback: ((Resource<out BannerEligibilityResponse>) -> Unit)?) {
        onLoadedOrErrorCallback?.invoke(eligibilityResponse)
    }

    /**
     * True only when onboardingState is set and onboarding is not yet passed. Both values are read
     * from the service locator's settings, not from the settings constructor parameter.
     */
    override fun needShowBanner(): Boolean {
        val onboardingState = ServiceLocator.getInstance().userSettings.onboardingState
        val isOnboardingPassed = ServiceLocator.getInstance().userSettings.isOnboardingPassed
        return onboardingState && !isOnboardingPassed
    }
}
