package com.evsanor.pressreader.android.publications.vm

import android.Manifest
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.core.HandlerHolder
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.advertisement.BannerPlacement
import com.evsanor.pressreader.android.core.advertisement.BannerPosition
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.catalog.Country
import com.evsanor.pressreader.android.core.catalog.Language
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.localstore.LocalStoreFilterAdapter
import com.evsanor.pressreader.android.localstore.LocalStoreMainRepository
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration
import com.evsanor.pressreader.android.publications.model.Type
import com.evsanor.pressreader.android.publications.repository.BrazeRepository
import com.evsanor.pressreader.android.publications.repository.CategoriesRepository
import com.evsanor.pressreader.android.publications.repository.FilteredNewspapersRepository
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class PublicationsHubViewModel(
    private val appConfig: AppConfiguration,
    private val resourcesManager: ResourcesManager,
    private val permissionHelperWrapper: PermissionHelperWrapper,
    private val featuredContentRepository: FeaturedContentRepository,
    private val categoriesRepository: CategoriesRepository,
    private val filteredNewspapers: FilteredNewspapersRepository,
    private val presentIssueAsExemplar: Boolean,
) : ViewModel(), BasePublicationsFilterableViewModel {

    /**
     * Shows Loading until the first rebuild sets a value.
     */
    private val sectionsFlow = MutableStateFlow<Resource<List<HubItemView<*>>>>(Resource.Loading())

    private val countries = mutableListOf<Country>()
    private val languages = mutableListOf<Language>()

    private val newspaperProvider: NewspaperDbAdapter by lazy {
        NewspaperDbAdapter()
    }

    /**
     * Fetched from HandlerHolder on each access, not stored.
     */
    private val mainHandler: Handler
        get() = HandlerHolder.getHandler()

    private val swipeRefreshing = MutableLiveData<Boolean>(false)

    private var localStoreFilters: Resource<LocalStoreFilters> = Resource.Loading()

    private var unlimitedMode = false
    private var isHome = false
    private var unlimitedAccount = false
    private val serviceReachability = ServiceLocator.getInstance().getServiceReachability()
    private val shouldRequestPermissionForGiftBanner = MutableLiveData<Boolean>()

    private val hotzoneController = ServiceLocator.getInstance().getHotzoneController()
    private val booksRepository: BooksRepository = ServiceLocator.getInstance().getBooksRepository()
    private val brazeRepository: BrazeRepository = ServiceLocator.getInstance().getBrazeRepository()

    private fun initBrazeCardsIfNeeded() {
        // Braze cards are used only when the feature is on and the service is not
        // offline-available.
        if (appConfig.getFeatures().isBrazeCardsEnabled() && !serviceReachability.isOfflineAvailable()) {
            initBrazeCards()
        }
    }

    private fun initBrazeCards() {
        brazeRepository.startListening()
        viewModelScope.launch {
            // Every card emission rebuilds all sections, for as long as viewModelScope is alive.
            brazeRepository.getCardsFlow().collect { rebuildSections() }
        }
    }

    private fun isHotspotActive(): Boolean {
        // Both the controller being enabled and its last status being active are required.
        return hotzoneController.isEnabled() && hotzoneController.getLastStatus().isActive()
    }

    private fun loadCategories(isBooksAvailable: Boolean) {
        Timber.i("BOOK", "loadCategories")
        Timber.i("PublicationsHubVM", "loadCategories 1")
        // Loaded first so getCategories below has data to return.
        categoriesRepository.loadSync()
        Timber.tag("PublicationsHubVM").i("loadCategories 2")
        val filter = createEmptyFilter()
        // A local copy is taken because the property reads the service manager on every access, so
        // the null check and isOffline act on the same value.
        val service = this.service
        // Offline services restrict the catalog to their own content
        if (service != null && service.isOffline()) {
            filter.setService(service)
        }
        Timber.tag("PublicationsHubVM").i("loadCategories 3")
        // Cleared before refilling so repeated loads do not duplicate entries.
        countries.clear()
        countries.addAll(newspaperProvider.getCountries(filter))
        languages.clear()
        languages.addAll(newspaperProvider.getLanguages(filter))
        Timber.tag("PublicationsHubVM").i("loadCategories 4")
        // Any unlimited service turns both flags on. Nothing here turns them off, so a later
        // reload without such a service keeps them true.
        for (subscribedService in getServices()) {
            // Uses the status the service holds, and asks SubscriptionService only when that is
            // null.
            val subscriptionStatus: UserSubscriptionStatus? = subscribedService.getSubscriptionStatus()
                ?: SubscriptionService.getSubscriptionStatus(subscribedService)
            if (subscriptionStatus != null && subscriptionStatus.isUnlimited()) {
                unlimitedMode = true
                unlimitedAccount = true
            }
        }
        Timber.tag("PublicationsHubVM").i("loadCategories 5")
        // Runs after the loop so it sees the updated unlimitedMode.
        setUnlimitedMode()
        Timber.tag("PublicationsHubVM").i("loadCategories 6")
        val filterButtons: List<LocalStoreFilterAdapter.Item> = LocalStoreMainRepository.getInstance()
            .getFilterButtons(unlimitedMode, filter, isBooksAvailable) ?: emptyList()
        Timber.tag("PublicationsHubVM").i("loadCategories 7")
        // An empty button list keeps the previous value, which starts as Loading.
        if (filterButtons.isNotEmpty()) {
            localStoreFilters = Resource.Loaded(LocalStoreFilters(filter, filterButtons))
        }
        Timber.tag("PublicationsHubVM").i("loadCategories 8")
        val categories: List<Category> = categoriesRepository.getCategories().data() ?: emptyList()
        // postValue lets this run off the main thread.
        getFilterLiveData().postValue(
            BasePublicationsFilterableViewModel.FilterData(categories, countries, languages, null, filterButtons)
        )
        Timber.i("PublicationsHubVM", "loadCategories 9")
        // Books for the banner load only when books are available.
        if (isBooksAvailable) {
            booksRepository.loadBooksForBannerSync()
        }
        Timber.tag("PublicationsHubVM").i("loadCategories 10")
    }

    internal fun rebuildSections() {
        val items = arrayListOf<HubItemView<*>>()
        var containsOnlyTopMag = false
        // Clears any pending gift-banner permission request on every rebuild. postValue delivers
        // it later on the main thread.
        shouldRequestPermissionForGiftBanner.postValue(null)

        val appConfiguration = ServiceLocator.getInstance().getAppConfiguration()
        val isSmartEdition = appConfiguration.appMode.isSmartEdition()

        // In smart edition, an enabled catalog outside home picks the explorer layout and every
        // other case picks the home layout. Without smart edition the default layout is used.
        val hubConfig = when {
            isSmartEdition && appConfiguration.navigationOptions.isCatalogEnabled() && !isHome -> PubHubConfiguration.oem_explorer
            isSmartEdition && (!appConfiguration.navigationOptions.isCatalogEnabled() || isHome) -> PubHubConfiguration.oem_home
            else -> PubHubConfiguration.default
        }
        // Stops at the first section that reports it is still loading
        for (section in hubConfig.items) {
            val addedItems = when (section.type) {
                Type.CoBrandingBanner -> addCoBrandingSection(items)
                Type.All -> addAllItemsSections(items, section)
                Type.TodayEditions -> addTodayEditionsSections(items, section)
                Type.MyDownloaded -> addDownloadSection(items, section)
                Type.MyPublications -> addMyPublicationSection(items, section)
                Type.LinkedServices -> addLinkedServicesSections(items, section)
                Type.Categories -> addCategoriesSections(items, section)
                Type.LatestIssues -> addLatestIssuesSections(items, section)
                Type.CategoryButtons -> addCategoriesButtons(items, section)
                Type.Books -> addBooksSection(items, section)
                Type.Recommended -> addFeaturedSection(items, section)
                Type.HotSpot -> addFeaturedByHotSpotSection(items)
                Type.CommonFilterButtons -> addCommonFilterButtons(items)
                Type.TopMagazines -> addTopMagazinesSection(items, section)
                Type.TopNewspapers -> addTopNewspapersSection(items, section)
                Type.RecentlyRead -> addRecentlyReadSection(items, section)
            }
            if (addedItems) {
                containsOnlyTopMag = true
                break
            }
        }
        sectionsFlow.value = if (items.isNotEmpty()) {
            addBanners(items)
            if (!appConfig.getAppBuild().isKyoskoymas()) {
                // The top banner goes in at index 0 before the inline ads, so their positions
                // count it.
                val bannerTop = ServiceLocator.getInstance().getAdsRepository().getAdIfExists(BannerPlacement.EXPLORE, BannerPosition.TOP)
                bannerTop?.let { items.add(0, HubItemView.AdBanner(it)) }

                ServiceLocator.getInstance()
                    .adsRepository
                    .getInlineAdsIfExists(BannerPlacement.EXPLORE)
                    .onEachIndexed { index, inlineAd ->
                        val pos = min(inlineAd.inlinePosition * 2 + index, items.size - 1)
                        items.add(pos, HubItemView.AdBanner(inlineAd))
                    }
            }
            Resource.Loaded(items)
        } else {
            // Empty items mean Loading when the loop broke early and Error otherwise.
            if (containsOnlyTopMag) Resource.Loading() else Resource.Error(resourcesManager.getString(R.string.error_contacting_server), false)
        }
    }

    private fun resetSections() {
        // Clearing books first keeps the rebuild from reusing stale book data.
        booksRepository.clear()
        rebuildSections()
    }

    private fun hasFineLocationPermission(): Boolean {
        return permissionHelperWrapper.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun reportDocumentClick(documentIdParam: Int, position: String) {
        // An uncached document sends no analytics event. position must be numeric, or toInt throws
        // NumberFormatException.
        featuredContentRepository.getCachedDocumentById(documentIdParam)?.let {
            ServiceLocator.getInstance().getAnalyticsTracker().PR_SponsorPDF_tap_WelcomeMessage(position.toInt(), it.title)
        }
    }

    private fun getHubNewspapersByFilter(favoritesFilter: NewspaperFilter): List<HubItem.Newspaper> {
        // A filter with no entry or no data gives an empty list.
        return (filteredNewspapers.getNewspapers()[favoritesFilter]
            ?.data()
            ?.map { HubItem.Newspaper(it, false, presentIssueAsExemplar, presentIssueAsExemplar) }
            ?: emptyList())
    }

    private fun getFeaturedContentByFilter(): List<HubItem.FeaturedContent> {
        return featuredContentRepository.getFeaturedHotSpotPublications().data()
            ?.map { HubItem.FeaturedContent(it) } ?: emptyList()
    }

    private fun openDocument(documentIdParam: Int) {
        viewModelScope.launch {
            // The empty collector only drives the flow. viewModelScope cancels it when the
            // ViewModel is cleared.
            featuredContentRepository.getDocument(documentIdParam).collectLatest { }
        }
    }

    private val service: Service?
        get() = ServiceLocator.getInstance().serviceManager.preferredService
}
