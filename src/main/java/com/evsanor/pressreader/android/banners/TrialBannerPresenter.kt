/*
 * Decides whether to show the free-trial banner and builds its view. loadIfNeeded fetches
 * eligibility on an io thread and keeps the answer in eligibilityResponse. needShowBanner reads
 * that answer together with the primary service's registration and the stored start date.
 * buildBanner wires the close button to push that date forward and the try button to a
 * confirmation dialog, reporting each step to analytics. A Context extension at the end walks
 * wrapper contexts to find the Activity that hosts the dialog.
 */
package com.evsanor.pressreader.android.banners

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.net.TrialEligibilityService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.databinding.ConfirmTrialBinding
import com.evsanor.pressreader.android.publications.databinding.TrialBannerBinding
import com.evsanor.pressreader.android.utils.misc.TimeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The free-trial banner: offered to a signed-in reader whom the services find eligible for the trial
 * (subscriptions/trial/eligibility), until the reader closes it for the day. Its button asks to confirm
 * (ConfirmTrialBinding), then [TrialBannerController] runs the trial flow.
 */
class TrialBannerPresenter(
    private val userSettings: UserSettings,
    private val trialEligibilityService: TrialEligibilityService,
    private val analyticsTracker: AnalyticsService
) : TrialBannerPresenterInterface {

    /**
     * Starts Uninitialized. Only a Loaded value stops later loads, so after an Error the next
     * loadIfNeeded asks the service again.
     */
    override var eligibilityResponse: Resource<out BannerEligibilityResponse> = Resource.Uninitialized()
        private set

    override fun loadIfNeeded(onLoadedOrErrorCallback: ((Resource<out BannerEligibilityResponse>) -> Unit)?) {
        // A cached answer goes back at once, on the caller's thread, with no request.
        if (eligibilityResponse is Resource.Loaded) {
            onLoadedOrErrorCallback?.invoke(eligibilityResponse)
            return
        }
        // Each call that gets past the check starts its own request, so two calls made before the
        // first answer both subscribe.
        trialEligibilityService.eligible()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                eligibilityResponse = Resource.Loaded(response)
                onLoadedOrErrorCallback?.invoke(eligibilityResponse)
            }, { error ->
                eligibilityResponse = Resource.Error(error.message.orEmpty(), error = error)
                onLoadedOrErrorCallback?.invoke(eligibilityResponse)
            })
    }

    /**
     * A registered reader, not closed for today, and not found ineligible.
     */
    override fun needShowBanner(): Boolean {
        val service = ServiceLocator.getInstance().serviceManager.primaryService
        // Uninitialized or Error counts as eligible, so only a Loaded answer that says no hides
        // the banner.
        val eligible = (eligibilityResponse as? Resource.Loaded)?.data?.isEligible() ?: true
        // A null primary service counts as not registered. For example, after a close the date is
        // tomorrow's start, so now < date and the banner stays hidden until then.
        return service?.isRegisteredUser == true && eligible && System.currentTimeMillis() >= userSettings.startPremiumBannerDate()
    }

    override fun buildBanner(parent: ViewGroup, listener: BannerPresenterInterface.Listener, trackingPageName: AnalyticsTracker.BannerContext): View {
        val binding = TrialBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.textView3.setText(R.string.trial_banner_title)
        binding.textView4.setText(R.string.trial_banner_text)
        binding.trialLearnMoreButton.setText(R.string.trial_banner_try)
        binding.trialCloseButton.setOnClickListener {
            // Closed for today: the banner comes back the next day.
            userSettings.setStartPremiumBannerDate(TimeUtils.getStartDayTime(1))
            analyticsTracker.PR_Banner(AnalyticsTracker.BannerType.PremiumTrial, AnalyticsTracker.BannerAction.Close, trackingPageName)
            listener.canceled()
        }
        binding.trialLearnMoreButton.setOnClickListener {
            analyticsTracker.PR_Banner(AnalyticsTracker.BannerType.PremiumTrial, AnalyticsTracker.BannerAction.Proceed, trackingPageName)
            // The dialog needs an Activity. If the context chain holds none, the click is still
            // tracked but nothing opens.
            parent.context.activity()?.let { confirm(it, listener) }
        }
        // Presented is reported each time the view is built, not when it becomes visible.
        analyticsTracker.PR_Banner(AnalyticsTracker.BannerType.PremiumTrial, AnalyticsTracker.BannerAction.Presented, trackingPageName)
        return binding.root
    }

    /** Asks the reader to confirm the trial; the confirmation starts the trial flow. */
    private fun confirm(activity: Activity, listener: BannerPresenterInterface.Listener) {
        val confirm = ConfirmTrialBinding.inflate(LayoutInflater.from(activity))
        confirm.confirm.setText(R.string.trial_banner_confirm)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.trial_banner_title)
            .setView(confirm.root)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // The banner is cancelled only when TrialBannerController reports the start, so backing
        // out of the dialog leaves the banner in place.
        confirm.confirm.setOnClickListener {
            dialog.dismiss()
            TrialBannerController(activity)
                .onStarted { listener.canceled() }
                .tryTrial()
        }
    }
}

/**
 * Unwraps ContextWrapper layers through baseContext until an Activity appears. A context that is
 * not a wrapper, or a null base, ends in null.
 */
private tailrec fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()
