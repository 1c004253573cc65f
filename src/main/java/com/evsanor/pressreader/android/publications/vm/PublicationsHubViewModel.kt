package com.evsanor.pressreader.android.publications.vm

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
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import mappers.AuthorsMapper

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

    private val filterEvent = MutableLiveData<FilterEvent>()

    override val filterLiveData: MutableLiveData<BasePublicationsFilterableViewModel.FilterData> = MutableLiveData()

    /**
     * Conflated, so only the latest undelivered effect is kept and older ones are overwritten.
     */
    private val _viewEffect = Channel<Any>(Channel.CONFLATED)
    private val viewEffect = _viewEffect.receiveAsFlow()

    private val serviceManager = ServiceLocator.getInstance().serviceManager
    private val serviceReachability = ServiceLocator.getInstance().serviceReachability
    private val hotzoneController = ServiceLocator.getInstance().hotzoneController
    private val categoriesRepository = CategoriesRepository()
    private val filteredNewspapers = FilteredNewspapersRepository(hotzoneController)
    private val actionBannerPresenterInterface = ServiceLocator.getInstance().bannerPresenterInterface
    private val trialBannerPresenter = ServiceLocator.getInstance().trialBannerPresenter
    private val openOnboardingBannerPresenter = ServiceLocator.getInstance().openOnboardingBannerPresenter
    private val analyticsTracker = ServiceLocator.getInstance().analyticsTracker
    private val presentIssueAsExemplar = ServiceLocator.getInstance().appConfiguration.catalogSettings.presentIssueAsExemplar
    private val hotspotStatusSubject: AuthorsMapper<Unit> = AuthorsMapper.create()

    private val subscription = CompositeDisposable()

    private val newspaperProvider: DefaultNewspaperProvider by lazy {
        DefaultNewspaperProvider()
    }

    private var localStoreFilters: Resource<LocalStoreFilters> = Resource.Uninitialized()
    private var cachedCoBrandingConfiguration: Result<CoBrandingConfigurationItem>? = null
    private var cachedNotificationTitles : Result<NotificationTitlesItem>? = null

    /**
     * Starts as Loading, so collectors see a loading state before the first sections are built.
     */
    private val sectionsFlow = MutableStateFlow<Resource<List<HubItemView<*>>>>(Resource.Loading())
    private val showOnboardingFinishedBanner = MutableLiveData<Boolean>()
    private val shouldRequestPermissionForGiftBanner = MutableLiveData<Boolean>()
    private val swipeRefreshing = MutableLiveData<Boolean>()

    private var featuredPublications: HubItemView.FeaturedPublications? = null
    private var isHome: Boolean = false
    private var isShowingOnboardingFinishedBanner: Boolean = false
    private var thumbnailUrl: String? = null
    private var unlimitedAccount: Boolean = false
    private var unlimitedMode: Boolean = false

    private val countries = arrayListOf<Country>()
    private val languages = arrayListOf<Language>()
    private val latestIssues = LatestIssuesRepository(
        size = resourcesManager.getInteger(R.integer.publications_latest_issues_count),
    )
    internal var brazeCards: List<HubItem.BrazeBanner> = listOf()
    /**
     * The edit button is shown only when onboarding is supported and the catalog is not enabled in
     * navigation.
     */
    private val isShowEditButton: Boolean = appConfig.onboardingSettings.isOnboardingSupported &&
            !appConfig.navigationOptions.isCatalogEnabled

    init {
        // Registers this books repository on the shared LocalStoreMainRepository instance as soon
        // as the view model is created.
        LocalStoreMainRepository.getInstance().setBooksRepository(booksRepository)
    }

    private fun addBanners(sections: MutableList<HubItemView<*>>) {
        // When this user setting is true, this method adds no banner section at all, including
        // Braze cards.
        if (ServiceLocator.getInstance().userSettings.isShowingBannersOnHomeScreen()) return

        if (actionBannerPresenterInterface?.needShowBanner() == true) {

            var trialBannerEligibilityResponse: BannerEligibilityResponse = BoolEligibilityResponse(false)

            // A missing presenter leaves the response null and lands in the else branch, where the
            // safe call does nothing, so the trial banner stays ineligible.
            trialBannerPresenter?.eligibilityResponse.let { response ->
                when (response) {
                    is Resource.Loaded -> {
                        trialBannerEligibilityResponse = response.data
                    }

                    else -> {
                        // Until eligibility is loaded the banner is treated as ineligible, and
                        // sections are rebuilt once the presenter reports eligibility, so the
                        // banner can appear on a later pass.
                        trialBannerPresenter?.runWhenEligible {
                            rebuildSections()
                        }
                    }
                }
            }

            var openOnboardingBannerEligibilityResponse: BannerEligibilityResponse =
                BoolEligibilityResponse(false)

            openOnboardingBannerPresenter?.eligibilityResponse.let { response ->
                when (response) {
                    is Resource.Loaded -> {
                        openOnboardingBannerEligibilityResponse = response.data
                    }

                    else -> {
                        // Same deferral as the trial banner: it counts as ineligible for now, and
                        // a rebuild is queued for when it becomes eligible.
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
            // Without the action banner, null responses are passed so both eligibility-driven
            // banners are left out, while Braze cards and other banners can still be built.
            addBanners(
                sections,
                trialBannerEligibilityResponse = null,
                openOnboardingBannerEligibilityResponse = null
            )
        }
    }

    private fun addBanners(
        sections: MutableList<HubItemView<*>>,
        trialBannerEligibilityResponse: BannerEligibilityResponse?,
        openOnboardingBannerEligibilityResponse: BannerEligibilityResponse?
    ) {
        val isShowGiftBanner = shouldRequestPermissionForGiftBanner.value ?: false
        val isShowCoBrandedLogo = cachedCoBrandingConfiguration?.getOrNull() != null

        // A loaded co-branding configuration shifts the banners one slot down, e.g. from index 4
        // to index 5.
        val bannerPosition = if (isShowCoBrandedLogo) BANNERS_POSITION + 1 else BANNERS_POSITION

        val bannersList = mutableListOf<HubItem>()
        // Braze cards go first, ahead of the built banners, in the single banner section.
        if (brazeCards.isNotEmpty()) {
            bannersList.addAll(brazeCards)
        }

        // Check that the banner position is smaller than the sections size
        if (bannerPosition < sections.size) {
            bannersList.addAll(
                HubItem.buildBannerList(
                    hasFineLocationPermission = hasFineLocationPermission(),
                    isShowGiftBanner = isShowGiftBanner,
                    bookModels = booksRepository.getBooksForBanner(),
                    trialBannerEligibilityResponse = trialBannerEligibilityResponse,
                    openOnboardingBannerEligibilityResponse = openOnboardingBannerEligibilityResponse
                )
            )

            // An empty banner list adds no section, so an empty banner row is never shown.
            if (bannersList.isNotEmpty()) {
                sections.add(bannerPosition, HubItemView.BannerSection(bannersList))
            }
        }
    }

    private fun addAllItemsSections(list: MutableList<HubItemView<*>>, config: Section): Boolean = with(list) {
        addPublicationSection(
            list,
            createEmptyFilter().apply {
                // Supplements are included only when the section's cid filter is All.
                skipSupplements = config.cidFilter !is CidFilter.All
                sort = config.sort.toNewspaperFilterSortType()
            }, config
        )
    }

    private fun addBooksSection(list: MutableList<HubItemView<*>>, config: Section): Boolean = with(list) {
        val filter = createBooksFilter()

        // Loading is requested before the current data is read; the first pass may find no books
        // and is redrawn by the rebuild callback.
        booksRepository.loadFeatureBooksIfNeeded(BOOKS_ITEM_LIMIT) { rebuildSections() }

        val items = (booksRepository.getFeaturedBooks().data() as? BookPagedResult)
            ?.getBooksOrEmpty()
            ?.map {
                HubItem.SingleBook(it)
            }.orEmpty()

        // A full page of exactly BOOKS_ITEM_LIMIT items suggests more may exist, so a trailing
        // loader item is appended; fewer items means the list is complete.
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
                    showAsStandout = config.standout,
                )
            )
        }

        // This section always reports false, whatever its loading state.
        false
    }

    private fun addCategoriesButtons(
        list: MutableList<HubItemView<*>>,
        config: Section,
    ): Boolean = with(list) {
        // The cached categories are read before the load is triggered, so an empty first pass is
        // filled in by the rebuild callback.
        val categories = categoriesRepository.getCategories().data() as? List<Category>
        categoriesRepository.loadCategoriesIfNeeded { rebuildSections() }
        if (!categories.isNullOrEmpty()) {
            // The header is added only when the section config asks for a title, and only if there
            // are categories to show.
            if (config.show_title) {
                add(HubItemView.TextHeader(HubItem.Text(resourcesManager.getString(R.string.categories))))
            }
            add(
                HubItemView.Categories(
                    sortCategories(
                        categories,
                        config.sort.toNewspaperFilterSortType()
                    ).map {
                        HubItem.Category(it)
                    }
                )
            )
        }

        // Returns true while the categories are still loading.
        categoriesRepository.getCategories().isLoading()
    }

    companion object {
        /**
         * Default index of the banner section within the sections list, before the co-branding
         * shift.
         */
        private const val BANNERS_POSITION = 4
        const val BOOKS_ITEM_LIMIT = 20
    }
}
