/*
 * Works out whether translation is available and publishes the result through a BehaviorSubject,
 * and also passes the result to the auto-translation repository. Several sources lead into
 * reloadTranslationStatus: hotzone changes, reachability changes, and bus events for subscription
 * changes, added services and auto-translation flow updates. That method may first fetch a missing
 * subscription status before updateTranslationEnabled recomputes the flag. Every subscription is
 * held in the one CompositeDisposable.
 */
package com.evsanor.pressreader.android.core.translation

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.SubscriptionChangedEvent
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TranslationController @Inject constructor(
    private val reachabilityService: ServiceReachability,
    private val hotzoneController: HotzoneController,
    private val appConfiguration: AppConfiguration,
    val autoTranslationRepository: AutoTranslationRepository
) {
    /**
     * Emits only when the computed value differs from the current one, so subscribers see no
     * repeated values.
     */
    val isTranslationEnabled = BehaviorSubject.create<Boolean>()
    private var disposable: CompositeDisposable = CompositeDisposable()

    init {
        // Seeded before any observer is wired, so new subscribers get a value at once and the
        // first comparison starts from false.
        isTranslationEnabled.onNext(false)
        initHotzoneObserver()
        initReachabilityObserver()

        // The error handler is empty, so an error on the bus ends this subscription without any
        // sign.
        disposable.add(
            RxBus.getDefault().observerFor(SubscriptionChangedEvent::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ reloadTranslationStatus() }, {})
        )
        disposable.add(
            RxBus.getDefault().observerFor(ServiceAdded::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ reloadTranslationStatus() }, {})
        )
        disposable.add(
            RxBus.getDefault().observerFor(AutoTranslationFlowUpdated::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ reloadTranslationStatus() }, {})
        )
    }

    private fun checkTranslationStatus() {
        updateTranslationEnabled()
    }

    private fun hasUnlimitedPremium(): Boolean {
        val primaryService = ServiceLocator
            .getInstance()
            .serviceManager
            .primaryService
        val subscriptionStatus = primaryService?.subscriptionStatus

        // && binds tighter than ||, so this is true for a registered user in smart-edition mode,
        // or for any unlimited subscription. For example, a non-smart-edition user with an
        // unlimited subscription gets true.
        return appConfiguration.appMode.isSmartEdition && primaryService?.isRegisteredUser == true ||
                subscriptionStatus?.isUnlimited == true
    }

    private fun initHotzoneObserver() {
        disposable.add(hotzoneController.registerObserver {
            // Inside a hotzone, premium is not needed, so the flag is recomputed at once. Outside
            // one, the reload path first makes sure the subscription status is known.
            if (isInHotzone()) {
                checkTranslationStatus()
            } else {
                reloadTranslationStatus()
            }
        })
    }

    private fun initReachabilityObserver() {
        disposable.add(reachabilityService.listen(object : ServiceReachability.Listener {
            override fun accept(list: List<Service>) {
                reloadTranslationStatus()
            }
        }))
    }

    private fun isInHotzone() = hotzoneController.lastStatus.isActive

    private fun isOfflineAvailable() = reachabilityService.isOfflineAvailable()

    private fun isTranslationFeatureEnabled() = appConfiguration.features.isTranslateEnabled

    private fun reloadTranslationStatus() {
        val primaryService = ServiceLocator
            .getInstance()
            .serviceManager
            .primaryService

        // Fetch the subscription status first when it is not known yet
        if (primaryService != null &&
            primaryService.subscriptionStatus == null
        ) {
            // The check runs only when the fetched status is non-null, so a null result leaves the
            // flag unchanged.
            disposable.add(
                SubscriptionService.getSubscriptionStatusAsync(primaryService)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { it ->
                        if (it != null) checkTranslationStatus()
                    })
        } else {
            checkTranslationStatus()
        }
    }

    private fun updateTranslationEnabled() {
        // Translation needs the online service plus a hotzone or unlimited premium, and the feature switched on
        val newValue =
            !isOfflineAvailable() && (isInHotzone() || hasUnlimitedPremium()) && isTranslationFeatureEnabled()
        if (isTranslationEnabled.value != newValue) {
            isTranslationEnabled.onNext(newValue)
        }
        // Called on every recompute, even when the subject did not emit.
        autoTranslationRepository.updateAutoTranslationEnabled(newValue)
    }
}
