package com.evsanor.pressreader.android.publications.vm

import android.net.Uri
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.DoublePermissionsRequestFix
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.core.catalog.Country
import com.evsanor.pressreader.android.core.catalog.Language
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createBooksFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.cobranding.presentation.model.NotificationTitlesItem
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.core.subscription.TrialEligibilityDelegate
import com.evsanor.pressreader.android.deeplinking.DeepLinking
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.domain.ShowRequestNotificationPermissionUseCase
import com.evsanor.pressreader.android.publications.events.FilterEvent
import com.evsanor.pressreader.android.publications.repository.BrazeRepository
import com.evsanor.pressreader.android.publications.repository.CategoriesRepository
import com.evsanor.pressreader.android.publications.repository.FilteredNewspapersRepository
import com.evsanor.pressreader.android.publications.repository.LatestIssuesRepository
import com.evsanor.pressreader.android.settings.repository.HotzoneRepository
import com.evsanor.pressreader.android.utils.extensions.plusAssign
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.a0_2
import kotlinx.coroutines.flow.g
import timber.log.Timber

class PublicationsHubViewModel : ViewModel(), BasePublicationsFilterableViewModel {

    private var isShowingOnboardingFinishedBanner = false
    /**
     * Stays true until init sets the real value.
     */
    private var isHome: Boolean = true

    val swipeRefreshing: MutableLiveData<Boolean>

    val sectionsFlow: a0_2<Resource<List<Any>>>
    val countries: List<Country>
    val languages: List<Language>

    private val serviceManager: ServiceManager
    private val subscription: CompositeDisposable
    private val hotzoneController: HotzoneController
    private val hotzoneRepository: HotzoneRepository
    private val trialEligibilityDelegate: TrialEligibilityDelegate
    private var cachedNotificationTitles: xg.p_2<NotificationTitlesItem>? = null

    override val filterEvent: MutableLiveData<FilterEvent>
    private val categoriesRepository: CategoriesRepository
    private val filteredNewspapers: FilteredNewspapersRepository
    val latestIssues: LatestIssuesRepository
    private val hotspotStatusSubject: vg.b_2<Any>
    private val featuredContentRepository: FeaturedContentRepository
    private val deepLinking: DeepLinking
    private val brazeRepository: BrazeRepository
    private val showRequestNotificationPermissionUseCase: ShowRequestNotificationPermissionUseCase
    private val booksRepository: BooksRepository
    val shouldRequestPermissionForGiftBanner: MutableLiveData<Boolean>
    var thumbnailUrl: String? = null
    val viewEffect: g<ViewEffect>
    val showOnboardingFinishedBanner: MutableLiveData<Boolean>

    val isShowEditButton: Boolean

    val categoriesImageUrl get() = categoriesRepository.categoriesImageUrl

    val services: List<Service>
        get() =
            ServiceLocator.getInstance().serviceManager.services

