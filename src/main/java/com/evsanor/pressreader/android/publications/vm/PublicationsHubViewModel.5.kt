package com.evsanor.pressreader.android.publications.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.banners.OnboardingFinishedBannerPresenter
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem
import com.evsanor.pressreader.android.core.cobranding.presentation.model.NotificationTitlesItem
import com.evsanor.pressreader.android.core.events.CatalogReady
import com.evsanor.pressreader.android.core.events.CatalogRemoved
import com.evsanor.pressreader.android.core.events.CatalogUpdated
import com.evsanor.pressreader.android.core.events.MyPublicationsChangedEvent
import com.evsanor.pressreader.android.core.events.OnboardingFinishedEvent
import com.evsanor.pressreader.android.core.events.PublicationListChanged
import com.evsanor.pressreader.android.core.events.ResourceUrlUpdated
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.events.TrialEligibilityStatusChangedEvent
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.localstore.LocalStoreMainRepository
import com.evsanor.pressreader.android.publications.model.Section
import com.evsanor.pressreader.android.publications.repository.FilteredNewspapersRepository
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfigLoaded
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.send
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.d_2
import timber.log.Timber
import vg.b_2
import xg.p_2

class PublicationsHubViewModel : ViewModel(), BasePublicationsFilterableViewModel {

    val showOnboardingFinishedBanner = MutableLiveData<Boolean>()

    private var unlimitedMode = false

    private val booksRepository: BooksRepository

    private val resourcesManager: ResourcesManager

    private val _viewEffect: d_2

    private val hotzoneController: HotzoneController

    private val filteredNewspapers: FilteredNewspapersRepository

    private val analyticsTracker: AnalyticsService

    private val hotspotStatusSubject: b_2

    private val subscription: CompositeDisposable

    /**
     * A non-empty title_res_key takes priority over config.title, even when its lookup fails.
     */
    private fun resolveTitle(config: Section, filterTitle: String?): String? {
        var title = filterTitle
        if (!config.title_res_key.isNullOrEmpty()) {
            config.title_res_key?.let {
                // Only the "PR.Android." prefix is stripped before lookup, so "PR.Android.latest"
                // is looked up as "latest" and a key without the prefix is used as is.
                val shortName = if (it.startsWith("PR.Android."))  it.removePrefix("PR.Android.") else it
                val resId = resourcesManager.getResourceId("string", shortName)
                // A resource id of 0 means no string was found, so the title falls back to
                // filterTitle, not to config.title.
                if (resId != 0) {
                    title = resourcesManager.getString(resId)
                }
            }
        } else if (!config.title.isNullOrEmpty()) {
            title = config.title
        }
        return title
    }

    internal fun sendEffect (viewEffect: ViewEffect) {
        // Effects are sent in viewModelScope, so sending ends once the ViewModel is cleared.
        _viewEffect.send(viewModelScope, viewEffect)
    }

    private fun setUnlimitedMode() {
        // Only sets the flag. Clearing it is left to the hotzone observer.
        if (isHotspotActive()) {
            unlimitedMode = true
        }
    }

    internal var cachedCoBrandingConfiguration: p_2<CoBrandingConfigurationItem>? = null

    internal var cachedNotificationTitles: p_2<NotificationTitlesItem>? = null

    private var isShowingOnboardingFinishedBanner = false

    private fun showOnboardingFinishedBannerIfNeeded() {
        // Once the banner has been shown, every later OnboardingFinishedEvent posts it again and
        // logs another Presented event without re-checking the presenter.
        if (isShowingOnboardingFinishedBanner
            || OnboardingFinishedBannerPresenter.needShowBanner("DESTINATION_SCREEN_LOCAL_STORE")
        ) {
            isShowingOnboardingFinishedBanner = true
            showOnboardingFinishedBanner.postValue(true)
            analyticsTracker.PR_Banner(AnalyticsTracker.BannerType.PersonalizationCompleted, AnalyticsTracker.BannerAction.Presented, AnalyticsTracker.BannerContext.Publications)
        }
    }

