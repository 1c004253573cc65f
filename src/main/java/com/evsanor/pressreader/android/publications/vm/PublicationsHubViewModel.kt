/*
 * Builds the publications hub screen as a list of section views, kept current by catalog, service,
 * hotspot, book and card events. rebuildSections walks the chosen hub configuration and calls one
 * add* method per section type. These methods append views from repository caches and start any
 * missing load with rebuildSections as the callback. A true result stops the walk. The finished
 * list, with banners and ads inserted, is published through sectionsFlow, and one-off navigation
 * requests go through the viewEffect channel. init must run first to subscribe to events and start
 * billing, and onCleared disposes those subscriptions and clears the repositories.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.data
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.banners.BannerEligibilityResponse
import com.evsanor.pressreader.android.banners.BoolEligibilityResponse
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.catalog.Country
import com.evsanor.pressreader.android.core.catalog.Language
import com.evsanor.pressreader.android.core.catalog.createBooksFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.cobranding.domain.GetCoBrandingUseCases
import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem
import com.evsanor.pressreader.android.core.cobranding.presentation.model.NotificationTitlesItem
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.isLoading
import com.evsanor.pressreader.android.core.subscription.TrialEligibilityDelegate
import com.evsanor.pressreader.android.deeplinking.DeepLinking
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.localstore.LocalStoreMainRepository
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.domain.ShowRequestNotificationPermissionUseCase
import com.evsanor.pressreader.android.publications.events.FilterEvent
import com.evsanor.pressreader.android.publications.model.CidFilter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.model.Section
import com.evsanor.pressreader.android.publications.model.toNewspaperFilterSortType
import com.evsanor.pressreader.android.publications.repository.BrazeRepository
import com.evsanor.pressreader.android.publications.repository.CategoriesRepository
import com.evsanor.pressreader.android.publications.repository.FilteredNewspapersRepository
import com.evsanor.pressreader.android.publications.repository.LatestIssuesRepository
import com.evsanor.pressreader.android.settings.repository.HotzoneRepository
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository
import com.evsanor.pressreader.android.core.catalog.sortCategories
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.core.isLoaded
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.createCategoryFilter
import com.evsanor.pressreader.android.core.catalog.createFeaturedByFilter
import com.evsanor.pressreader.android.core.catalog.createLinkedServiceFilter
import com.evsanor.pressreader.android.core.catalog.createMyDownloadedFilter
import com.evsanor.pressreader.android.core.catalog.createMyPublicationFilter
import com.evsanor.pressreader.android.core.catalog.createRecommendedFilter
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity
import com.evsanor.pressreader.android.utils.extensions.mapResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createRecentlyReadFilter
import com.evsanor.pressreader.android.core.catalog.createTodayEditionsFilter
import com.evsanor.pressreader.android.core.catalog.createTopMagazinesFilter
import com.evsanor.pressreader.android.core.catalog.createTopNewspapersFilter
import com.evsanor.pressreader.android.publications.model.Mode
import android.Manifest
import android.os.Handler
import com.evsanor.pressreader.android.core.HandlerHolder
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.advertisement.AdItem
import com.evsanor.pressreader.android.core.advertisement.BannerPlacement
import com.evsanor.pressreader.android.core.advertisement.BannerPosition
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.localstore.LocalStoreFilterAdapter
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration
import com.evsanor.pressreader.android.publications.model.Type
import kotlin.math.min
import timber.log.Timber
import com.evsanor.pressreader.android.banners.OnboardingFinishedBannerPresenter
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.events.CatalogReady
import com.evsanor.pressreader.android.core.events.CatalogRemoved
import com.evsanor.pressreader.android.core.events.CatalogUpdated
import com.evsanor.pressreader.android.core.events.MyPublicationsChangedEvent
import com.evsanor.pressreader.android.core.events.OnboardingFinishedEvent
import com.evsanor.pressreader.android.core.events.PublicationListChanged
import com.evsanor.pressreader.android.core.events.ResourceUrlUpdated
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.events.TrialEligibilityStatusChangedEvent
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfigLoaded
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.send
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.net.Uri
import android.os.Build
import com.evsanor.pressreader.android.DoublePermissionsRequestFix
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.utils.extensions.plusAssign
import android.os.Bundle
import android.os.Parcelable
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.hotzone.model.Status
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem
import java.util.Date

/**
 * Several fields below take their objects from ServiceLocator once, at construction, while other
 * code asks ServiceLocator again on every call, so those later calls see its current objects.
 */
