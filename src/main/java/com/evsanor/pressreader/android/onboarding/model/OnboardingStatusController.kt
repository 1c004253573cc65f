/*
 * Keeps local onboarding settings and the server-side status in step, and tells a listener through
 * onSkippedHandler whether onboarding counts as skipped. The companion builds one instance
 * eagerly, and its init listens for ServiceAdded events on the bus. Reads go through
 * OnboardingStatusService, and writes are fire-and-forget subscriptions held in the shared
 * CompositeDisposable. All decisions read or change userSettings obtained from ServiceLocator.
 */
package com.evsanor.pressreader.android.onboarding.model

import com.google.gson.JsonElement
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.onboarding.model.OnboardingStatus.CANCELLED_OR_ABORTED
import com.evsanor.pressreader.android.onboarding.model.OnboardingStatus.COMPLETED
import com.evsanor.pressreader.android.onboarding.model.OnboardingStatus.NOT_COMPLETED
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.subscribeEmpty
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class OnboardingStatusController {
    private val subscriptions = CompositeDisposable()
    /**
     * The default no-op lets callers skip registering a listener. sync and updateLocal always call
     * it with true or false, but send calls it only with true.
     */
    var onSkippedHandler: ((Boolean) -> Unit) = {}

    init {
        // Because the instance is created when the companion loads, this bus subscription is live
        // from the first access of instance.
        subscribeOnSignOut()
    }

    private fun loadOnboardingStatus(service: Service?, completion: ((OnboardingStatus) -> Unit)) =
        loadOnboardingStatus(
            service = service,
            disposable = subscriptions,
            completion = completion
        )

    /**
     * A null service completes synchronously with UNKNOWN and makes no request. Otherwise
     * completion runs on the main thread, and errors are only logged, never passed to completion.
     */
    fun loadOnboardingStatus(
        service: Service?,
        disposable: CompositeDisposable,
        completion: ((OnboardingStatus) -> Unit)
    ) {
        if (service == null) {
            completion(OnboardingStatus.UNKNOWN)
            return
        }

        disposable.add(OnboardingStatusService()
            .getOnboardingStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status -> completion(status)},
                { error -> Timber.e(error) }
            ))
    }

    /**
     * Acts only when the added service is a device account that came from another service and the
     * onboarding state flag is on. In that case it fetches the server status and applies it
     * locally.
     */
    private fun subscribeOnSignOut() {
        subscriptions.add(RxBus.getDefault().observerFor(ServiceAdded::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                event?.service?.let { service ->
                    if (service.isDeviceAccount &&
                        event.serviceFrom != null &&
                        ServiceLocator.getInstance().userSettings.onboardingState
                    ) {
                        loadOnboardingStatus(service) { status ->
                            instance.updateLocal(status)
                        }
                    }
                }
            }))
    }

    fun markOnboardingCompleted() {
        ServiceLocator.getInstance().userSettings.disableOnboarding()
    }

    /**
     * Having passed onboarding takes priority over skipping. passed=false with isSkipped=true
     * saves CANCELLED_OR_ABORTED and calls the handler with true. passed=false with
     * isSkipped=false gives UNKNOWN, so nothing is saved and the handler is not called.
     */
    fun send(isSkipped: Boolean) {
        val status: OnboardingStatus = when {
            ServiceLocator.getInstance().userSettings.isOnboardingPassed -> COMPLETED
            isSkipped -> CANCELLED_OR_ABORTED
            else -> OnboardingStatus.UNKNOWN
        }

        if (status != OnboardingStatus.UNKNOWN) {
            subscriptions.add(OnboardingStatusService().saveOnboardingStatus(status).subscribeEmpty())
        }

        if (isSkipped) onSkippedHandler(isSkipped)
    }

    /**
     * Reconciles a server status with local settings and may push a corrected status back. Only
     * one request is ever sent. The handler is always called at the end, with true only when a
     * skipped branch set it.
     */
    fun sync(status: OnboardingStatus?) {
        val userSettings = ServiceLocator.getInstance().userSettings

        var request: Single<JsonElement>? = null
        var skipped = false

        when (status) {
            COMPLETED -> ServiceLocator.getInstance().userSettings.disableOnboarding()
            CANCELLED_OR_ABORTED -> {
                ServiceLocator.getInstance().userSettings.disableOnboardingOnStart()

                if (!userSettings.isOnboardingPassed) {
                    skipped = true
                } else {
                    // The server says cancelled but the user passed locally, so the server is
                    // corrected to COMPLETED.
                    request = OnboardingStatusService().saveOnboardingStatus(COMPLETED)
                }
            }
            NOT_COMPLETED -> {
                if (userSettings.isOnboardingPassed) {
                    request = OnboardingStatusService().saveOnboardingStatus(COMPLETED)
                } else if (userSettings.onboardingState
                    && !userSettings.needShowOnboarding()
                    && !userSettings.needShowOnboardingIntro()
                ) {
                    // With onboarding enabled but neither onboarding nor its intro still pending,
                    // the user is treated as having skipped. The server is told
                    // CANCELLED_OR_ABORTED.
                    skipped = true
                    request = OnboardingStatusService().saveOnboardingStatus(CANCELLED_OR_ABORTED)
                }
            }
            OnboardingStatus.UNKNOWN, null -> {
                // we don't do anything here - it looks like something went wrong
            }
        }

        if (request != null) {
            subscriptions.add(request.subscribeEmpty())
        }

        onSkippedHandler(skipped)
    }

    /**
     * Every status other than COMPLETED, including UNKNOWN and NOT_COMPLETED, re-enables
     * onboarding.
     */
    fun updateLocal(status: OnboardingStatus) {
        if (status == COMPLETED) {
            ServiceLocator.getInstance().userSettings.disableOnboarding()
        } else {
            ServiceLocator.getInstance().userSettings.enableOnboarding()
        }

        onSkippedHandler(status == CANCELLED_OR_ABORTED)
    }

    companion object {
        /**
         * Set when the companion loads, so the getter throws only if this ever becomes null.
         */
        private var _instance: OnboardingStatusController? = OnboardingStatusController()

        @JvmStatic
        val instance: OnboardingStatusController
            get() = _instance ?: throw Exception("OnboardingStatusController: _instance is null")

    }
}