    private fun subscribeOnEvents() {
        subscription.add(RxBus.getDefault()
            .observerFor(CatalogReady::class.java)
            .flatMapSingle { booksRepository.isBooksAvailable() }
            .subscribeOn(Schedulers.computation())
            .doOnNext {
                // Runs on a computation thread. The local store is evicted before categories are
                // loaded, so the rebuild on the main thread does not read stale entries.
                LocalStoreMainRepository.getInstance().evictAll()
                service?.let { setThumbnailUrl(ClientConfigService.getThumbnailUrl(it).f()) }
                loadCategories(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                rebuildSections()
            })

        subscription.add(RxBus.getDefault()
            .observerFor(CatalogRemoved::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                rebuildSections()
            })

        subscription.add(RxBus.getDefault()
            .observerFor(CatalogUpdated::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { filteredNewspapers.resetCache() }
            .subscribe {
                rebuildSections()
            })

        subscription.add(RxBus.getDefault()
            .observerFor(ServiceAdded::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                rebuildSections()
            })

        subscription.add(RxBus.getDefault()
            .observerFor(ServiceRemoved::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Removing a service clears the sections instead of rebuilding them.
                sectionsFlow.value = Resource.Uninitialized()
            })

        // The initial load goes through the same rebuild path as the catalog events.
        subscription.add(load().subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                rebuildSections()
            })
        subscription.add(RxBus.getDefault()
            .observerFor(TrialEligibilityStatusChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                rebuildSections()
            })
        subscription.add(RxBus.getDefault()
            .observerFor(OnboardingFinishedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showOnboardingFinishedBannerIfNeeded()
            })
        subscription.add(RxBus.getDefault()
            .observerFor(MyPublicationsChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rebuildSections() })

        subscription.add(RxBus.getDefault()
            .observerFor(PublicationListChanged::class.java)
            .observeOn(Schedulers.computation())
            .flatMap {
                booksRepository.isBooksAvailable()
                    .toFlowable()
                    .doOnNext { loadCategories(it) }
            }
            .subscribe {
                // Unlike the other handlers, this rebuild runs on the computation thread, because
                // there is no observeOn after the flatMap.
                rebuildSections()
            })

        subscription.add(RxBus.getDefault()
            .observerFor(SmartFlowConfigLoaded::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rebuildSections() })

        // Book banners are reloaded in the background, then the cache is cleared and sections rebuilt
        subscription.add(RxBus.getDefault()
            .observerFor(ResourceUrlUpdated::class.java)
            .filter { !it.bannerUrl.isNullOrEmpty() }
            .takeWhile { it.position == 0 }
            .doOnNext { booksRepository.loadBooksForBannerSync() }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Reached only for events with a non-empty bannerUrl and position 0. The first
                // such event with another position completes this stream, so no later
                // ResourceUrlUpdated is handled.
                Timber.tag("BOOK").i("ResourceUrlUpdated | subscribe")
                // The cache is cleared only after the background banner load has finished, so the
                // rebuild reads fresh data.
                booksRepository.clear()
                rebuildSections()
            })

        subscription.add(hotzoneController.registerObserver {
            // Unlimited mode is set only if a hotspot is also active, but it is cleared whenever
            // the flag is false.
            if (it.first) {
                setUnlimitedMode()
                resetSections()
            } else {
                unlimitedMode = false
            }
        })

        // ServiceAdded is also observed above, so each such event triggers both rebuildSections
        // and resetSections.
        subscription.add(RxBus.getDefault()
            .observerFor(ServiceAdded::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                resetSections()
            })
        subscription.add(hotspotStatusSubject.r()
            .g0 {
                // Cached co-branding data is dropped before the reset so the sections do not reuse
                // values from the previous hotspot status.
                cachedCoBrandingConfiguration = null
                cachedNotificationTitles = null
                resetSections()
            })
    }
}