    fun checkForProductPurchase(productId: String) {
        subscription += SubscriptionService.isBundlePurchased(getService(), productId)
            .G(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .P({ isPurchased ->
                sendEffect(ViewEffect.OpenProduct(productId, isPurchased))
            }, { e ->
                sendEffect(ViewEffect.OpenProduct(productId, false))
                // A failed purchase check still opens the product, treated as not purchased.
                Timber.e(e)
            })
    }

    fun checkForTrialEligible() {
        subscription += trialEligibilityDelegate.isTrialEligible(serviceManager.primaryService)
            .P({ eligibility ->
                sendEffect(ViewEffect.OpenFreeTrial(eligibility.isTrialEligible, eligibility.isPremiumAvailable))
            }, { Timber.e(it) })
    }

    fun endBillingConnection() {
        trialEligibilityDelegate.endBillingConnection()
    }

    fun handleDeepLink(id: String, url: String) {
        // If parsing fails, the error is swallowed and no effect is sent.
        subscription += deepLinking.parseDeepLinkCommand(Uri.parse(url))
            .s {
                brazeRepository.logCardClick(id)
            }
            .R(io.reactivex.schedulers.Schedulers.io())
            .G(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .P({ wrapper ->
                sendEffect(ViewEffect.OpenDeepLink(url, wrapper.value))
            }, { })
    }

    fun init(isHome: Boolean) {
        this.isHome = isHome
        subscribeOnEvents()
        initBrazeCardsIfNeeded()

        // Ask for permission to display notifications when the use case requires it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The runtime notification permission exists only from Android 13 (API 33).
            if (showRequestNotificationPermissionUseCase()) {
                sendEffect(ViewEffect.RequestNotificationPermission)
                // Records that the permission request has already been made.
                DoublePermissionsRequestFix.setPermissionsWasRequested(true)
            }
        }

        // The billing connection opened here backs checkForTrialEligible and stays open until
        // endBillingConnection is called.
        trialEligibilityDelegate.startBillingConnection()

        // Each network change resends the hotzone controller's last known status. This
        // subscription is disposed in onCleared.
        subscription += NetworkConnectionManager.subscribe {
            val status = hotzoneController.lastStatus
            sendEffect(ViewEffect.HotzoneStatusChanged(status))
        }
    }

    fun load(): wf.b_2 {
        return booksRepository
            .isBooksAvailable()
            .y { isBooksAvailable ->
                wf.b_2.t {
                    // The thumbnail URL is fetched only when a service exists. Otherwise it keeps
                    // its previous value, which starts as null.
                    if (getService() != null) {
                        thumbnailUrl = ClientConfigService.getThumbnailUrl(getService()).f()
                    }

                    loadCategories(isBooksAvailable)
                }
            }
    }

    fun loadMoreBooks(continuationToken: String?) {
        val value = sectionsFlow.value
        // More books are appended only after the sections have loaded. In any other state the call
        // does nothing.
        if (value is Resource.Loaded) {
            val sections = value.data
            val filterTemplate = createBooksFilter(booksFilter = NewspaperFilter.BooksFilter(
                NewspaperFilter.BooksFilter.Type.FEATURED))
            // Requests a page of 20 featured books after the given continuation token.
            subscription.add(booksRepository.getBooks(filterTemplate, continuationToken, 20)
                .R(io.reactivex.schedulers.Schedulers.io())
                .G(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .P({ books ->
                    // Append the loaded page to the sections shown so far
                    sectionsFlow.value = Resource.Loaded(sections + books)
                }, { })
            )
        }
    }

    fun onLocationPermissionGiven() {
        if (hotzoneController.checkLocationFencing())
            hotzoneRepository.setLocationFencingOptout(false, false)
    }

    fun onPullRefresh() {
        // Starts a refresh only when none is marked as running. The flag is set back to false once
        // the whole chain ends, so the next pull can refresh again.
        if (swipeRefreshing.value != true) {
            swipeRefreshing.postValue(true)
            subscription.add(
                wf.b_2.v(
                    wf.r_2.S(ServiceLocator.getInstance().serviceReachability.onlineServices)
                        .F { service ->
                            wf.r_2.l<Unit> {
                                // Drops cached catalog, featured content and notification titles
                                // so the rebuild below loads fresh data.
                                filteredNewspapers.resetCache()
                                featuredContentRepository.clearCache()
                                cachedNotificationTitles = null

                                // Give a catalog update in progress time to finish
                                if (CatalogManager.get(service, true).isUpdating) {
                                    try {
                                        // Blocks the worker thread for 10 seconds for each online
                                        // service whose catalog is updating. An interrupt is only
                                        // logged, and the refresh still goes on.
                                        Thread.sleep(10000)
                                    } catch (e: Exception) {
                                        Timber.e(e)
                                    }
                                }

                                // Completes whether or not the wait was cut short, so the section
                                // rebuild always follows the cache reset.
                                it.onComplete()
                            }.l0(io.reactivex.schedulers.Schedulers.io())
                        }
                )
                .z(
                    wf.b_2.t { rebuildSections() }
                )
                .J(io.reactivex.schedulers.Schedulers.io())
                .B()
                .G {
                    swipeRefreshing.postValue(false)
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes all pending Rx work before the repositories are cleared, so no late callback
        // reaches a cleared repository.
        subscription.e()
        filteredNewspapers.clear()
        latestIssues.clear()
        categoriesRepository.clear()
        featuredContentRepository.clearCache()
        booksRepository.clear()
    }

    fun onCloseBanner() {
        // Posts the rebuild to the main handler instead of running it inline.
        getMainHandler().post {
            rebuildSections()
        }
    }

    fun onCloseOnboardingFinishedBanner() {
        // Clears the flag before hiding the banner and rebuilding, so the rebuilt sections leave
        // the banner out.
        isShowingOnboardingFinishedBanner = false
        showOnboardingFinishedBanner.postValue(false)
        onCloseBanner()
    }

    companion object
}