class PublicationsHubViewModel @Inject constructor(
    private val appConfig: AppConfiguration,
    private val booksRepository: BooksRepository,
    private val resourcesManager: ResourcesManager,
    private val permissionHelperWrapper: PermissionHelperWrapper,
    private val brazeRepository: BrazeRepository,
    private val deepLinking: DeepLinking,
    private val showRequestNotificationPermissionUseCase: ShowRequestNotificationPermissionUseCase,
    private val trialEligibilityDelegate: TrialEligibilityDelegate,
    private val hotzoneRepository: HotzoneRepository,
    private val getCoBrandingUseCases: GetCoBrandingUseCases,
    internal val featuredContentRepository: FeaturedContentRepository,
) : ViewModel(), BasePublicationsFilterableViewModel {

    override val filterEvent = MutableLiveData<FilterEvent>()

    /**
     * loadCategories posts this with categories, countries, languages and filter buttons;
     * buildLocalFiltersData later replaces only the button list, and only once a value has been
     * posted.
     */
    override val filterLiveData: MutableLiveData<BasePublicationsFilterableViewModel.FilterData> = MutableLiveData()

    /**
     * Unlimited, so every undelivered effect is kept in order until it is collected.
     */
    private val _viewEffect = Channel<Any>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each effect to a single collector and consumes it, so two collectors
     * would split the effects between them rather than both seeing every one.
     */
    val viewEffect = _viewEffect.receiveAsFlow()

    /**
     * These collaborators are fetched from ServiceLocator once, when the view model is built, and
     * are not looked up again.
     */
    private val serviceManager = ServiceLocator.getInstance().serviceManager
    private val serviceReachability = ServiceLocator.getInstance().serviceReachability
    private val hotzoneController = ServiceLocator.getInstance().hotzoneController
    private val categoriesRepository = CategoriesRepository()
    /**
     * Caches newspaper lists keyed by filter; addPublicationSection sets the filter's services
     * before the load and then reads the list back by that same filter.
     */
    private val filteredNewspapers = FilteredNewspapersRepository(hotzoneController)
    private val actionBannerPresenterInterface = ServiceLocator.getInstance().bannerPresenterInterface
    private val trialBannerPresenter = ServiceLocator.getInstance().trialBannerPresenter
    private val openOnboardingBannerPresenter = ServiceLocator.getInstance().openOnboardingBannerPresenter
    private val analyticsTracker = ServiceLocator.getInstance().analyticsTracker
    /**
     * Read once at construction, so a later change to this catalog setting is not seen by this
     * instance.
     */
    private val presentIssueAsExemplar = ServiceLocator.getInstance().appConfiguration.catalogSettings.presentIssueAsExemplar
    /**
     * Emits when the hotzone observer reports a changed status; its subscriber in
     * subscribeOnEvents drops the cached co-branding data and rebuilds.
     */
    private val hotspotStatusSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Holds every Rx subscription started in this class, from events, purchases, deep links, book
     * pages and refreshes; onCleared disposes it.
     */
    private val subscription = CompositeDisposable()

    /**
     * Resolved on first use, which here is inside background work in loadCategories and
     * processFilterArgs; by lazy uses the synchronized mode, so concurrent first reads get one
     * instance.
     */
    private val newspaperProvider: NewspaperDbAdapter by lazy {
        ServiceLocator.getInstance().newspaperProvider
    }

    /**
     * Stays Uninitialized until loadCategories finds at least one filter button;
     * addCommonFilterButtons reports its loading state and buildLocalFiltersData does nothing
     * until it holds data.
     */
    private var localStoreFilters: Resource<LocalStoreFilters> = Resource.Uninitialized()
    /**
     * Null means not requested yet, or dropped after a hotspot status change; a cached failure
     * adds no co-branding section and does not start another request.
     */
    internal var cachedCoBrandingConfiguration: Result<CoBrandingConfigurationItem>? = null
    /**
     * Same scheme for the hotspot section titles; onPullRefresh and the hotspot status handler
     * also reset it to null.
     */
    internal var cachedNotificationTitles : Result<NotificationTitlesItem>? = null

    /**
     * Starts as Loading; rebuildSections sets Loaded with the sections, Loading when a section
     * stopped the walk and nothing was built, or Error otherwise, and ServiceRemoved sets
     * Uninitialized.
     */
    val sectionsFlow = MutableStateFlow<Resource<List<HubItemView<*>>>>(Resource.Loading())
    private val showOnboardingFinishedBanner = MutableLiveData<Boolean>()
    /**
     * Read by addBanners as the gift banner flag, with null counting as false; rebuildSections
     * posts null to it at the start of each rebuild.
     */
    private val shouldRequestPermissionForGiftBanner = MutableLiveData<Boolean>()
    /**
     * True while a pull-to-refresh runs; onPullRefresh ignores a new request while it is true, and
     * the refresh chain posts false when it ends.
     */
    val swipeRefreshing = MutableLiveData<Boolean>()

    /**
     * Kept across rebuilds: while a new recommended load is in flight the previous list is still
     * shown, and it is cleared only once a load finishes with no newspapers.
     */
    private var featuredPublications: HubItemView.FeaturedPublications? = null
    /**
     * Set by init and used, together with the smart edition and catalog flags, to choose between
     * the oem_explorer and oem_home configurations.
     */
    private var isHome: Boolean = false
    /**
     * Lets showOnboardingFinishedBannerIfNeeded keep showing the banner on later events until
     * onCloseOnboardingFinishedBanner resets it.
     */
    private var isShowingOnboardingFinishedBanner: Boolean = false
    /**
     * Filled by a blocking fetch in load and on CatalogReady; it stays null until then, or while
     * no preferred service exists.
     */
    var thumbnailUrl: String? = null
        private set
    /**
     * unlimitedAccount records that some subscribed service has an unlimited subscription.
     * unlimitedMode is that value, forced to true while a hotspot is active, and is what the
     * filter button builder receives.
     */
    private var unlimitedAccount: Boolean = false
    private var unlimitedMode: Boolean = false

    /**
     * Filled by loadCategories and handed by reference to FilterData, so a later load clears and
     * refills the same lists that an earlier posted FilterData holds.
     */
    private val countries = arrayListOf<Country>()
    private val languages = arrayListOf<Language>()
    /**
     * Caches latest-issue lists keyed by a service paired with either a cid string or a Section;
     * it is built with the publications_latest_issues_count integer resource.
     */
    private val latestIssues = LatestIssuesRepository(
        resourcesManager.getInteger(R.integer.publications_latest_issues_count),
    )
    /**
     * Replaced by BrazeCardsCollector as card lists arrive; addBanners puts these cards ahead of
     * the other banners in the banner section.
     */
    internal var brazeCards: List<HubItem.BrazeBanner> = listOf()
    private val isShowEditButton: Boolean = appConfig.onboardingSettings.isOnboardingSupported &&
            !appConfig.navigationOptions.isCatalogEnabled

    init {
        // Gives the LocalStoreMainRepository singleton this view model's books repository before
        // any filter buttons are built through it.
        LocalStoreMainRepository.getInstance().setBooksRepository(booksRepository)
    }

    /**
     * Collects the trial and open-onboarding eligibility answers, then inserts the banner section.
     * An answer that is not yet Loaded counts as not eligible for this build, and runWhenEligible
     * is asked to rebuild once the answer is known. When the action banner presenter needs no
     * banner, both answers are passed as null.
     */
    private fun addBanners(sections: MutableList<HubItemView<*>>) {
        // When this user setting returns true, this path adds no banner section at all, the card
        // banners included.
        if (ServiceLocator.getInstance().userSettings.isShowingBannersOnHomeScreen()) return

        if (actionBannerPresenterInterface?.needShowBanner() == true) {

            // Defaults to not eligible; a null presenter keeps that value, because its null
            // response takes the else branch, where the safe call on the null presenter does
            // nothing.
            var trialBannerEligibilityResponse: BannerEligibilityResponse = BoolEligibilityResponse(false)

            trialBannerPresenter?.eligibilityResponse.let { response ->
                when (response) {
                    is Resource.Loaded -> {
                        trialBannerEligibilityResponse = response.data
                    }

                    else -> {
                        trialBannerPresenter?.runWhenEligible {
                            rebuildSections()
                        }
                    }
                }
            }

            // Same scheme as the trial banner: a Loaded answer is used, anything else waits for
            // runWhenEligible to rebuild.
            var openOnboardingBannerEligibilityResponse: BannerEligibilityResponse =
                BoolEligibilityResponse(false)

            openOnboardingBannerPresenter?.eligibilityResponse.let { response ->
                when (response) {
                    is Resource.Loaded -> {
                        openOnboardingBannerEligibilityResponse = response.data
                    }

                    else -> {
                        openOnboardingBannerPresenter?.runWhenEligible {
                            rebuildSections()
                        }
                    }
                }
            }

            addBanners(
                sections = sections,
                trialBannerEligibilityResponse = trialBannerEligibilityResponse,
                openOnboardingBannerEligibilityResponse = openOnboardingBannerEligibilityResponse
            )
        } else {
            addBanners(
                sections,
                trialBannerEligibilityResponse = null,
                openOnboardingBannerEligibilityResponse = null
            )
        }
    }

    /**
     * Builds one BannerSection from brazeCards plus HubItem.buildBannerList and inserts it at a
     * fixed index. Example: with no co-branding configuration the index is 4, so in a list of 6
     * sections the banners become the fifth entry. With 4 sections, or 5 when the index is 5,
     * nothing is inserted, the cards included.
     */
    private fun addBanners(
        sections: MutableList<HubItemView<*>>,
        trialBannerEligibilityResponse: BannerEligibilityResponse?,
        openOnboardingBannerEligibilityResponse: BannerEligibilityResponse?
    ) {
        val isShowGiftBanner = shouldRequestPermissionForGiftBanner.value ?: false
        // A successfully loaded co-branding configuration moves the banner index from 4 to 5.
        val isShowCoBrandedLogo = cachedCoBrandingConfiguration?.getOrNull() != null

        val bannerPosition = if (isShowCoBrandedLogo) BANNERS_POSITION + 1 else BANNERS_POSITION

        val bannersList = mutableListOf<HubItem>()
        if (brazeCards.isNotEmpty()) {
            bannersList.addAll(brazeCards)
        }

        // Check that the banner position is smaller than the sections size
        if (bannerPosition < sections.size) {
            // buildBannerList receives both eligibility answers, which are null when the action
            // banner presenter needed no banner; the location permission and the banner books are
            // read at this moment.
            bannersList.addAll(
                HubItem.buildBannerList(
                    hasFineLocationPermission = hasFineLocationPermission(),
                    isShowGiftBanner = isShowGiftBanner,
                    bookModels = booksRepository.getBooksForBanner(),
                    trialBannerEligibilityResponse = trialBannerEligibilityResponse,
                    openOnboardingBannerEligibilityResponse = openOnboardingBannerEligibilityResponse
                )
            )

            if (bannersList.isNotEmpty()) {
                sections.add(bannerPosition, HubItemView.BannerSection(bannersList))
            }
        }
    }

    /**
     * One section over the whole catalog. Supplements are skipped unless the section's cidFilter
     * is CidFilter.All, so a missing cidFilter also skips them.
     */
    private fun addAllItemsSections(list: MutableList<HubItemView<*>>, config: Section): Boolean = with(list) {
        addPublicationSection(
            list,
            createEmptyFilter().apply {
                skipSupplements = config.cidFilter !is CidFilter.All
                sort = config.sort.toNewspaperFilterSortType()
            }, config
        )
    }

    /**
     * Shows the featured books under a header. It always returns false, so a books load in flight
     * never stops the rebuild; the section appears on the rebuild started by the load callback.
     */
    private fun addBooksSection(list: MutableList<HubItemView<*>>, config: Section): Boolean = with(list) {
        val filter = createBooksFilter()

        // Requested before the cache is read, so a missing list starts loading now and the
        // callback rebuilds once the books arrive.
        booksRepository.loadFeatureBooksIfNeeded(BOOKS_ITEM_LIMIT) { rebuildSections() }

        // Read from the repository cache; anything other than a BookPagedResult counts as no
        // books, and then neither header nor row is added.
        val items = (booksRepository.getFeaturedBooks().data() as? BookPagedResult)
            ?.booksOrEmpty
            ?.map {
                HubItem.SingleBook(it)
            }.orEmpty()

        // Exactly BOOKS_ITEM_LIMIT (20) books means a full page, so a trailing Loader item is
        // shown; 19 books means the end was reached. loadMoreBooks later takes the
        // continuationToken passed below.
        val showProgress = items.size == BOOKS_ITEM_LIMIT

        if (items.isNotEmpty()) {
            add(
                HubItemView.PublicationsHeader(
                    HubItem.NewspaperFilter(filter),
                    filter.title,
                    config.seeAll,
                    config.new,
                    config.standout
                )
            )

            add(
                HubItemView.Books(
                    if (showProgress) {
                        items + HubItem.Loader
                    } else {
                        items
                    },
                    filter,
                    continuationToken = (booksRepository.getFeaturedBooks().data() as? BookPagedResult)?.continuationToken,
                    standout = config.standout,
                )
            )
        }

        false
    }

    /**
     * Adds an optional Categories title and one row of category buttons, sorted by the section's
     * sort. It returns the categories' loading state, so the walk stops while categories are still
     * loading.
     */
    private fun addCategoriesButtons(
        list: MutableList<HubItemView<*>>,
        config: Section,
    ): Boolean = with(list) {
        // Read before loadCategoriesIfNeeded, so on a first pass the list may be empty and the
        // buttons appear on the rebuild that the load callback starts.
        val categories = categoriesRepository.categories.data() as? List<Category>
        categoriesRepository.loadCategoriesIfNeeded { rebuildSections() }
        if (!categories.isNullOrEmpty()) {
            if (config.show_title) {
                add(HubItemView.TextHeader(HubItem.Text(resourcesManager.getString(R.string.categories))))
            }
            add(
                HubItemView.Categories(
                    categories.sortCategories(
                        config.sort.toNewspaperFilterSortType()
                    ).map {
                        HubItem.Category(it)
                    }
                )
            )
        }

        categoriesRepository.categories.isLoading()
    }

    companion object {
        /**
         * Index of the banner section in the built list, moved down by one when a co-branding
         * configuration is loaded.
         */
        private const val BANNERS_POSITION = 4
        /**
         * Page size for featured books; addBooksSection compares the item count with it to decide
         * whether more books may follow.
         */
        const val BOOKS_ITEM_LIMIT = 20
    }

    /**
     * Adds one publication section per category. Categories are ordered by the section's sort,
     * while each category's publications use subConfig's sort when present. With a CidFilter.Cid
     * only the category whose displayName equals that cid is added. The loop stops at the first
     * category still loading and returns true, so later categories wait for the next rebuild.
     */
    private fun addCategoriesSections(sections: MutableList<HubItemView<*>>, config: Section): Boolean {
        val categories = categoriesRepository.categories.data()
        categoriesRepository.loadCategoriesIfNeeded {
            rebuildSections()
        }
        // Starts from the categories' own loading state; each added category section overwrites
        // it, so the last section's state is what is returned.
        var loading = categoriesRepository.categories is Resource.Loading
        if (!categories.isNullOrEmpty()) {

            val defaultSort = config.sort.toNewspaperFilterSortType()
            val sort = config.subConfig?.sort?.toNewspaperFilterSortType() ?: defaultSort

            val sortedCategories = categories.sortCategories(defaultSort)
            for (category in sortedCategories) {
                if (config.cidFilter is CidFilter.Cid && config.cidFilter?.asCid()?.cid != category.displayName) {
                    continue
                }

                val filter = createCategoryFilter(category = category, sort = sort).apply {
                    this.skipSupplements = config.cidFilter !is CidFilter.All
                    this.skipSupplementsSelection = config.cidFilter !is CidFilter.All
                }

                loading = addPublicationSection(sections, filter, config)
                if (loading) {
                    break
                }
            }
        }

        return loading
    }

    /**
     * Never reports loading. With a cached result, a success adds a CoBranding section and a
     * failure adds nothing; with none cached it starts collecting the configuration on
     * Dispatchers.Default and adds nothing this time.
     */
    private fun addCoBrandingSection(sections: MutableList<HubItemView<*>>): Boolean {
        if (cachedCoBrandingConfiguration != null) {
            cachedCoBrandingConfiguration?.getOrNull()?.let {
                sections.add(HubItemView.CoBranding(it))
            }
        } else {
            // The configuration is loaded once; the sections are rebuilt when it arrives
            viewModelScope.launch(Dispatchers.Default) {
                getCoBrandingUseCases.getCoBrandingConfiguration()
                    .mapResult { CoBrandingConfigurationItem.fromEntity(it) }
                    .collectLatest { updateCoBrandingConfiguration(it) }
            }
        }
        return false
    }

    /**
     * Adds the filter button row built by loadCategories or buildLocalFiltersData; an empty or
     * missing button list adds nothing.
     */
    private fun addCommonFilterButtons(sections: MutableList<HubItemView<*>>): Boolean {
        localStoreFilters.data()?.items?.let {
            if (it.isNotEmpty()) {
                val list = it.map { HubItem.Filter(it) }
                sections.add(HubItemView.Filters(list))
            }
        }

        return localStoreFilters.isLoading()
    }

    /**
     * Downloaded publications go through addPublicationSection with its default single preferred
     * service and the section's sort.
     */
    private fun addDownloadSection(sections: MutableList<HubItemView<*>>, config: Section): Boolean {
        val filter = createMyDownloadedFilter(config.sort.toNewspaperFilterSortType())
        return addPublicationSection(sections, filter, config)
    }

    /**
     * Shown only while a hotspot is active or the preferred service is offline; without a
     * preferred service nothing is added. The notification titles must be cached first: until then
     * a collection is started and nothing is added. It always returns false, so it never stops the
     * walk.
     */
    private fun addFeaturedByHotSpotSection(sections: MutableList<HubItemView<*>>): Boolean {
        val service = getService() ?: return false

        if (isHotspotActive() || service.isOffline()) {
            if (cachedNotificationTitles != null) {
                val featuredCarouselTitle = cachedNotificationTitles?.getOrNull()?.featuredCarouselTitle.orEmpty()
                val sponsorBy = cachedNotificationTitles?.getOrNull()?.sponsorBy.orEmpty()
                // An offline service names the filter with the documents string; otherwise the
                // sponsor name from the titles is used.
                val upsellTitle = if (service.isOffline()) {
                    resourcesManager.getString(R.string.documents)
                } else {
                    sponsorBy
                }
                // Only publication entries add their cids to the filter; other featured entries
                // still appear in the row but not in its cid list.
                val cids = featuredContentRepository.featuredHotSpotPublications.data()
                    ?.filterIsInstance<FeaturedContentEntity.Publication>()?.map { it.cid.orEmpty() }
                    ?: emptyList()

                val filter =
                    createFeaturedByFilter(
                        hotSpotName = upsellTitle,
                        cidList = cids
                    )

                val featuredContent = getFeaturedContentByFilter()

                // True while the featured list is loading or once it has entries; a finished empty
                // list adds neither header nor row.
                val isEmptyFeaturedHotSpotData = featuredContentRepository.featuredHotSpotPublications.isLoading() ||
                    featuredContent.isNotEmpty()
                if (isEmptyFeaturedHotSpotData) {
                    // The configured carousel title wins. Otherwise offline shows the documents
                    // string, and online shows featured_by with the sponsor name as subtitle.
                    // Example: empty carousel title, online service, sponsor name set gives title
                    // featured_by and that sponsor name as subtitle.
                    val newTitle =
                        featuredCarouselTitle.ifEmpty {
                            if (service.isOffline()) {
                                resourcesManager.getString(R.string.documents)
                            } else {
                                resourcesManager.getString(R.string.featured_by)
                            }
                        }
                    sections.add(
                        HubItemView.FeaturedPublicationsHeader(
                            filter = HubItem.NewspaperFilter(filter),
                            title = newTitle,
                            subtitle =
                            if (featuredCarouselTitle.isEmpty() &&
                                !service.isOffline()
                            ) {
                                sponsorBy
                            } else {
                                ""
                            },
                            fromHotSpot = true
                        )
                    )
                    // While loading, a single Empty placeholder item keeps the row visible, and
                    // the next rebuild swaps in the real entries.
                    if (featuredContentRepository.featuredHotSpotPublications.isLoading()) {
                        val emptyFeaturedContent = HubItem.FeaturedContent(content = FeaturedContentEntity.Empty)
                        sections.add(HubItemView.FeaturedContentRow(listOf(emptyFeaturedContent), presentIssueAsExemplar, filter))
                    } else {
                        sections.add(HubItemView.FeaturedContentRow(featuredContent, presentIssueAsExemplar, filter))
                    }
                }
            } else {
                // The notification titles are loaded once; the sections are rebuilt when they arrive
                viewModelScope.launch(Dispatchers.Default) {
                    // Each emission stores the titles and then calls rebuildSections inside this
                    // Default dispatcher coroutine, so that rebuild runs off the main thread.
                    getCoBrandingUseCases.getNotificationTitles()
                        .mapResult { NotificationTitlesItem.fromEntity(it) }
                        .onEach { updateNotificationTitles(it) }
                        .flatMapLatest {
                            rebuildSections()
                            flowOf(Unit)
                        }.collect()
                }
            }
        }
        return false
    }

    /**
     * Adds the recommended publications for the preferred service. It returns true only while the
     * load is in progress and no earlier list is kept in featuredPublications; with a kept list
     * the old one is shown during the reload and the walk goes on.
     */
    private fun addFeaturedSection(sections: MutableList<HubItemView<*>>, config: Section): Boolean {
        // Featured publications
        val service = getService()
        var featuredPubs: Resource<List<Newspaper>>? = null

        if (service != null) {
            // The filter is tied to the preferred service before loading, because
            // getHubNewspapersByFilter below reads the cache by this same filter.
            val filter = createRecommendedFilter()
            filter.service = service

            featuredPubs = filteredNewspapers.loadForFilterIfNeeded(filter) {
                rebuildSections()
            }

            val newspapers = getHubNewspapersByFilter(filter)
            if (newspapers.isNotEmpty()) {
                featuredPublications = HubItemView.FeaturedPublications(newspapers, presentIssueAsExemplar, filter)
            } else if (featuredPubs.isLoaded()) {
                featuredPublications = null
            }

            featuredPublications?.let {
                if (config.show_title) {
                    sections.add(
                        HubItemView.PublicationsHeader(HubItem.NewspaperFilter(filter), filter.title, config.seeAll, config.new, standout = config.standout)
                    )
                }
                sections.add(it)
            }
        }
        return featuredPubs.isLoading() && featuredPublications == null
    }

    /**
     * A Cid filter shows that one publication's latest issues; All, Main and a missing cidFilter
     * list the section's newspapers and then the issues of each.
     */
    private fun addLatestIssuesSections(sections: MutableList<HubItemView<*>>, config: Section): Boolean {
        val cidFilter = config.cidFilter ?: CidFilter.All
        return when (cidFilter) {
            is CidFilter.Cid -> addPublicationSectionByCid(sections, cidFilter.cid, config)
            is CidFilter.All -> addPublicationsForNewspapers(sections, config)
            is CidFilter.Main -> addPublicationsForNewspapers(sections, config)
        }
    }

    /**
     * One section per service that is neither primary nor offline, each filtered to that service
     * alone. It stops at the first one still loading; with no such services it adds nothing and
     * returns false.
     */
    private fun addLinkedServicesSections(sections: MutableList<HubItemView<*>>, config: Section): Boolean {
        var loading = false
        val linkedServices = services.filter {
            !it.isPrimary && !it.isOffline
        }

        for (service in linkedServices) {
            val filter = createLinkedServiceFilter(service = service, sort = config.sort.toNewspaperFilterSortType()).apply {
                skipSupplements = config.cidFilter !is CidFilter.All
                skipSupplementsSelection = config.cidFilter !is CidFilter.All
            }
            loading = addPublicationSection(sections, filter, config, listOf(service))
            if (loading) {
                break
            }
        }

        return loading
    }

    private fun addMyPublicationSection(sections: MutableList<HubItemView<*>>, config: Section): Boolean {
        val filter = createMyPublicationFilter(sort = config.sort.toNewspaperFilterSortType())

        // A combined config loads the favorites over every service in serviceManager; otherwise
        // each favorite gets its own latest-issue section for the preferred service.
        val emptyList = ServiceLocator.getInstance().serviceManager.services
        return if (config.isCombined) {
            addPublicationSection(sections, filter, config, emptyList)
        } else {
            addPublicationsForFavoriteNewspapers(sections, filter, config)
        }
    }

    /**
     * Shared path for filter-based sections: it sets the filter's services, starts a cached load
     * with rebuildSections as callback, and adds an optional header plus a grid (Mode.Grid) or a
     * PublicationsSection when newspapers exist. A null services list, which the default gives
     * without a preferred service, adds nothing. It returns the load's loading state.
     */
    @Suppress("SameParameterValue")
    private fun addPublicationSection(
        sections: MutableList<HubItemView<*>>,
        filter: NewspaperFilter,
        config: Section,
        services: List<Service>? = getService() ?.let { listOf(it) }
    ): Boolean {
        var newspapers: Resource<List<Newspaper>>? = null
        if (services != null) {
            filter.services = services
            newspapers = filteredNewspapers.loadForFilterIfNeeded(filter) {
                rebuildSections()
            }

            val newspaperItems = getHubNewspapersByFilter(filter)
            if (newspaperItems.isNotEmpty()) {
                if (config.show_title) {
                    val columnsCount = resourcesManager.getInteger(R.integer.publications_column_count)
                    // The see-all link always shows in archive mode; otherwise it needs
                    // config.seeAll and more newspapers than one row plus one. Example: with 3
                    // columns, 5 newspapers show it and 4 do not.
                    val seeAllVisible =
                        appConfig.catalogSettings.publicationListAsArchive
                                || (config.seeAll && newspaperItems.size > columnsCount + 1)

                    val header = HubItemView.PublicationsHeader(
                        HubItem.NewspaperFilter(filter),
                        resolveTitle(config, filter.title).orEmpty(),
                        seeAllVisible,
                        config.new,
                        config.standout
                    )
                    sections.add(header)
                }
                if (config.mode == Mode.Grid)
                    sections.add(
                        HubItemView.PublicationsGrid(
                            newspaperItems,
                            presentIssueAsExemplar,
                            filter
                        )
                    )
                else
                    sections.add(
                        HubItemView.PublicationsSection(
                            newspaperItems,
                            presentIssueAsExemplar,
                            filter
                        )
                    )
            }
        }
        return isLoading(newspapers)
    }

    /**
     * Latest issues of one publication, cached under the service and cid. The title comes from the
     * first issue. With seeAll the header link shows only when more than one issue exists;
     * otherwise a plain text header is used. Each item gets !show_title as its flag. Without a
     * service it returns false.
     */
    private fun addPublicationSectionByCid(
        sections: MutableList<HubItemView<*>>,
        cid: String,
        config: Section,
        service: Service? = getService()
    ): Boolean {
        if (service == null) {
            return false
        }
        val latestIssuesResource = latestIssues.loadLatestIssuesIfNeeded(service to cid) {
            rebuildSections()
        }

        val newspapers = latestIssuesResource ?.data() ?: emptyList()
        if (newspapers.isNotEmpty()) {
            val filter = createEmptyFilter().apply {
                newspapers.first().title ?.let { title = it }
                // TODO: Do we need a customized title here?
                this.cid = cid
            }

            if (config.show_title) {
                if (config.seeAll) {
                    val header = HubItemView.PublicationsHeader(
                        HubItem.NewspaperFilter(filter),
                        newspapers.first().title ?: "",
                        newspapers.size != 1,
                        config.new,
                        config.standout
                    )
                    sections.add(header)
                } else {
                    val header = HubItemView.TextHeader(HubItem.Text(newspapers.first().title ?: ""))
                    sections.add(header)
                }
            }

            val newspaperItems = newspapers.map {
                HubItem.Newspaper(it, !config.show_title)
            }
            if (config.mode == Mode.Grid)
                sections.add(HubItemView.PublicationsGrid(newspaperItems, presentIssueAsExemplar, filter))
            else
                sections.add(HubItemView.PublicationsSection(newspaperItems, presentIssueAsExemplar, filter))
        }
        return isLoading(latestIssuesResource)
    }

    private fun addPublicationSectionForMultipleCids(
        sections: MutableList<HubItemView<*>>,
        cids: List<Newspaper>,
        config: Section,
        service: Service? = getService()
    ): Boolean {
        if (service == null) {
            return false
        }
        // The cids joined with commas form the cache key; for cids a and b the key is "a,b", and
        // the same cids in another order are a separate entry.
        val key = cids.joinToString(separator = ",") { it.cid }
        val latestIssuesResource = latestIssues.loadLatestIssuesIfNeeded(service to key) {
            rebuildSections()
        }

        val newspapers = latestIssuesResource ?.data() ?: emptyList()
        if (newspapers.isNotEmpty()) {
            val filter = createEmptyFilter().apply {
                cidList = cids.map {
                    it.cid
                }
                // A configured section title takes precedence over the other_issues string
                // resource.
                title = config.title ?: resourcesManager.getString(R.string.other_issues)
            }

            if (config.show_title) {
                val header = HubItemView.PublicationsHeader(
                    HubItem.NewspaperFilter(filter),
                    filter.title,
                    config.seeAll,
                    config.new,
                    config.standout
                )
                sections.add(header)
            }

            val newspaperItems = newspapers.map {
                HubItem.Newspaper(it, !config.show_title)
            }
            if (config.mode == Mode.Grid)
                sections.add(HubItemView.PublicationsGrid(newspaperItems, presentIssueAsExemplar, filter))
            else
                sections.add(HubItemView.PublicationsSection(newspaperItems, presentIssueAsExemplar, filter))
        }
        return isLoading(latestIssuesResource)
    }

    /**
     * Without a preferred service it returns true, which stops the walk. A Cid filter may list
     * several cids separated by commas: "a,b" keeps favorites whose cid is a or b. A combined
     * config with more than one favorite gets one merged section; otherwise each favorite gets its
     * own, and the result is true if the favorites or any issue list are loading.
     */
    private fun addPublicationsForFavoriteNewspapers(
        sections: MutableList<HubItemView<*>>,
        filter: NewspaperFilter,
        config: Section,
        service: Service? = getService()
    ): Boolean {
        if (service == null) {
            return true
        }

        filter.service = service
        val newspapers = filteredNewspapers.loadForFilterIfNeeded(filter) {
            rebuildSections()
        }

        var hasData = false

        val newspapersData = config.cidFilter?.asCid()?.cid?.let { cid ->
            newspapers?.data()?.filter {
                cid.split(",").contains(it.cid)
            }
        } ?: newspapers?.data() ?: emptyList()

        if (newspapersData.isNotEmpty()) {
            if (config.isCombined && newspapersData.size > 1) {
                hasData = addPublicationSectionForMultipleCids(sections, newspapersData, config, service)
            } else {
                newspapersData.forEach {
                    // The section call comes first in the condition, so every favorite's section
                    // is still added after one reports loading; hasData only ever turns true.
                    if (addPublicationSectionByCid(sections, it.cid, config, service) || hasData) {
                        hasData = true
                    }
                }
            }
        }
        return isLoading(newspapers) || hasData
    }

    /**
     * Same layout as the favorites path, but the newspaper list comes from the latest-issues
     * cache; a missing preferred service returns true.
     */
    private fun addPublicationsForNewspapers(
        sections: MutableList<HubItemView<*>>,
        config: Section,
        service: Service? = getService()
    ): Boolean {
        if (service == null) {
            return true
        }
        // Cached per pair of service and Section, so each configured section keeps its own
        // newspaper list.
        val latestIssuesResource = latestIssues.loadNewspapersIfNeeded(service to config) {
            rebuildSections()
        }

        var hasData = false
        val newspapers = latestIssuesResource ?.data() ?: emptyList()
        if (newspapers.isNotEmpty()) {
            if (config.isCombined && newspapers.size > 1) {
                hasData = addPublicationSectionForMultipleCids(sections, newspapers, config, service)
            } else {
                newspapers.forEach {
                    if (addPublicationSectionByCid(sections, it.cid, config, service) || hasData) {
                        hasData = true
                    }
                }
            }
        }
        return isLoading(latestIssuesResource) || hasData
    }

    private fun addRecentlyReadSection(
        sections: MutableList<HubItemView<*>>,
        config: Section
    ) = addPublicationSection(sections, createRecentlyReadFilter(), config)

    /**
     * Walks categories like addCategoriesSections, but with createTodayEditionsFilter. It returns
     * true while categories load and none are cached; otherwise each matching category adds a
     * section, and the first one still loading returns true at once.
     */
    private fun addTodayEditionsSections(
        sections: MutableList<HubItemView<*>>,
        config: Section
    ): Boolean {
        var hasData = false
        val categories = categoriesRepository.categories.data()
        categoriesRepository.loadCategoriesIfNeeded {
            rebuildSections()
        }

        if (categoriesRepository.categories is Resource.Loading) hasData = true

        if (categories.isNullOrEmpty()) return hasData

        val sortKey = config.sort.toNewspaperFilterSortType()
        val subConfigSortKey = config.subConfig ?.sort ?.toNewspaperFilterSortType() ?: sortKey

        categories.sortCategories(sortKey).forEach { category ->
            if (config.cidFilter is CidFilter.Cid && config.cidFilter?.asCid()?.cid != category.displayName) return@forEach

            val categoryFilter = createTodayEditionsFilter(
                category,
                subConfigSortKey
            ).apply {
                skipSupplements = config.cidFilter !is CidFilter.All
                skipSupplementsSelection = config.cidFilter !is CidFilter.All
            }
            hasData = addPublicationSection(sections, categoryFilter, config)
            if (hasData) return hasData
        }
        return hasData
    }

    private fun addTopMagazinesSection(
        sections: MutableList<HubItemView<*>>,
        config: Section
    ) = addPublicationSection(
        sections,
        createTopMagazinesFilter(config.sort.toNewspaperFilterSortType()),
        config
    )

    private fun addTopNewspapersSection(
        sections: MutableList<HubItemView<*>>,
        config: Section
    ) = addPublicationSection(
        sections,
        createTopNewspapersFilter(config.sort.toNewspaperFilterSortType()),
        config
    )

    /**
     * Rebuilds the filter buttons for the filter saved by loadCategories, with the given book
     * availability. It does nothing before that first load. The cached buttons for that filter are
     * evicted first so getFilterButtons computes them again, and an empty result keeps the
     * previous buttons.
     */
    fun buildLocalFiltersData(isBooksAvailable: Boolean) {
        val filterData = localStoreFilters.data() ?: return
        setUnlimitedMode()

        LocalStoreMainRepository.getInstance().evict(filterData.newspaperFilter)
        val items = LocalStoreMainRepository.getInstance().getFilterButtons(
            unlimitedMode,
            filterData.newspaperFilter,
            isBooksAvailable
        ) ?: emptyList()

        if (items.isNotEmpty()) {
            localStoreFilters = Resource.Loaded(
                LocalStoreFilters(
                    filterData.newspaperFilter,
                    items
                )
            )

            // Only a FilterData already posted is updated, keeping its categories, countries and
            // languages; postValue delivers the change to observers asynchronously.
            filterLiveData.value?.let { currentData ->
                filterLiveData.postValue(currentData.copy(list = items))
            }
        }
    }

    private val mainHandler: Handler
        get() = HandlerHolder.getHandler()

    /**
     * Cards are collected only when the feature flag is on and serviceReachability reports no
     * offline availability; otherwise brazeCards stays empty.
     */
    private fun initBrazeCardsIfNeeded() {
        if (appConfig.features.isBrazeCardsEnabled && !serviceReachability.isOfflineAvailable()) {
            initBrazeCards()
        }
    }

    private fun initBrazeCards() {
        brazeRepository.startListening()
        viewModelScope.launch {
            // Each card list is kept in brazeCards, and a non-empty one rebuilds the sections, for as
            // long as viewModelScope is alive.
            brazeRepository.cardsFlow.collect(BrazeCardsCollector(this@PublicationsHubViewModel))
        }
    }

    /**
     * Both the controller's enabled flag and its last status must agree; a disabled controller
     * counts as inactive whatever its last status says.
     */
    private fun isHotspotActive(): Boolean {
        return hotzoneController.isEnabled() && hotzoneController.getLastStatus().isActive()
    }

    /**
     * Blocking: it loads categories synchronously and queries countries and languages, so the
     * callers here run it inside background Rx chains. It also derives the unlimited flags,
     * rebuilds the filter buttons, posts FilterData, and loads the banner books when books are
     * available.
     */
    private fun loadCategories(isBooksAvailable: Boolean) {
        Timber.tag("BOOK").i("loadCategories")
        Timber.tag("PublicationsHubVM").i("loadCategories 1")
        categoriesRepository.loadSync()
        Timber.tag("PublicationsHubVM").i("loadCategories 2")
        val filter = createEmptyFilter()
        val service = this.service
        // Offline services restrict the catalog to their own content
        if (service != null && service.isOffline()) {
            filter.service = service
        }
        Timber.tag("PublicationsHubVM").i("loadCategories 3")
        countries.clear()
        countries.addAll(newspaperProvider.getCountries(filter))
        languages.clear()
        languages.addAll(newspaperProvider.getLanguages(filter))
        Timber.tag("PublicationsHubVM").i("loadCategories 4")
        // Any subscribed service with an unlimited subscription sets both flags; this loop never
        // clears them, so one such service is enough. The status cached on the service is used
        // first, with SubscriptionService as the fallback.
        for (subscribedService in services) {
            val subscriptionStatus: UserSubscriptionStatus? = subscribedService.getSubscriptionStatus()
                ?: SubscriptionService.getSubscriptionStatus(subscribedService)
            if (subscriptionStatus != null && subscriptionStatus.isUnlimited) {
                unlimitedMode = true
                unlimitedAccount = true
            }
        }
        Timber.tag("PublicationsHubVM").i("loadCategories 5")
        setUnlimitedMode()
        Timber.tag("PublicationsHubVM").i("loadCategories 6")
        val filterButtons: List<LocalStoreFilterAdapter.Item> = LocalStoreMainRepository.getInstance()
            .getFilterButtons(unlimitedMode, filter, isBooksAvailable) ?: emptyList()
        Timber.tag("PublicationsHubVM").i("loadCategories 7")
        // An empty button list leaves localStoreFilters as it was, but that empty list is still
        // posted in FilterData below.
        if (filterButtons.isNotEmpty()) {
            localStoreFilters = Resource.Loaded(LocalStoreFilters(filter, filterButtons))
        }
        Timber.tag("PublicationsHubVM").i("loadCategories 8")
        val categories: List<Category> = categoriesRepository.categories.data() ?: emptyList()
        filterLiveData.postValue(
            BasePublicationsFilterableViewModel.FilterData(categories, countries, languages, null, filterButtons)
        )
        Timber.tag("PublicationsHubVM").i("loadCategories 9")
        if (isBooksAvailable) {
            booksRepository.loadBooksForBannerSync()
        }
        Timber.tag("PublicationsHubVM").i("loadCategories 10")
    }

    /**
     * Rebuilds the whole list from caches on every call; bus events run it on the main thread, but
     * pull-to-refresh and the title collection run it on background threads. A smart edition with
     * the catalog enabled uses oem_explorer off the home screen and oem_home on it; a smart
     * edition without the catalog uses oem_home; every other app uses default.
     */
    internal fun rebuildSections() {
        val items = arrayListOf<HubItemView<*>>()
        // Set when a section stops the walk; with an empty list it makes the result Loading
        // instead of the server error.
        var containsOnlyTopMag = false
        shouldRequestPermissionForGiftBanner.postValue(null)

        val appConfiguration = ServiceLocator.getInstance().getAppConfiguration()
        val isSmartEdition = appConfiguration.appMode.isSmartEdition

        val hubConfig = when {
            isSmartEdition && appConfiguration.navigationOptions.isCatalogEnabled && !isHome -> PubHubConfiguration.oem_explorer
            isSmartEdition && (!appConfiguration.navigationOptions.isCatalogEnabled || isHome) -> PubHubConfiguration.oem_home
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
        // Banners are inserted before the ads, so a top ad at index 0 moves the banner section
        // down by one.
        sectionsFlow.value = if (items.isNotEmpty()) {
            addBanners(items)
            if (!appConfig.appBuild.isKyoskoymas) {
                val bannerTop = ServiceLocator.getInstance().getAdsRepository().getAdIfExists<AdItem>(BannerPlacement.EXPLORE, BannerPosition.TOP)
                bannerTop?.let { items.add(0, HubItemView.AdBanner(it)) }

                ServiceLocator.getInstance()
                    .adsRepository
                    .getInlineAdsIfExists<AdItem.InlineBannerAdItem>(BannerPlacement.EXPLORE)
                    .onEachIndexed { index, inlineAd ->
                        val pos = min(inlineAd.inlinePosition * 2 + index, items.size - 1)
                        items.add(pos, HubItemView.AdBanner(inlineAd))
                    }
            }
            Resource.Loaded(items)
        } else {
            // An empty list with no section still loading is published as the server contact
            // error.
            if (containsOnlyTopMag) Resource.Loading() else Resource.Error(resourcesManager.getString(R.string.error_contacting_server), false)
        }
    }

    /**
     * Clears the books repository before rebuilding; hotspot changes, an added service and a book
     * catalog URL change go this way.
     */
    private fun resetSections() {
        booksRepository.clear()
        rebuildSections()
    }

    private fun hasFineLocationPermission(): Boolean {
        return permissionHelperWrapper.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Reports only documents already cached by featuredContentRepository. position must parse as
     * an Int; otherwise toInt throws and the catch in processFilterArgs ends that call.
     */
    private fun reportDocumentClick(documentIdParam: Int, position: String) {
        featuredContentRepository.getCachedDocumentById(documentIdParam)?.let {
            ServiceLocator.getInstance().getAnalyticsTracker().PR_SponsorPDF_tap_WelcomeMessage(position.toInt(), it.title)
        }
    }

    /**
     * Reads only the cache and starts no load; a filter with no entry gives an empty list. Both
     * trailing flags are presentIssueAsExemplar.
     */
    private fun getHubNewspapersByFilter(favoritesFilter: NewspaperFilter): List<HubItem.Newspaper> {
        return (filteredNewspapers.newspapers[favoritesFilter]
            ?.data()
            ?.map { HubItem.Newspaper(it, false, presentIssueAsExemplar, presentIssueAsExemplar) }
            ?: emptyList())
    }

    /**
     * Every cached hotspot entry, not only publications, becomes a row item.
     */
    private fun getFeaturedContentByFilter(): List<HubItem.FeaturedContent> {
        return featuredContentRepository.featuredHotSpotPublications.data()
            ?.map { HubItem.FeaturedContent(it) } ?: emptyList()
    }

    /**
     * Values from getDocument are ignored; the collection runs in viewModelScope and is cancelled
     * with it.
     */
    private fun openDocument(documentIdParam: Int) {
        viewModelScope.launch {
            featuredContentRepository.getDocument(documentIdParam).collectLatest { }
        }
    }

    private val service: Service?
        @JvmName("preferredService") get() = ServiceLocator.getInstance().serviceManager.preferredService

    /**
     * A title_res_key naming an existing string resource wins; config.title is used only when no
     * key is set; otherwise the filter title stays. A key starting with PR.Android. is looked up
     * without it, so PR.Android.top_news becomes top_news. A key naming no resource falls back to
     * the filter title, not to config.title.
     */
    private fun resolveTitle(config: Section, filterTitle: String?): String? {
        var title = filterTitle
        if (!config.title_res_key.isNullOrEmpty()) {
            config.title_res_key?.let {
                val shortName = if (it.startsWith("PR.Android."))  it.removePrefix("PR.Android.") else it
                val resId = resourcesManager.getResourceId("string", shortName)
                if (resId != 0) {
                    title = resourcesManager.getString(resId)
                }
            }
        } else if (!config.title.isNullOrEmpty()) {
            title = config.title
        }
        return title
    }

    /**
     * Every view effect passes through here into the unlimited channel, tied to viewModelScope.
     */
    internal fun sendEffect (viewEffect: ViewEffect) {
        _viewEffect.send(viewModelScope, viewEffect)
    }

    /**
     * Only ever turns unlimited mode on; the hotzone observer sets it back to the account value
     * when the status is inactive.
     */
    private fun setUnlimitedMode() {
        if (isHotspotActive()) {
            unlimitedMode = true
        }
    }

    /**
     * While the banner is showing, each later OnboardingFinishedEvent posts true and logs the
     * Presented analytics event again, until onCloseOnboardingFinishedBanner clears the flag.
     */
    private fun showOnboardingFinishedBannerIfNeeded() {
        if (isShowingOnboardingFinishedBanner
            || OnboardingFinishedBannerPresenter.needShowBanner("DESTINATION_SCREEN_LOCAL_STORE")
        ) {
            isShowingOnboardingFinishedBanner = true
            showOnboardingFinishedBanner.postValue(true)
            analyticsTracker.PR_Banner(AnalyticsTracker.BannerType.PersonalizationCompleted, AnalyticsTracker.BannerAction.Presented, AnalyticsTracker.BannerContext.Publications)
        }
    }

    /**
     * Registers every bus, hotzone and load subscription into subscription. It is called from
     * init; a second call would register each handler twice. Most handlers end in rebuildSections
     * on the main thread.
     */
    private fun subscribeOnEvents() {
        // On a ready catalog the filter button cache is cleared, the thumbnail URL is fetched with
        // a blocking call, categories are reloaded, and only then does the rebuild run on the main
        // thread.
        subscription.add(RxBus.getDefault()
            .observerFor(CatalogReady::class.java)
            .flatMapSingle { booksRepository.isBooksAvailable() }
            .subscribeOn(Schedulers.computation())
            .doOnNext {
                LocalStoreMainRepository.getInstance().evictAll()
                service?.let { thumbnailUrl = ClientConfigService.getThumbnailUrl(it).blockingGet() }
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

        // The newspaper cache is reset first, on the main thread, so the rebuild requests fresh
        // lists.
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

        // A removed service only clears the published sections; nothing is rebuilt until another
        // event arrives.
        subscription.add(RxBus.getDefault()
            .observerFor(ServiceRemoved::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                sectionsFlow.value = Resource.Uninitialized()
            })

        // First load: book availability, thumbnail and categories on the computation scheduler,
        // then the first rebuild on the main thread.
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
                    .toObservable()
                    .doOnNext { loadCategories(it) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Categories load on the computation thread; the rebuild runs on the main thread.
                rebuildSections()
            })

        subscription.add(RxBus.getDefault()
            .observerFor(SmartFlowConfigLoaded::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rebuildSections() })

        // Book banners are reloaded in the background, then the cache is cleared and sections rebuilt
        subscription.add(RxBus.getDefault()
            .observerFor(ResourceUrlUpdated::class.java)
            .filter { it.serviceName == ResourceUrl.BOOK_CATALOG_SERVICE.service }
            .doOnNext { booksRepository.loadBooksForBannerSync() }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Reached only for URL updates of the book catalog service.
                Timber.tag("BOOK").i("ResourceUrlUpdated | subscribe")
                booksRepository.clear()
                rebuildSections()
            })

        subscription.add(hotzoneController.registerObserver {
            // A changed status drops the co-branding data loaded under the previous one.
            if (it.second) hotspotStatusSubject.onNext(Unit)
            // Unlimited mode is set only if a hotspot is also active. When the flag is false it
            // falls back to the account's unlimited status.
            if (it.first.isActive) {
                setUnlimitedMode()
                // An active status also clears the books and rebuilds with the unlimited mode just
                // set.
                resetSections()
            } else {
                unlimitedMode = unlimitedAccount
            }
        })

        // ServiceAdded is observed twice; this handler clears the books before rebuilding, so each
        // added service leads to two rebuilds.
        subscription.add(RxBus.getDefault()
            .observerFor(ServiceAdded::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                resetSections()
            })
        // Clearing both caches makes the next rebuild request the co-branding configuration and
        // the notification titles again.
        subscription.add(hotspotStatusSubject.hide()
            .subscribe {
                cachedCoBrandingConfiguration = null
                cachedNotificationTitles = null
                resetSections()
            })
    }

    val categoriesImageUrl get() = categoriesRepository.categoriesImageUrl

    /**
     * Read live from serviceManager on every access, so linked services and the unlimited check
     * see the current list.
     */
    val services: List<Service>
        get() =
            ServiceLocator.getInstance().serviceManager.services

    /**
     * Always ends in one OpenProduct effect: the purchase result on success, false on error, with
     * the error logged.
     */
    fun checkForProductPurchase(productId: String) {
        subscription += SubscriptionService.isBundlePurchased(getService(), productId)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ isPurchased ->
                sendEffect(ViewEffect.OpenProduct(productId, isPurchased))
            }, { e ->
                sendEffect(ViewEffect.OpenProduct(productId, false))
                Timber.e(e)
            })
    }

    /**
     * With no primary service no request is made and no effect is sent; an error is only logged.
     */
    fun checkForTrialEligible() {
        val primaryService = serviceManager.primaryService ?: return
        subscription += trialEligibilityDelegate.isTrialEligible(primaryService)
            .subscribe({ eligibility ->
                sendEffect(ViewEffect.OpenFreeTrial(eligibility.isTrialEligible, eligibility.isPremiumAvailable))
            }, { Timber.e(it) })
    }

    fun endBillingConnection() {
        trialEligibilityDelegate.endBillingConnection()
    }

    /**
     * The card click is logged only when the link parses; a parse error is dropped and sends no
     * effect.
     */
    fun handleDeepLink(id: String, url: String) {
        subscription += deepLinking.parseDeepLinkCommand(Uri.parse(url))
            .doOnSuccess {
                brazeRepository.logCardClick(id)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ wrapper ->
                sendEffect(ViewEffect.OpenDeepLink(url, wrapper.value))
            }, { })
    }

    /**
     * isHome is set before subscribing, because the rebuild after the first load reads it to pick
     * the configuration. Call once per instance: each call adds another full set of subscriptions
     * and starts the billing connection again.
     */
    fun init(isHome: Boolean) {
        this.isHome = isHome
        subscribeOnEvents()
        initBrazeCardsIfNeeded()

        // Ask for permission to display notifications when the use case requires it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (showRequestNotificationPermissionUseCase()) {
                sendEffect(ViewEffect.RequestNotificationPermission)
                DoublePermissionsRequestFix.permissionsWasRequested = true
            }
        }

        trialEligibilityDelegate.startBillingConnection()

        // Each network change sends the hotzone controller's last known status as an effect; no
        // new status is fetched here.
        subscription += NetworkConnectionManager.subscribe {
            val status = hotzoneController.lastStatus
            sendEffect(ViewEffect.HotzoneStatusChanged(status))
        }
    }

    /**
     * Cold Completable: nothing runs until it is subscribed. It checks book availability, fetches
     * the thumbnail URL with a blocking call when a service exists, and runs loadCategories;
     * subscribeOnEvents subscribes it on the computation scheduler.
     */
    fun load(): Completable {
        return booksRepository
            .isBooksAvailable()
            .flatMapCompletable { isBooksAvailable ->
                Completable.fromAction {
                    if (getService() != null) {
                        thumbnailUrl = ClientConfigService.getThumbnailUrl(getService()).blockingGet()
                    }

                    loadCategories(isBooksAvailable)
                }
            }
    }

    /**
     * Fetches the next featured page from continuationToken on the io scheduler, but only while
     * sections are Loaded; the list read here goes to LoadMoreBooksSuccess together with the
     * fetched books. Load errors are ignored.
     */
    fun loadMoreBooks(continuationToken: String?) {
        val value = sectionsFlow.value
        if (value is Resource.Loaded) {
            val sections = value.data
            val filterTemplate = createBooksFilter(filter = NewspaperFilter.BooksFilter(
                NewspaperFilter.BooksFilter.Type.FEATURED))
            subscription.add(booksRepository.getBooks(filterTemplate, continuationToken, BOOKS_ITEM_LIMIT)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ books -> LoadMoreBooksSuccess(sections, this)(books) }, { })
            )
        }
    }

    /**
     * Only when checkLocationFencing returns true is the location fencing opt-out cleared in the
     * hotzone repository.
     */
    fun onLocationPermissionGiven() {
        if (hotzoneController.checkLocationFencing())
            hotzoneRepository.setLocationFencingOptout(false, false)
    }

    /**
     * Clears the newspaper, featured and title caches once per online service, waits where that
     * service's catalog is updating, then rebuilds on an io thread and stops the spinner. Each
     * service's task runs on its own io thread, so the waits overlap rather than add up. With no
     * online services the caches stay, but the rebuild still runs. Any error is swallowed and the
     * spinner still stops.
     */
    fun onPullRefresh() {
        if (swipeRefreshing.value != true) {
            swipeRefreshing.postValue(true)
            subscription.add(
                Observable.merge(
                    Observable.fromIterable(ServiceLocator.getInstance().serviceReachability.onlineServices)
                        .map { service ->
                            Observable.create<Unit> {
                                filteredNewspapers.resetCache()
                                featuredContentRepository.clearCache()
                                cachedNotificationTitles = null

                                // Give a catalog update in progress time to finish
                                if (CatalogManager.get(service, true).isUpdating) {
                                    try {
                                        // Blocks this io thread for 10 seconds after a single
                                        // check; the rebuild waits for the slowest service's task
                                        // to complete.
                                        Thread.sleep(10000)
                                    } catch (e: Exception) {
                                        Timber.e(e)
                                    }
                                }

                                it.onComplete()
                            }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        }
                )
                .ignoreElements()
                .andThen(
                    Completable.fromAction { rebuildSections() }
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onErrorComplete()
                .subscribe {
                    swipeRefreshing.postValue(false)
                }
            )
        }
    }

    /**
     * Subscriptions are disposed first, so no event handler starts a rebuild while the
     * repositories below are being cleared; viewModelScope coroutines are cancelled by the
     * ViewModel itself.
     */
    override fun onCleared() {
        super.onCleared()
        subscription.dispose()
        filteredNewspapers.clear()
        latestIssues.clear()
        categoriesRepository.clear()
        featuredContentRepository.clearCache()
        booksRepository.clear()
    }

    /**
     * Posts the rebuild to HandlerHolder's handler instead of running it inside the caller.
     */
    fun onCloseBanner() {
        HandlerHolder.getHandler().post {
            rebuildSections()
        }
    }

    fun onCloseOnboardingFinishedBanner() {
        isShowingOnboardingFinishedBanner = false
        showOnboardingFinishedBanner.postValue(false)
        onCloseBanner()
    }

    /**
     * Turns launch arguments into navigation effects on an IO coroutine. Each recognised key is
     * removed from args once read, so the same Bundle handled again does nothing for it. Text keys
     * are applied step by step in sequence order, an explicit filter parcelable overrides them,
     * and each resulting filter sends one effect. With none, a catalog of a single newspaper may
     * open its order view. Any exception, such as a non-numeric document_id, is logged and ends
     * the call.
     */
    fun processFilterArgs(args: Bundle, magazinesString: String, newspapersString: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Same configuration choice as rebuildSections, but from the injected appConfig;
                // only its first item's cidFilter is used, to decide supplement skipping.
                val config = when {
                    appConfig.appMode.isSmartEdition
                            && appConfig.navigationOptions.isCatalogEnabled
                            && !isHome -> PubHubConfiguration.oem_explorer
                    appConfig.appMode.isSmartEdition
                            && (!appConfig.navigationOptions.isCatalogEnabled || isHome) -> PubHubConfiguration.oem_home
                    else -> PubHubConfiguration.default
                }

                // Each argument is consumed: it is removed from the bundle once read.
                val cid = args.getString("issue_cid")
                if (cid != null) args.remove("issue_cid")
                val countryCode = args.getString("countrycode")
                if (countryCode != null) args.remove("countrycode")
                val regionSlug = args.getString("region")
                if (regionSlug != null) args.remove("region")
                val languageIsoCode = args.getString("language_iso_code")
                if (languageIsoCode != null) args.remove("language_iso_code")
                val categorySlug = args.getString("category")
                if (categorySlug != null) args.remove("category")
                val publicationType = args.getString("publication_type")
                if (publicationType != null) args.remove("publication_type")
                val filterKeyword = args.getString("search_text")
                if (filterKeyword != null) args.remove("search_text")

                val filterParam = args.getParcelable<Parcelable>("filter")
                if (filterParam != null) {
                    args.remove("filter")
                }
                val filter = filterParam as? NewspaperFilter

                val sequence = args.getStringArray("sequence")
                if (sequence != null) args.remove("sequence")
                val documentIdParam = args.getString("document_id")
                if (documentIdParam != null) args.remove("document_id")

                val filtersToApply = mutableListOf<NewspaperFilter>()
                val activeServices = serviceReachability.getOnlineServices(true)

                // Computed only when the online services hold exactly one newspaper; it is used at
                // the end when no filter was accepted.
                val singleNewspaper: List<Newspaper>? = run {
                    if (activeServices.isNotEmpty() && newspaperProvider.getNewspapersCount(activeServices) == 1) {
                        val newspapers = newspaperProvider.filter(createEmptyFilter().apply {
                            skipSupplements = config.items.firstOrNull()?.cidFilter !is CidFilter.All
                            skipSupplementsSelection = config.items.firstOrNull()?.cidFilter !is CidFilter.All
                            services = activeServices
                        })
                        newspapers
                    } else
                        null
                }

                // document_id is handled before any filter, and list_index is consumed only when a
                // document id is present.
                if (documentIdParam != null) {
                    val listIndex = args.getString("list_index")
                    if (listIndex != null) args.remove("list_index")
                    listIndex?.let {
                        reportDocumentClick(documentIdParam.toInt(), it)
                    }

                    openDocument(documentIdParam.toInt())
                }

                if (!cid.isNullOrEmpty() || !countryCode.isNullOrEmpty() || !regionSlug.isNullOrEmpty() ||
                    !languageIsoCode.isNullOrEmpty() || !filterKeyword.isNullOrEmpty() || !categorySlug.isNullOrEmpty() || !publicationType.isNullOrEmpty()
                ) {
                    // A non-empty sequence array sets the order of the steps; otherwise the
                    // default order is used. Keys missing from the sequence are never applied.
                    val sequenceWithoutKeyword: Array<String?> = sequence?.takeIf { it.isNotEmpty() }
                        ?: arrayOf("issue_cid", "countrycode", "region", "language_iso_code", "category", "publication_type", "search_text")
                    for (sequenceItem in sequenceWithoutKeyword) {
                        // Each step starts from a copy of the last accepted filter, so accepted
                        // steps build on each other. Example: accepted countrycode then category
                        // steps give two filters, the second holding both country and category,
                        // and each later sends its own effect. A rejected step's changes are
                        // dropped with its copy.
                        val actualFilter =
                            filtersToApply.lastOrNull()?.clone() ?: createEmptyFilter().apply {
                                services = activeServices
                                columns = NewspaperDbAdapter.LOCALSTORE_COLUMNS.toList()
                            }
                        val filterModified = when (sequenceItem) {
                            "issue_cid" -> run {
                                actualFilter.cid = cid
                                !actualFilter.cid.isNullOrEmpty()
                            }
                            "countrycode" -> run {
                                if (!countryCode.isNullOrEmpty()) {
                                    // The code is trimmed and lower-cased before lookup; an
                                    // unknown code leaves the country null, so the step is
                                    // rejected.
                                    val country =
                                        Country.getCountry(null, countryCode?.trim()?.lowercase())
                                    if (country != null) {
                                        actualFilter.apply {
                                            actualFilter.country = country
                                            title = country.name
                                            path = "country.${country.isoCode}"
                                        }
                                    }
                                }
                                actualFilter.country != null
                            }
                            "region" -> run {
                                // When the filter yields exactly one region, that region's
                                // sub-regions are listed instead, so the slug is matched one level
                                // down. Matching is by name or id, ignoring case.
                                var regions = newspaperProvider.getCategories(actualFilter, true)
                                if (regions.size == 1) {
                                    val newFilter = actualFilter.clone().apply {
                                        region = regions[0]
                                    }
                                    regions = newspaperProvider.getCategories(newFilter, true)
                                }
                                for (region in regions) {
                                    if (regionSlug.equals(region.name, true) || regionSlug.equals(region.id, true)) {
                                        actualFilter.apply {
                                            this.region = region
                                            title = region.displayName
                                            path = "region.${region.slug}"
                                        }
                                        break
                                    }
                                }
                                actualFilter.region != null
                            }
                            "category" -> run {
                                if (!categorySlug.isNullOrEmpty()) {
                                    // Categories are looked up over the whole catalog, not within
                                    // the filter built so far.
                                    val categories = newspaperProvider.getCategories(createEmptyFilter())
                                    for (category in categories) {
                                        if (categorySlug.equals(category.name, true) || categorySlug.equals(category.id, true)) {
                                            actualFilter.apply {
                                                this.category = category
                                                title = category.displayName
                                                path = "category.${category.slug}"
                                            }
                                            break
                                        }
                                    }
                                }
                                actualFilter.category != null
                            }
                            "language_iso_code" -> run {
                                if (!languageIsoCode.isNullOrEmpty()) {
                                    // The language is built straight from the trimmed code without
                                    // a lookup; whether the step is kept depends only on the
                                    // publication check below.
                                    val language = Language("", languageIsoCode?.trim())
                                    actualFilter.apply {
                                        this.language = language
                                        title = language.name
                                        path = "language.${language.isoName}"
                                    }
                                }
                                actualFilter.language != null
                            }
                            "publication_type" -> run {
                                if (!publicationType.isNullOrEmpty()) {
                                    when {
                                        // Matched ignoring case; any value other than magazines or
                                        // newspapers rejects the step.
                                        publicationType.equals("magazines", true) -> {
                                            actualFilter.apply {
                                                type = Newspaper.NewspaperType.Magazine
                                                title = magazinesString
                                                path = "magazines"
                                            }
                                            true
                                        }
                                        publicationType.equals("newspapers", true) -> {
                                            actualFilter.apply {
                                                type = Newspaper.NewspaperType.Newspaper
                                                title = newspapersString
                                                path = "newspapers"
                                            }
                                            true
                                        }
                                        else -> false
                                    }
                                } else {
                                    false
                                }
                            }
                            "search_text" -> run {
                                actualFilter.filterKeyword = filterKeyword
                                !actualFilter.filterKeyword.isNullOrEmpty()
                            }
                            else -> false
                        }
                        // A step is accepted only if it changed the filter and the filter still
                        // finds at least one publication.
                        if (filterModified) {
                            val list = newspaperProvider.filter(actualFilter)
                            if (list.isNotEmpty())
                                filtersToApply.add(actualFilter)
                        }
                    }
                }

                // An explicit filter replaces everything built from the text keys, and is itself
                // kept only if it finds publications.
                if (filter != null) {
                    filtersToApply.clear()
                    val newspapers = newspaperProvider.filter(filter)
                    if (newspapers.isNotEmpty())
                        filtersToApply.add(filter)
                }
                if (!filtersToApply.isNullOrEmpty()) {
                    for (filterToApply in filtersToApply) {
                        val keyword = filterToApply.filterKeyword
                        // Keyword filters open search with a fresh filter holding only the
                        // keyword, dropping the other criteria; filters without a cid open the
                        // filtered list; filters with a cid open that publication's order view.
                        when {
                            !keyword.isNullOrEmpty() -> {
                                val actualFilter = createEmptyFilter().apply {
                                    this.filterKeyword = keyword
                                }
                                sendEffect(ViewEffect.OnSearchClicked(actualFilter))
                            }
                            filterToApply.cid.isNullOrEmpty() -> {
                                sendEffect(ViewEffect.OnFilterClicked(filterToApply))
                            }
                            else -> {
                                filterToApply.cid?.let {
                                    sendEffect(ViewEffect.OpenOrder(filterToApply, it))
                                }
                            }
                        }
                    }
                } else {
                    val newspaper = singleNewspaper
                    // Needs exactly one newspaper, the usePublicationDetailsAsOrderView setting,
                    // and no accepted filter; the explicit filter, possibly null, is passed along
                    // with the newspaper's latest issue date.
                    if (newspaper != null && newspaper.size == 1 && appConfig.catalogSettings.usePublicationDetailsAsOrderView){
                        sendEffect(ViewEffect.OpenOrder(filter, newspaper[0].cid, newspaper[0].latestIssueDate))
                    }
                }
            } catch (e: Exception) {
                Timber.tag("PublicationsHubVM").e(e)
            }
        }
    }

    /**
     * One-off navigation and permission requests sent through viewEffect; each is delivered once
     * to the collecting screen.
     */
    sealed interface ViewEffect {
        data class OpenFreeTrial(
            val eligible: Boolean,
            val isPremium: Boolean,
        ) : ViewEffect

        /**
         * showPurchasedDialog carries the purchase check result, and is false when the check
         * fails.
         */
        data class OpenProduct(val productId: String, val showPurchasedDialog: Boolean) :
            ViewEffect

        data object RequestNotificationPermission : ViewEffect

        data class OpenDocument(val document: FeaturedContentEntity.Document) : ViewEffect
        /**
         * status is the hotzone controller's last status at the moment the network change was
         * seen.
         */
        data class HotzoneStatusChanged(val status: Status) : ViewEffect
        data class OnSearchClicked(val filter: NewspaperFilter) : ViewEffect
        data class OnFilterClicked(val filter: NewspaperFilter) : ViewEffect
        /**
         * date is set only by the single-newspaper path in processFilterArgs; the filter path
         * leaves it null.
         */
        data class OpenOrder(val filter: NewspaperFilter?, val cid: String, val date: Date? = null) :
            ViewEffect

        data class OpenDeepLink(val url: String, val link: DeepLinkItem?) : ViewEffect
    }

    /**
     * Pairs the filter the buttons were built for with the buttons, so buildLocalFiltersData can
     * rebuild them for that same filter.
     */
    data class LocalStoreFilters(
        val newspaperFilter: NewspaperFilter,
        val items: List<LocalStoreFilterAdapter.Item>
    )
}
