/*
 * Runs the order screen for a single publication. It loads the newspaper for a cid from the local
 * catalog and picks the service to order from. It then fetches issue dates, subscription status,
 * access and payment data, supplements and favorite state, and folds each result into the
 * immutable State with setState; one-shot UI requests go out as Effects. The view sends Actions to
 * handleAction, but init must run first so that initModel fills the shared OrderModel before
 * bindData, the event-bus subscriptions and the first loads. Almost every method reads and mutates
 * that one orderModel, so buttons, calendar and sub-items depend on earlier steps having set
 * mResult, mSelectedNewspaper and mIssueDates. Date loads live in their own CompositeDisposable so
 * a new load can cancel them, and every subscription is released in onCleared.
 */
package com.evsanor.pressreader.android.ui

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.base.BaseViewModel
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.OrderHelper
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.autodelivery.repository.AutoDeliverySubscriptionRepository
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo
import com.evsanor.pressreader.android.core.catalog.MastheadInfo
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.cobranding.domain.GetCoBrandingUseCases
import com.evsanor.pressreader.android.core.cobranding.presentation.model.NotificationTitlesItem
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.events.CatalogReady
import com.evsanor.pressreader.android.core.events.PublicationFavoriteChanged
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.SubscriptionChangedEvent
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.core.net.CatalogService
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.core.net.PublicationFavoriteService
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.core.net.model.IssueAccessStatus
import com.evsanor.pressreader.android.core.net.repository.IssueRepository
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository
import com.evsanor.pressreader.android.core.onboarding.net.PublicationService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.iap.BillingServiceFacade
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.mylibrary.MyLibraryGroup
import com.evsanor.pressreader.android.order.OrderModel
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.repository.LatestIssuesRepository
import com.evsanor.pressreader.android.registration.Subscription
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress.StateEnum
import com.evsanor.pressreader.android.ui.NewOrderContract.Action
import com.evsanor.pressreader.android.ui.NewOrderContract.Effect
import com.evsanor.pressreader.android.ui.NewOrderContract.OrderButtonType
import com.evsanor.pressreader.android.ui.NewOrderContract.SourceState
import com.evsanor.pressreader.android.ui.NewOrderContract.State
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import com.evsanor.pressreader.android.utils.extensions.plusAssign
import com.evsanor.pressreader.android.utils.extensions.subscribeEmpty
import com.evsanor.pressreader.android.utils.parseSimpleDateRaw
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedList
import javax.inject.Inject
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Collaborators are constructor-injected; BaseViewModel supplies viewState, setState and
 * setEffect, and routes every Action into handleAction.
 */
open class NewOrderViewModel @Inject constructor(
    private val serviceReachability: ServiceReachability,
    private val serviceManager: ServiceManager,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val billingService: BillingServiceFacade,
    private val issueRepository: IssueRepository,
    private val newspaperAdapter: NewspaperDbAdapter,
    private val hotzoneController: HotzoneController,
    private val analyticsTracker: AnalyticsService,
    private val applicationConfiguration: AppConfiguration,
    private val userSettings: UserSettings,
    private val getCoBrandingUseCases: GetCoBrandingUseCases
) : BaseViewModel<Action, State, Effect>() {

    /**
     * Caps how many other-date entries buildSubItems adds to the latest-issues group; at
     * Integer.MAX_VALUE the break there is never reached, so every loaded date except the selected
     * one is listed.
     */
    private val lastIssuesNumber: Int = Integer.MAX_VALUE

    /**
     * Holds event-bus listeners and one-off requests for the life of the view model; it is only
     * disposed in onCleared.
     */
    private val compositeSubscription = CompositeDisposable()
    /**
     * Holds only the date pipeline (fetchDataTask plus subscribeOnDates); fetchDates clears it so
     * that switching cid or service drops the previous load before starting a new one.
     */
    private val compositeDatesSubscription = CompositeDisposable()

    /**
     * Created on first use; subscribeOnDates clears it before each load and loadMore pages through
     * it with the same (service, cid) key.
     */
    private val mLatestIssueRepository: LatestIssuesRepository by lazy { LatestIssuesRepository() }
    private val libraryCatalog: MyLibraryCatalog by lazy { ServiceLocator.getInstance().myLibraryCatalog }

    /**
     * Keys are the cid concatenated with the issue date formatted by
     * PublicationService.dateFormat, filled by loadRecentlyAsync; newspaperState reports Cloud for
     * a key found here when the library has no usable item.
     */
    private val recentlyNewspapers = HashSet<String>()

    /**
     * Single mutable model shared by every flow in this class and exposed through getOrderModel;
     * nearly all state updates are derived from it.
     */
    private var orderModel = OrderModel()

    /**
     * Thumbnail base URL resolved in processObsSuccess on a background thread; only this class can
     * change it.
     */
    var baseUrs = ""
        private set
    /**
     * Tri-state: null while payment info is unknown or reloading (updateButtons then sets
     * showError), true or false once loadPaymentInfo finishes; any failure of that chain stores
     * false.
     */
    private var isAccessGranted: Boolean? = null
    /**
     * Set in loadPaymentInfo to true when a trial subscription list is non-empty or the status has
     * unlimited access; updateButtons reads null as false.
     */
    private var isSubscriptionAvailable: Boolean? = null
    /**
     * Last access status from loadPaymentInfo; drives needPayment, balance and premium-banner
     * decisions, and init only starts its loads while this is still null.
     */
    private var mIssueAccessStatus: IssueAccessStatus? = null

    /**
     * Each of these holds the single in-flight request of its kind, so the method that restarts it
     * can dispose the previous one first.
     */
    private var favoriteSubscription: Disposable? = null
    private var mastheadSubscription: Disposable? = null
    private var newspaperSubscription: Disposable? = null
    private var paymentInfoSubscription: Disposable? = null
    private var publicationFavoriteChanged: Disposable? = null

    private var hotzoneObserver: HotzoneController.HotzoneObserver? = null


    /**
     * The screen starts from a default State; every later change is a copy of the current value.
     */
    override fun createInitialState(): State = State()

    /**
     * Dispatches each view Action to the matching handler; several branches call the repository
     * directly because they only need a progress dialog around one request.
     */
    override fun handleAction(event: Action) {
        when (event) {
            Action.OnFavorite -> onFavoriteClicked()
            is Action.OnFinish -> setEffect(Effect.Finish(event.code))
            Action.OnNextDateSelected -> selectNextDate()
            Action.OnPreviousDateSelected -> selectPrevDate()
            is Action.OnDateSelected -> selectDate(event.issueInfo, event.openOnSelectedDate)
            is Action.OnSetIncludeSupplements -> setIncludeSupplements(event.isChecked)
            is Action.OnSetSubscription -> setSubscription(event.isChecked)
            is Action.ButtonsStateUpdate -> {
                // A null isOrdering keeps the previous flag; while mOrdering is true updateButtons
                // forces the progress state to Downloading.
                event.isOrdering?.let { orderModel.mOrdering = it }
                updateButtons()
            }
            is Action.OnMastheadLoad -> loadMasthead(event.height, event.isOffline, event.isForceDark)
            is Action.OnSetNewspaper -> setSelectedNewspaper(event.newspaper)
            is Action.SelectSource -> selectSource(event.service)
            Action.FetchDates -> fetchDates()
            Action.LibraryControllerChange -> handleControllerChange()
            Action.OnResumeAction -> onResume()
            is Action.UpdatePreviewSize -> newspaperAdapter.updatePreviewSizeAsync(event.newspaper)
            Action.ReloadAction -> loadNewspaperAsync()
            is Action.OpenPaymentAction -> {
                // The confirmation request only runs when access is not known to be granted and
                // the app is not in offline mode; otherwise the payment screen opens directly.
                val service = orderModel.mResult.service
                if (isAccessGranted != true && !ServiceLocator.getInstance().serviceReachability.isOfflineAvailable()) {
                    if (service != null) {
                        setEffect(Effect.ShowProgressDialog)

                        compositeSubscription += issueRepository.requestIssueWithConfirmation(
                            orderModel.mResult.cid,
                            orderModel.mResult.selectedDate.date,
                            service
                        )
                            .subscribe({
                                setEffect(Effect.HideProgressDialog)
                                // No store products but a formatted price means the issue can be
                                // bought with a direct charge, so the view is asked to confirm
                                // that price; in all other cases the regular payment screen opens.
                                if (it.iapProducts.isEmpty() && it.priceFormatted.isNotNullNorEmpty()) {
                                    setEffect(
                                        Effect.AskForPurchase(
                                            orderModel.mResult.selectedDate.date,
                                            it.priceFormatted ?: ""
                                        )
                                    )
                                } else {
                                    onPaymentOpenRequire(event.tag)
                                }
                            }, {
                                Timber.e(it)
                                setEffect(Effect.HideProgressDialog)
                                setEffect(Effect.ShowErrorDialog(R.string.error_dialog_title, it.message ?: ""))
                            })

                    } else {
                        // Without a resolved service there is nothing to confirm against, so
                        // payment opens straight away.
                        onPaymentOpenRequire(event.tag)
                    }
                } else {
                    onPaymentOpenRequire(event.tag)
                }
            }
            is Action.TryToPurchase -> {
                // Requests the issue with a purchase attempt for the current cid, date and
                // service; on success the payment screen opens without the unlimited exclusion,
                // and on failure an error dialog shows the throwable's message or an empty string.
                setEffect(Effect.ShowProgressDialog)
                compositeSubscription += issueRepository.requestIssueWithPurchaseAttempt(
                    orderModel.mResult.cid,
                    orderModel.mResult.selectedDate.date,
                    orderModel.mResult.service
                )
                    .subscribe({
                        setEffect(Effect.HideProgressDialog)

                        setEffect(Effect.OpenPayment(false))
                    }, {
                        Timber.e(it)
                        setEffect(Effect.HideProgressDialog)
                        setEffect(Effect.ShowErrorDialog(R.string.error_dialog_title, it.message ?: ""))
                    })
            }
        }
    }

    /**
     * Looks for the loaded IssueDateInfo with the same date so that issue and expunge versions are
     * kept; if none matches, or dates are not loaded yet, a bare IssueDateInfo is built from the
     * date alone.
     */
    private fun selectDate(date: Date) {
        if (orderModel.mIssueDates != null) {
            for (dateInfo in orderModel.mIssueDates!!) {
                if (dateInfo.date == date) {
                    selectDate(dateInfo, true)
                    return
                }
            }
        }

        selectDate(IssueDateInfo(date), true)
    }

    /**
     * The order matters: setSelectedDate stores the date and restarts payment info first, so the
     * library lookup, calendar, buttons and sub-items that follow all use the new date.
     */
    private fun selectDate(date: IssueDateInfo, openOnSelectedDate: Boolean) {
        setSelectedDate(date)

        setMyLibraryItem()

        updateCalendar(openOnSelectedDate)

        buildSubItems()

        // Sends the position of the date in mIssueDates as its age, or -1 when the list is null or
        // the date is not in it.
        analyticsTracker.PR_Issue_Date_Changed(getIssueAge(date))
    }

    /**
     * Pushes the whole model into State at once; it is called from init and after the newspaper or
     * cid changes, and each step reads fields that the earlier loads filled.
     */
    private fun bindData() {
        setMyLibraryItem()

        orderModel.mSelectedNewspaper?.let { newspaper ->
            val isOffline = orderModel.mPreferedService?.isOffline ?: serviceReachability.isOfflineAvailable()
            val showFullDate = Newspaper.showFullDate(newspaper.schedule)
            setState(viewState.value!!.copy(publication = newspaper, isOffline = isOffline, showFullDate = showFullDate))
        }

        orderModel.mSubItems?.let {
            setState(viewState.value!!.copy(subItems = it))
        }

        updateHotZoneInfo()

        setState(viewState.value!!.copy(isSubscription = orderModel.mResult.isSubscription))

        updateSupplementsCheckboxVisibility()

        updateCalendar(false)

        updateButtons()

        updateOptionsMenu()
    }

    /**
     * Rebuilds the sub-item groups from scratch on each call, so stale supplements or dates never
     * survive a change of newspaper or date.
     */
    private fun buildSubItems() {
        orderModel.mSubItems = ArrayList()

        orderModel.mSupplements?.let { supplements ->
            if (supplements.isNotEmpty()) {
                val supplementsSubItems = OrderModel.SubItems(OrderModel.SubItems.Type.SUPPLEMENTS)
                val supplementsUrlSet = HashSet<String>()
                // When the selected newspaper is the main title, the group uses the generic
                // supplements label; when a supplement is selected, the main title is put first
                // and its title heads the group.
                if (orderModel.mMain.cid == orderModel.mSelectedNewspaper.cid) {
                    supplementsSubItems.titleRes = R.string.supplements
                } else {
                    supplementsSubItems.items.add(orderModel.mMain)
                    supplementsSubItems.title = orderModel.mMain.title
                    supplementsUrlSet.add(orderModel.mMain.title ?: "")
                }
                // Adds each supplement except the one already shown, skipping cids that are
                // already in the set so the same supplement is listed once.
                for (item in orderModel.mSupplements!!) {
                    if (item.cid != orderModel.mSelectedNewspaper.cid) {
                        if (!supplementsUrlSet.contains(item.cid)) {
                            supplementsSubItems.items.add(item)
                            supplementsUrlSet.add(item.cid)
                        }
                    }
                }
                // A group with no items is not added, so the view never shows an empty section.
                if (supplementsSubItems.items.isNotEmpty()) {
                    orderModel.mSubItems!!.add(supplementsSubItems)
                }
            }
        }

        orderModel.mIssueDates?.let {
            // The other-issues group needs both loaded dates and a selected date, because the
            // selected one is left out.
            if (it.isNotEmpty() && orderModel.mResult.selectedDate != null) {
                val latestSubItems = OrderModel.SubItems(OrderModel.SubItems.Type.LATEST_ISSUES)
                latestSubItems.titleRes = R.string.other_issues
                for (i in 0 until orderModel.mIssueDates!!.size) {
                    if (latestSubItems.items.size >= lastIssuesNumber) {
                        break
                    }
                    val dateInfo = orderModel.mIssueDates!![i]
                    // Each date other than the selected one becomes a cloned newspaper; with dates
                    // [A, B, C] and B selected, the group holds clones for A and C in that order.
                    if (dateInfo.date != orderModel.mResult.selectedDate.date) {
                        val otherDate = createOtherDateIssue(dateInfo)
                        latestSubItems.items.add(otherDate)
                    }
                }
                if (latestSubItems.items.isNotEmpty()) {
                    orderModel.mSubItems!!.add(latestSubItems)
                }
            }
        }

        // Publishes the rebuilt list together with the current newspaper so the header and
        // sub-items stay in step.
        setState(
            viewState.value!!.copy(
                publication = orderModel.mSelectedNewspaper,
                subItems = orderModel.mSubItems
            )
        )
    }

    /**
     * Clones the selected newspaper and stamps the given issue's date and versions on it, so the
     * other-date entry can be shown and opened like a normal issue without touching the original.
     */
    private fun createOtherDateIssue(issueDateInfo: IssueDateInfo): Newspaper {
        val newspaper = orderModel.mSelectedNewspaper.clone() as Newspaper
        newspaper.latestIssueDate = issueDateInfo.date
        newspaper.mIssueVersion = issueDateInfo.issueVersion
        newspaper.mExpungeVersion = issueDateInfo.expungeVersion
        return newspaper
    }

    /**
     * Runs blocking repository reads on the io scheduler, then starts the date load on the main
     * thread; the Completable has no error handler, so subscribeOnDates only runs if these reads
     * finish.
     */
    private fun fetchDataTask() {
        compositeDatesSubscription += Completable
            .fromAction {
                // Status is fetched only once per result; a status already cached on the service
                // is reused, otherwise it is requested synchronously while still on this
                // background thread.
                if (orderModel.mResult.status == null) {
                    if (orderModel.mResult.service.subscriptionStatus == null) {
                        orderModel.mResult.status = SubscriptionService.getSubscriptionStatus(orderModel.mResult.service)
                    } else {
                        orderModel.mResult.status = orderModel.mResult.service.subscriptionStatus
                    }
                }

                // Auto-delivery counts as on when a subscription record exists for this cid on the
                // current service.
                orderModel.mResult.isSubscription = AutoDeliverySubscriptionRepository.getByCid(
                    orderModel.mResult.cid,
                    orderModel.mResult.service
                ) != null
                // Supplements count as included only when the main title is selected and every
                // supplement also has a record; with three supplements and the second missing, the
                // flag becomes false and the loop stops there.
                if (!orderModel.mSelectedNewspaper.isSupplement) {
                    if (orderModel.mSupplements.isNotEmpty()) {
                        orderModel.mResult.isIncludeSupplements = true
                        for (supplement in orderModel.mSupplements) {
                            orderModel.mResult.isIncludeSupplements = (orderModel.mResult.isIncludeSupplements
                                    && AutoDeliverySubscriptionRepository.getByCid(
                                supplement.cid,
                                orderModel.mResult.service
                            ) != null)
                            if (!orderModel.mResult.isIncludeSupplements) {
                                break
                            }
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { subscribeOnDates() }
    }

    /**
     * Index of the date in the loaded list, 0 for the first entry, or -1 when it is not there.
     */
    private fun getIssueAge(date: IssueDateInfo): Int {
        return orderModel.mIssueDates?.indexOf(date) ?: -1
    }

    /**
     * Private accessors used wherever the catalog or repository is read, so the lazy fields are
     * only touched through these.
     */
    @JvmName("libraryCatalogOf")
    private fun getLibraryCatalog(): MyLibraryCatalog = libraryCatalog

    @JvmName("latestIssueRepositoryOf")
    private fun getMLatestIssueRepository(): LatestIssuesRepository = mLatestIssueRepository

    /**
     * Computes the library state of the current issue. It first checks the selected issue alone;
     * when supplements are included it requires each sub-item newspaper to be in the library, then
     * checks the selected issue. Items flagged as advice never count.
     */
    private val newspaperState: StateEnum
        get() {
            if (orderModel.mResult.selectedDate != null && orderModel.mResult.selectedDate.date != null
                && !orderModel.mResult.isIncludeSupplements
            ) {
                val libraryItem = getLibraryCatalog().findItem(
                    orderModel.mResult.cid,
                    orderModel.mResult.selectedDate.date
                )
                // Ready items map to Ready, paused ones to Cloud and anything else present to
                // Downloading.
                if (libraryItem != null && !libraryItem.isAdvice) {
                    if (libraryItem.isReady) {
                        return StateEnum.Ready
                    } else {
                        return if (libraryItem.isPaused) {
                            StateEnum.Cloud
                        } else {
                            StateEnum.Downloading
                        }
                    }
                } else {
                    // An issue that is not in the library but appears in the recently list is
                    // still reported as Cloud.
                    if (recentlyNewspapers.contains(
                            orderModel.mResult.cid +
                                PublicationService.dateFormat.format(orderModel.mResult.selectedDate.date)
                        )
                    ) {
                        return StateEnum.Cloud
                    }
                }
            }

            // Every newspaper in every sub-item group, the other-issues group included, must have
            // a non-advice library item for its date; one missing date or item yields None.
            if (orderModel.mResult.isIncludeSupplements) {
                for (item in orderModel.mSubItems) {
                    for (newspaper in item.items) {
                        val date = newspaper.latestIssueDate ?: return StateEnum.None

                        val libraryItem = getLibraryCatalog().findItem(newspaper.cid, date)
                        if (libraryItem == null || libraryItem.isAdvice) {
                            return StateEnum.None
                        }
                    }
                }
            }

            // Reached when supplements are included and all of them are present, so the selected
            // issue's own item decides the final state.
            if (orderModel.mResult.selectedDate != null) {
                val libraryItem = getLibraryCatalog().findItem(
                    orderModel.mResult.cid,
                    orderModel.mResult.selectedDate.date
                )

                if (libraryItem != null && !libraryItem.isAdvice) {
                    if (libraryItem.isReady) {
                        return StateEnum.Ready
                    } else {
                        return if (libraryItem.isPaused) {
                            StateEnum.Cloud
                        } else {
                            StateEnum.Downloading
                        }
                    }
                }
            }

            return StateEnum.None
        }


    /**
     * Refreshes library state and buttons when the library changes, and reloads the subscription
     * status only while credits remain, since a download may have used one.
     */
    private fun handleControllerChange() {
        setMyLibraryItem()
        updateButtons()

        // A null status or zero credits skips the reload.
        if (orderModel.mResult.status != null && orderModel.mResult.status.remainigCredits > 0) {
            updateSubscriptionStatus()
        }
    }

    /**
     * Registers the global event-bus listeners on the main thread; their error handlers are empty,
     * so a failing event is dropped without a message.
     */
    private fun initEvents() {
        compositeSubscription += RxBus.getDefault()
            .observerFor(CatalogReady::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onCatalogLoaded() },
                { }
            )

        // Only completion events for the current cid have an effect; see onOrderCompletedEvent.
        compositeSubscription += RxBus.getDefault()
            .observerFor(OrderHelper.OrderCompleteEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event -> onOrderCompletedEvent(event) },
                { }
            )

        // A subscription change may alter access, so payment info is reloaded if a service is set.
        compositeSubscription += RxBus.getDefault()
            .observerFor(SubscriptionChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    loadPaymentInfoIfNeeded()
                },
                { }
            )

        // A newly added account changes the online services, which resets the chosen service and
        // reloads the newspaper.
        compositeSubscription += RxBus.getDefault()
            .observerFor(ServiceAdded::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onServicesChanged() },
                { }
            )

        // The favorites listener is kept in its own field because onFavoriteClicked disposes it
        // and creates it again around each toggle.
        subscribePublicationFavoritesChanged()
    }

    /**
     * Collects notification titles on the IO dispatcher; a failed result stores null, and each
     * emission replaces the last before updateHotZoneInfo decides whether to show them.
     */
    private fun initHotzoneObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            getCoBrandingUseCases.getNotificationTitles().collectLatest { titles ->
                orderModel.notificationTitlesItem = titles.getOrNull()?.let { NotificationTitlesItem.fromEntity(it) }
                updateHotZoneInfo()
            }
        }
    }

    /**
     * Fills the model from the screen's arguments before any load runs; the field values set here
     * are what bindData and loadNewspaper read first.
     */
    private fun initModel(
        isReloadCatalog: Boolean,
        cid: String?,
        title: String?,
        isFavorite: Boolean,
        date: String?,
        forceDownload: Boolean,
        serviceName: String
    ) {
        // When requested, each online service's catalog is fetched again with the force flag
        // before the order screen relies on it.
        if (isReloadCatalog) {
            for (s in serviceReachability.getOnlineServices()) {
                CatalogManager.get(s, true)
            }
        }

        // The named service is the first choice, but an app-wide preferred service that is offline
        // takes its place.
        orderModel.mPreferedService = serviceManager.getByName(serviceName)
        val preferredService = serviceManager.preferredService
        if (preferredService != null && preferredService.isOffline) {
            orderModel.mPreferedService = preferredService
        }
        orderModel.mResult.cid = cid
        orderModel.title = title
        orderModel.mIsFavorites = isFavorite
        // The separators "/" and "-" are removed so slashed and dashed forms give the same raw
        // digit string for parseSimpleDateRaw.
        if (date.isNotNullNorEmpty()) {
            val dateRaw = date?.replace("/", "")?.replace("-", "") ?: ""
            orderModel.mResult.selectedDate = IssueDateInfo(parseSimpleDateRaw(dateRaw))
        }
        orderModel.mForceDownload = forceDownload
        // Snapshot of the online services; onResume compares it with the current set to spot added
        // or removed accounts.
        orderModel.mAllServices = serviceReachability.getOnlineServices()
    }

    /**
     * True only when premium is purchased yet the server reports no access for this issue; a null
     * status or access status gives false.
     */
    private fun isExcludedFromUnlimited(): Boolean {
        return orderModel.mResult.status?.let {
            it.isPremiumPurchased &&
                    mIssueAccessStatus?.isAccessGranted == false
        } ?: false
    }

    /**
     * Either the preferred service or the resolved order service being offline puts the screen
     * into offline mode.
     */
    private val isOffline: Boolean
        get() = (orderModel.mPreferedService != null && orderModel.mPreferedService.isOffline)
                || (orderModel.mResult.service != null && orderModel.mResult.service.isOffline)

    /**
     * Streams the co-branding configuration straight into State; each new emission replaces the
     * previous one.
     */
    private fun loadCoBrandingBanner() {
        viewModelScope.launch(Dispatchers.IO) {
            getCoBrandingUseCases.getCoBrandingConfiguration().collectLatest {
                setState(viewState.value!!.copy(coBrandingConfiguration = it))
            }
        }
    }

    /**
     * Shows the progress dialog, which onObsSubscribed or subscribeOnDates hides later.
     */
    private fun loadNewspaper() {
        setEffect(Effect.ShowProgressDialog)

        loadNewspaperAsync()
    }

    /**
     * Disposes any running newspaper load so only the latest request can write into the model.
     */
    private fun loadNewspaperAsync() {
        newspaperSubscription?.dispose()
        newspaperSubscription = loadNewspaperAsyncTask()
    }

    /**
     * Clears the selected newspaper, dates and service list before loading. An empty cid returns a
     * finished disposable and loads nothing.
     */
    private fun loadNewspaperAsyncTask(): Disposable {
        orderModel.mIssueDates = null
        orderModel.mSelectedNewspaper = null
        orderModel.mServices = LinkedList()

        return if (!orderModel.mResult.cid.isNullOrEmpty()) {
            // The filter asks for this cid only, limited to the preferred service when there is
            // one, and with countries filled in.
            val filter = createEmptyFilter().apply {
                orderModel.mPreferedService?.let {
                    service = it
                }
                fillCountries = true
                cid = orderModel.mResult.cid
            }

            // processObsSuccess runs on the computation thread inside doOnSuccess, so the model is
            // filled before onObsSubscribed runs on the main thread; ignoreElement leaves the
            // subscriber with completion only.
            newspaperAdapter.filterObs(filter)
                .doOnSuccess { processObsSuccess(it, filter) }
                .subscribeOn(Schedulers.computation())
                .ignoreElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onObsSubscribed() }
        } else {
            Completable.complete().subscribeEmpty()
        }
    }

    /**
     * Rebuilds access data in a chain: the access status, a premium product check, a store SKU
     * check, then a zip with trial subscriptions that sets isSubscriptionAvailable and
     * mIssueAccessStatus. Only success runs onComplete.
     */
    private fun loadPaymentInfo(onComplete: Runnable?) {
        paymentInfoSubscription?.dispose()
        // Resetting to null first makes updateButtons show the loading or error state until the
        // new answer arrives.
        isAccessGranted = null
        updateButtons()

        paymentInfoSubscription = Single.create<IssueAccessStatus> { emitter ->
            if (orderModel.mResult.service != null && !orderModel.mResult.service.isOffline) {
                emitter.onSuccess(
                    issueRepository.requestAccessStatus(
                        orderModel.mResult.cid,
                        orderModel.mResult.selectedDate.date,
                        orderModel.mResult.service
                    ).blockingGet()
                )
            } else {
                emitter.onSuccess(IssueAccessStatus(false, true, ArrayList<IapProduct>(), 0, false, ""))
            }
        }
            .flatMap {
                // Without direct payment, a premium product the store does not accept is removed
                // from the shared status, so updateButtons and the premium banner no longer offer
                // it.
                val premiumProductId = orderModel.mResult.status.premiumProductId
                if (!applicationConfiguration.features.enableDirectPayment
                    && premiumProductId != null
                ) {
                    if (!billingService.checkIfSkuIsValid(premiumProductId).blockingGet()) {
                        orderModel.mResult.status.premiumProductId = null
                    }
                }
                Single.just(it)
            }
            .flatMap { status ->
                if (status.skuList().isNotEmpty()) {
                    // The store check runs for its side effects; the access status itself is
                    // passed on unchanged.
                    billingService.extractValidSkus(status.skuList()).map { status }
                } else {
                    Single.just(status)
                }
            }
            .zipWith(
                subscriptionsRepository.getTrialSubscriptionList(orderModel.mResult.service, false),
                BiFunction<IssueAccessStatus, List<Subscription>, Boolean> { issueAccessStatus, subscriptions ->
                    isSubscriptionAvailable =
                        subscriptions.isNotEmpty() || orderModel.mResult.status.hasUnlimited()
                    mIssueAccessStatus = issueAccessStatus
                    return@BiFunction issueAccessStatus.isAccessGranted
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Storing the result before updateButtons lets the buttons pick Read,
                    // Subscribe, PremiumRead or BuyIssue from fresh data.
                    isAccessGranted = it
                    updateButtons()

                    onComplete?.run()
                },
                {
                    // Any failure in the chain is treated as no access, and onComplete is not
                    // called.
                    isAccessGranted = false
                    updateButtons()
                }
            )
    }

    /**
     * Payment info needs a resolved service; without one the call is a no-op and the buttons keep
     * their current state.
     */
    private fun loadPaymentInfoIfNeeded(onComplete: Runnable? = null) {
        if (orderModel.mResult != null && orderModel.mResult.service != null) {
            loadPaymentInfo(onComplete)
        }
    }

    /**
     * Loads recently read newspapers, records their cid plus date keys for newspaperState, and
     * publishes them as hub items.
     */
    private fun loadRecentlyAsync() {
        val filter = NewspaperFilter(NewspaperFilter.Mode.Recently)
        filter.setColumns(NewspaperDbAdapter.LOCALSTORE_COLUMNS)

        compositeSubscription += newspaperAdapter.filterObs(filter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { newspapers ->
                for (newspaper in newspapers) {
                    val latestIssueDate = newspaper.latestIssueDate
                    if (latestIssueDate != null) {
                        recentlyNewspapers.add(newspaper.cid + PublicationService.dateFormat.format(latestIssueDate))
                    }
                }

                setState(viewState.value!!.copy(hubItems = newspapers))
            }
    }

    /**
     * Loads the main title's supplements sorted by rate. On the main thread it then updates the
     * checkbox and sub-items and starts fetchDates, so the date load always begins after
     * supplements are known.
     */
    private fun loadSupplementAsyncTask(): Disposable {
        val filter = createEmptyFilter()
        filter.parentItem = orderModel.mMain
        orderModel.mPreferedService?.let {
            filter.service = it
        }
        filter.fillCountries = true
        filter.sort = NewspaperFilter.SortType.Rate

        return newspaperAdapter.filterObs(filter)
            .doOnSuccess { }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { newspapers ->
                orderModel.mSupplements = newspapers
                updateSupplementsCheckboxVisibility()
                buildSubItems()
                fetchDates()
            }
    }

    /**
     * Waits until every online catalog is filled and idle before reloading the newspaper.
     */
    private fun onCatalogLoaded() {
        if (!waitForCatalogues()) {
            loadNewspaperAsync()
        }
    }

    /**
     * Flips favorite state at once and sends it to the server. The shared listener is disposed
     * first so the app's own change event is not applied twice, and it is recreated whether the
     * call succeeds or fails.
     */
    private fun onFavoriteClicked() {
        favoriteSubscription?.dispose()
        publicationFavoriteChanged?.dispose()

        val isFavorite = !orderModel.mSelectedNewspaper.isFavorite
        orderModel.mSelectedNewspaper.setIsFavorite(isFavorite)
        setState(viewState.value!!.copy(isFavorite = isFavorite))

        favoriteSubscription = PublicationFavoriteService().setFavorite(
            orderModel.mResult.service,
            orderModel.mSelectedNewspaper.cid,
            orderModel.mSelectedNewspaper.isFavorite
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                subscribePublicationFavoritesChanged()
            }, {
                Timber.e(it)
                // Reverts the optimistic toggle on failure so the model and the screen match the
                // server again.
                orderModel.mSelectedNewspaper.setIsFavorite(!isFavorite)
                setState(viewState.value!!.copy(isFavorite = !isFavorite))
                subscribePublicationFavoritesChanged()
            })
    }

    /**
     * Runs on the main thread once the newspaper query is done; it acts only when a newspaper was
     * found and a service resolved, and otherwise leaves the progress dialog as it is.
     */
    private fun onObsSubscribed() {
        if (orderModel.mSelectedNewspaper != null && orderModel.mResult.service != null) {
            orderModel.mIsFavorites = false
            // Switch to the merged item that belongs to the selected service
            if (orderModel.mSelectedNewspaper.serviceId != orderModel.mResult.service.id
                && orderModel.mSelectedNewspaper.mergedItems != null
            ) {
                for (newspaper in orderModel.mSelectedNewspaper.mergedItems) {
                    if (newspaper.serviceId == orderModel.mResult.service.id) {
                        orderModel.mSelectedNewspaper = newspaper
                        break
                    }
                }
            }
            // Payment info is started before bindData so that the buttons show the loading state;
            // the supplement query comes last because it builds on mMain.
            setEffect(Effect.TrackNewspaperOrder(orderModel.mSelectedNewspaper))
            loadPaymentInfoIfNeeded()
            bindData()
            setEffect(Effect.HideProgressDialog)
            compositeSubscription += loadSupplementAsyncTask()
        }
    }

    /**
     * Reloads access for the issue that was just ordered and then may ask the view to start its
     * download.
     */
    private fun onOrderCompletedEvent(event: OrderHelper.OrderCompleteEvent) {
        if (orderModel.mResult.cid == event.cid) {
            loadPaymentInfoIfNeeded(Runnable {
                if (orderModel.mClickOrigin != 3) {
                    setEffect(Effect.OnStartDownload(2, false, true))
                }
            })
        }
    }

    /**
     * Logs the tag and opens payment, passing whether this issue falls outside an owned premium
     * plan.
     */
    private fun onPaymentOpenRequire(tag: String) {
        analyticsTracker.PR_UI_SubscribeToReadButton(tag)
        setEffect(Effect.OpenPayment(isExcludedFromUnlimited()))
    }

    /**
     * Reloads everything when the set of online services changed or the preferred service is gone;
     * the buttons, menu and library item are then refreshed either way.
     */
    private fun onResume() {
        if (!serviceManager.equalServices(orderModel.mAllServices) || orderModel.mPreferedService != null
            && !serviceManager.services.contains(orderModel.mPreferedService)
        ) {
            onServicesChanged()
        }
        updateButtons()
        updateOptionsMenu()
        setMyLibraryItem()
    }

    /**
     * With no online services left the screen is closed with code 0; otherwise the chosen service
     * is cleared and the newspaper reloaded.
     */
    private fun onServicesChanged() {
        orderModel.mAllServices = serviceReachability.getOnlineServices()
        if (orderModel.mAllServices.isEmpty()) {
            setEffect(Effect.Finish(0))
            return
        }
        // Both services are cleared so that the next query resolves the service again from the
        // current accounts.
        orderModel.mPreferedService = null
        orderModel.mResult.service = null
        loadNewspaper()
    }

    /**
     * Called on a background thread from the newspaper query; the blocking thumbnail URL call is
     * allowed here but would block on the main thread.
     */
    private fun processObsSuccess(items: List<Newspaper>, filter: NewspaperFilter) {
        baseUrs =
            ClientConfigService.getThumbnailUrl(orderModel.mPreferedService ?: serviceManager.preferredService)
                .blockingGet()

        // Only the first match is used; with no match the model stays without a selected newspaper
        // and onObsSubscribed does nothing.
        orderModel.mSelectedNewspaper = if (items.isEmpty()) null else items[0]
        orderModel.mSelectedNewspaper?.let { newspaper ->
            orderModel.mMain = newspaper

            // Without a date from the arguments, the newspaper's latest issue becomes the selected
            // date.
            if (orderModel.mResult.selectedDate == null && orderModel.mMain.latestIssueDate != null) {
                setSelectedDate(IssueDateInfo(orderModel.mMain))
            }

            // For a supplement the same filter is reused with the parent cid, so mMain becomes the
            // parent title, or null if it is not in the catalog.
            if (orderModel.mSelectedNewspaper.isSupplement) {
                filter.cid = orderModel.mSelectedNewspaper.parentCid
                val list = newspaperAdapter.filter(filter)
                orderModel.mMain = if (list.isNotEmpty()) list[0] else null
            }

            // The services that carry this newspaper are written into mServices and mResult;
            // onObsSubscribed proceeds only when mResult.service is set after this step.
            OrderHelper.fillServices(
                orderModel.mSelectedNewspaper,
                orderModel.mPreferedService,
                orderModel.mServices,
                orderModel.mResult
            )
        }
    }

    /**
     * Moves one position toward the start of mIssueDates; with the selection at index 2 the entry
     * at index 1 is opened, and at index 0 nothing happens.
     */
    private fun selectNextDate() {
        if (orderModel.mIssueDates != null && orderModel.mIssueDates.isNotEmpty()) {
            for (i in orderModel.mIssueDates.indices) {
                if (orderModel.mIssueDates[i] == orderModel.mResult.selectedDate) {
                    if (i - 1 >= 0) {
                        val dateInfo = orderModel.mIssueDates[i - 1]
                        orderModel.mSelectedNewspaper = createOtherDateIssue(dateInfo)
                        selectDate(dateInfo, true)
                        return
                    }
                }
            }
        }
    }

    /**
     * Moves one position toward the end of mIssueDates; at the last index nothing happens.
     */
    private fun selectPrevDate() {
        if (orderModel.mIssueDates != null && orderModel.mIssueDates.isNotEmpty()) {
            for (i in orderModel.mIssueDates.indices) {
                if (orderModel.mIssueDates[i] == orderModel.mResult.selectedDate) {
                    if (i + 1 < orderModel.mIssueDates.size) {
                        val dateInfo = orderModel.mIssueDates[i + 1]
                        orderModel.mSelectedNewspaper = createOtherDateIssue(dateInfo)
                        selectDate(dateInfo, true)
                        return
                    }
                }
            }
        }
    }

    /**
     * Updates the flag and buttons at once; the server is only asked when auto-delivery is on, and
     * on error the flag is reverted and an error dialog shown.
     */
    private fun setIncludeSupplements(isChecked: Boolean) {
        orderModel.mResult.isIncludeSupplements = isChecked
        updateButtons()

        if (orderModel.mResult.isSubscription) {
            setEffect(Effect.ShowProgressDialog)
            AutoDeliverySubscriptionRepository.manageSubscriptions(
                orderModel.mResult.cid,
                !orderModel.mResult.isIncludeSupplements,
                true,
                orderModel.mResult.isIncludeSupplements,
                orderModel.mResult.service,
                object : AutoDeliverySubscriptionRepository.OnSubscriptionProcessedListener {
                    override fun onSubscriptionProcessed() {
                        setState(viewState.value!!.copy(isIncludeSupplements = isChecked))
                        setEffect(Effect.HideProgressDialog)
                    }

                    override fun onError(message: String) {
                        orderModel.mResult.isIncludeSupplements = !isChecked
                        updateButtons()
                        setState(viewState.value!!.copy(isSubscription = orderModel.mResult.isSubscription))
                        setEffect(Effect.HideProgressDialog)
                        setEffect(Effect.ShowErrorDialog(R.string.error_dialog_title, message))
                    }
                })
        }
    }

    /**
     * The library item may be null; it is still wrapped in a MyLibraryGroup so the view can tell
     * that the issue is not downloaded.
     */
    private fun setMyLibraryItem() {
        if (orderModel.mResult.selectedDate != null && !TextUtils.isEmpty(orderModel.mResult.cid)) {
            val item = getLibraryCatalog().findItem(
                orderModel.mResult.cid,
                orderModel.mResult.selectedDate.date
            )
            val group = MyLibraryGroup(item)
            setState(viewState.value!!.copy(myLibraryItem = group))
        }
    }

    /**
     * Changing the date always reloads access for that date once a service is known.
     */
    private fun setSelectedDate(date: IssueDateInfo) {
        orderModel.mResult.selectedDate = date
        if (orderModel.mResult.service != null) {
            loadPaymentInfoIfNeeded()
        }
    }

    /**
     * Turns auto-delivery on or off for the cid (with supplements if they are included). Success
     * enables or disables the supplements switch with it; failure reverts the flag and refreshes
     * the subscription status.
     */
    private fun setSubscription(isChecked: Boolean) {
        setEffect(Effect.ShowProgressDialog)
        orderModel.mResult.isSubscription = isChecked

        orderModel.mSelectedNewspaper?.let {
            analyticsTracker.PR_AutoDownload_Switched(it, isChecked)
        }

        AutoDeliverySubscriptionRepository.manageSubscriptions(
            orderModel.mResult.cid,
            orderModel.mResult.isIncludeSupplements,
            orderModel.mResult.isSubscription,
            orderModel.mResult.isIncludeSupplements,
            orderModel.mResult.service,
            object : AutoDeliverySubscriptionRepository.OnSubscriptionProcessedListener {
                override fun onSubscriptionProcessed() {
                    setEffect(Effect.HideProgressDialog)
                    setState(
                        viewState.value!!.copy(
                            isSubscription = isChecked,
                            isSupplementsEnabled = isChecked
                        )
                    )
                }

                override fun onError(message: String) {
                    orderModel.mResult.isSubscription = !isChecked
                    setState(
                        viewState.value!!.copy(
                            isSubscription = !isChecked
                        )
                    )
                    updateSubscriptionStatus()
                    setEffect(Effect.HideProgressDialog)
                    setEffect(Effect.ShowErrorDialog(R.string.error_dialog_title, message))
                }
            })
    }

    /**
     * Starts a fresh paged issue-date load keyed by (service, cid) and applies each non-loading
     * result to the model, calendar and sub-items.
     */
    private fun subscribeOnDates() {
        getMLatestIssueRepository().clear()

        val type = Pair(orderModel.mResult.service, orderModel.mResult.cid)
        val datesFetcher = getMLatestIssueRepository().obtainLatestIssuesSubject(type)
        getMLatestIssueRepository().loadFirstPageOfLatestIssues(type, null)
        compositeDatesSubscription += datesFetcher.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Loading results are skipped; every other result hides the progress dialog,
                // whether or not data came back.
                if (it is Resource.Loading) {
                    return@subscribe
                } else {
                    setEffect(Effect.HideProgressDialog)
                    val list = it.data()
                    if (list != null && list.isNotEmpty()) {
                        if (it is Resource.Loaded) {
                            val issuesInfo = ArrayList<IssueDateInfo>()
                            for (newspaper in list) {
                                issuesInfo.add(IssueDateInfo(newspaper))
                            }
                            // Without a selected date, the first loaded issue is chosen, which
                            // also starts a payment info reload for it.
                            if (orderModel.mResult.selectedDate == null && issuesInfo.isNotEmpty()) {
                                setSelectedDate(issuesInfo[0])
                            }

                            setState(
                                viewState.value!!.copy(
                                    isSubscription = orderModel.mResult.isSubscription,
                                    isIncludeSupplements = orderModel.mResult.isIncludeSupplements,
                                    isSupplementsEnabled = orderModel.mResult.isSubscription
                                )
                            )

                            orderModel.mIssueDates = issuesInfo
                            if (orderModel.mResult.selectedDate == null) {
                                orderModel.mResult.selectedDate = issuesInfo.first()
                            }
                            // Records whether more pages exist, so the view knows when loadMore is
                            // worth calling.
                            orderModel.mCanLoadDates = it.canLoadNextPage

                            updateCalendar(false)

                            updateUI()
                        }
                    } else {
                        // An error with no data shows the date error dialog; an empty result that
                        // is not an error changes nothing.
                        if (it is Resource.Error) {
                            updateUI()
                            setEffect(Effect.OnDateLoadErrorDialog)
                        }
                    }
                }
            }
    }

    /**
     * Keeps the selected newspaper's favorite flag in step with changes made elsewhere in the app;
     * it has no observeOn, so it runs on whichever thread posts the event.
     */
    private fun subscribePublicationFavoritesChanged() {
        publicationFavoriteChanged?.dispose()
        publicationFavoriteChanged = RxBus.getDefault()
            .observerFor(PublicationFavoriteChanged::class.java)
            .subscribe({
                // Only an event for the newspaper now shown is applied.
                if (it.newspaper == orderModel.mSelectedNewspaper) {
                    orderModel.mSelectedNewspaper.setIsFavorite(it.newspaper.isFavorite)
                    setState(
                        viewState.value!!.copy(
                            isFavorite = it.newspaper.isFavorite
                        )
                    )
                }
            }, {
            })
    }

    /**
     * Derives the order button, its background resource name, the premium banner, balance fields
     * and progress state from library state, access status and configuration. Each part is written
     * into State in its own setState call.
     */
    private fun updateButtons() {
        val newspaperState = this.newspaperState
        val isViewState = newspaperState == StateEnum.Ready
                || newspaperState == StateEnum.Downloading
                || newspaperState == StateEnum.Cloud

        val hasTokens = orderModel.mResult.status?.remainigCredits?.let { it > 0 } ?: false
        val hasBalance = mIssueAccessStatus?.hasBalance ?: false
        val hasAllCredits = mIssueAccessStatus?.subscriptionBalance ?: 0

        // An issue already in the library, ready, downloading or paused, is always read, whatever
        // the payment state.
        if (isViewState) {
            setState(
                viewState.value!!.copy(
                    orderButton = OrderButtonType.Read,
                    buttonBackgroundRes = BTN_BACK_RES_VALUE,
                    isContentVisible = true,
                    showPremiumBanner = false,
                    showError = false
                )
            )
        } else {
            // The error flag only stays set while access is unknown; the remaining button logic
            // waits until loadPaymentInfo has an answer.
            setState(
                viewState.value!!.copy(
                    showError = isAccessGranted == null
                )
            )

            if (isAccessGranted != null) {
                var isSubscriptionAvailable = this.isSubscriptionAvailable ?: false

                // Without direct payment, a premium product accepted by the access status also
                // counts as a subscription option.
                if (!applicationConfiguration.features.enableDirectPayment) {
                    isSubscriptionAvailable = isSubscriptionAvailable || mIssueAccessStatus
                        ?.validatePremiumProduct(orderModel.mResult.status?.premiumProductId) != null
                }

                var type = OrderButtonType.Read
                var buttonBackgroundRes = BTN_BACK_RES_OPEN
                // Defaults to Read. A paid issue while online becomes Subscribe or PremiumRead,
                // depending on whether the experiment value is 0, when a subscription is
                // available, and BuyIssue when it is not.
                if (mIssueAccessStatus?.needPayment == true && !isOffline) {
                    if (isSubscriptionAvailable) {
                        if (applicationConfiguration.experimentSettings.publicationDetailsSubscribeButtonText == 0) {
                            type = OrderButtonType.Subscribe
                            buttonBackgroundRes = BTN_BACK_RES_TRIAL
                        } else {
                            type = OrderButtonType.PremiumRead
                            buttonBackgroundRes = BTN_BACK_RES_OPEN_PREMIUM
                        }
                    } else {
                        type = OrderButtonType.BuyIssue
                        buttonBackgroundRes = BTN_BACK_RES_BUY
                    }
                }

                // Balance fields are only filled for paid titles whose status shows no premium
                // purchase.
                orderModel.mSelectedNewspaper?.let { newspaper ->
                    if (!newspaper.isFree && orderModel.mResult.status != null &&
                        !orderModel.mResult.status.isPremiumPurchased
                    ) {
                        setState(
                            viewState.value!!.copy(
                                hasBalance = hasBalance,
                                hasAllCredits = hasAllCredits
                            )
                        )
                    }
                }

                setState(
                    viewState.value!!.copy(
                        orderButton = type,
                        buttonBackgroundRes = buttonBackgroundRes,
                        isContentVisible = true
                    )
                )
                // The premium banner needs payment to be required plus a subscription path: with
                // direct payment any available subscription, otherwise non-premium products or
                // several SKUs.
                val premiumProductId: String? = orderModel.mResult.status?.premiumProductId
                val hasMultipleSkus = mIssueAccessStatus?.let { it.skuList().size > 1 } ?: false
                var hasSubscriptions = false
                if (applicationConfiguration.features.enableDirectPayment) {
                    hasSubscriptions = isSubscriptionAvailable == true
                } else {
                    mIssueAccessStatus?.let {
                        hasSubscriptions = (isSubscriptionAvailable == true
                                && it.hasNonPremiumProducts(premiumProductId))
                                || (it.hasSubscriptions() && hasMultipleSkus)
                    }
                }
                val showPremiumBanner =
                    hasSubscriptions && mIssueAccessStatus != null && mIssueAccessStatus?.needPayment == true
                setState(
                    viewState.value!!.copy(
                        showDownloadProgress = premiumProductId != null,
                        showPremiumBanner = showPremiumBanner
                    )
                )
            }
        }

        // Ordering wins; an issue that is not in the library, with access denied, online and no
        // credits, shows None; in every other case the library state is shown.
        val state = when {
            orderModel.mOrdering -> StateEnum.Downloading
            !(isViewState || isAccessGranted != false || isOffline || hasTokens) -> StateEnum.None
            else -> newspaperState
        }

        setState(viewState.value!!.copy(progressState = state))
    }

    /**
     * Sends the selected date, loaded dates and schedule period to the calendar, asks for the
     * thumbnail, then refreshes the remaining-issues notice, buttons and source picker, which all
     * depend on the date.
     */
    private fun updateCalendar(openOnSelectedDate: Boolean) {
        val publication = orderModel.mSelectedNewspaper
        if (orderModel.mResult.selectedDate != null && orderModel.mResult.selectedDate.date != null) {
            setState(
                viewState.value!!.copy(
                    selectedDate = orderModel.mResult.selectedDate.date,
                    issueDates = orderModel.mIssueDates,
                    datePeriod = publication?.schedulePeriod,
                    isOpenSelectedDate = openOnSelectedDate
                )
            )
        }

        if (publication != null) {
            val selectedDate = orderModel.mResult.selectedDate
            setEffect(Effect.OnLoadThumbnail(publication, selectedDate))
        }

        updateIssuesRemaining()

        updateButtons()

        updateSources()
    }

    /**
     * Shows the notification titles only for a primary or offline service while the hot zone is
     * active with notifications enabled and the titles have been loaded.
     */
    fun updateHotZoneInfo() {
        val notificationTitlesItem: NotificationTitlesItem? = orderModel.notificationTitlesItem
        if (orderModel.mResult.service != null
            && notificationTitlesItem != null
            && (orderModel.mResult.service.isPrimary || orderModel.mResult.service.isOffline)
            && hotzoneController.lastStatus.isActive
            && hotzoneController.lastStatus.notificationEnabled
        ) {
            setEffect(Effect.ResetThumbnailVertical)

            setState(
                viewState.value!!.copy(
                    notificationTitlesItem = notificationTitlesItem
                )
            )
        }
    }

    /**
     * The remaining-issues notice appears for a paid title outside an active hot zone when the
     * status counts balance in issues, has no active trial and has fewer credits than the alert
     * threshold.
     */
    private fun updateIssuesRemaining() {
        var needUpdate = false
        if (!hotzoneController.lastStatus.isActive) {
            val newspaper = orderModel.mSelectedNewspaper
            if (newspaper != null && !newspaper.isFree) {
                val isDeviceAccount = orderModel.mResult.service != null
                        && !orderModel.mResult.service.isOffline
                        && orderModel.mResult.service.isDeviceAccount
                needUpdate = orderModel.mResult.status?.let {
                    !it.hasActiveTrial()
                            && it.balanceInIssues
                            && it.remainigCredits < applicationConfiguration.catalogSettings.issueBalanceAlert
                } ?: false
                // When accounts cannot be added, the notice is always hidden; a low balance on a
                // device account instead switches the button to InstallVersion unless that
                // suggestion is turned off.
                if (!applicationConfiguration.sdkSettings.allowAddAccount) {
                    if (isDeviceAccount
                        && !applicationConfiguration.sdkSettings.disableSuggestInstallPressReader
                        && needUpdate
                    ) {
                        setState(viewState.value!!.copy(orderButton = OrderButtonType.InstallVersion))
                    }
                    needUpdate = false
                }
            }
        }

        setState(
            viewState.value!!.copy(
                isIssuesRemainingVisible = needUpdate,
                issuesRemaining = orderModel.mResult.status
            )
        )
    }

    /**
     * Publishes the cached favorite flag at once and then again when the server's favorite list
     * arrives; the later emission overwrites the first.
     */
    private fun updateOptionsMenu() {
        var isFavorite = orderModel.mIsFavorites

        if (orderModel.mSelectedNewspaper != null && isFavoritesVisible()) {
            compositeSubscription += PublicationFavoriteService()
                .getFavorites(orderModel.mResult.service, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val isFavoritePublication = it.contains(orderModel.mSelectedNewspaper.cid)
                    orderModel.mSelectedNewspaper.setIsFavorite(isFavoritePublication)

                    val isRadioVisible =
                        orderModel.mResult.service != null
                                && !orderModel.mResult.service.isOffline
                                && orderModel.mSelectedNewspaper != null
                                && orderModel.mSelectedNewspaper.isRadioSupported

                    setState(
                        viewState.value!!.copy(
                            isFavorite = isFavoritePublication,
                            isFavoritesVisible = isFavoritesVisible(),
                            isRadioVisible = isRadioVisible
                        )
                    )
                }

            isFavorite = orderModel.mSelectedNewspaper.isFavorite
        }

        val isRadioVisible =
            orderModel.mResult.service != null
                    && !orderModel.mResult.service.isOffline
                    && orderModel.mSelectedNewspaper != null
                    && orderModel.mSelectedNewspaper.isRadioSupported

        setState(
            viewState.value!!.copy(
                isFavorite = isFavorite,
                isFavoritesVisible = isFavoritesVisible(),
                isRadioVisible = isRadioVisible
            )
        )
    }

    /**
     * The source picker is only offered when several services carry the title and none was fixed
     * by preference.
     */
    private fun updateSources() {
        if (orderModel.mServices != null && orderModel.mServices.size > 1 &&
            orderModel.mPreferedService == null
        ) {
            setState(
                viewState.value!!.copy(
                    sourceState = SourceState(orderModel.mServices, orderModel.mResult.service)
                )
            )
        }
    }

    /**
     * Reloads the subscription status; a null status (the error case) leaves the old status,
     * notice and buttons as they are.
     */
    private fun updateSubscriptionStatus() {
        compositeSubscription += SubscriptionService.getSubscriptionStatusAsyncObs(orderModel.mResult.service)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { status, e ->
                Timber.e(e)
                if (status != null) {
                    orderModel.mResult.status = status
                    updateIssuesRemaining()
                    updateButtons()
                }
            }
    }

    /**
     * The checkbox is only made visible, never hidden here; it needs supplements to exist and the
     * main title, not a supplement, to be selected.
     */
    private fun updateSupplementsCheckboxVisibility() {
        val hasSupplements = orderModel.mSupplements != null && orderModel.mSupplements.isNotEmpty()
        val isNotSupplement = orderModel.mSelectedNewspaper != null && !orderModel.mSelectedNewspaper.isSupplement

        if (hasSupplements && isNotSupplement) {
            setState(
                viewState.value!!.copy(
                    isIncludeSupplements = orderModel.mResult.isIncludeSupplements,
                    isSupplementCheckboxVisible = true
                )
            )
        }
    }

    /**
     * Rebuilds sub-items and the thumbnail after dates load; a requested forced download runs only
     * once and only when the issue is not yet in the library.
     */
    private fun updateUI() {
        buildSubItems()
        setEffect(Effect.InvalidateThumbnail)
        if (orderModel.mForceDownload) {
            orderModel.mForceDownload = false
            if (orderModel.mResult.selectedDate?.date != null
                && getLibraryCatalog().findItem(
                    orderModel.mResult.cid,
                    orderModel.mResult.selectedDate.date
                ) == null
            ) {
                setEffect(Effect.OnStartDownload(2, withProgress = false, startOrDownload = false))
            }
        }
    }

    /**
     * True while any online service has no catalog, an empty one, or one that is still updating.
     */
    private fun waitForCatalogues(): Boolean {
        for (service in orderModel.mAllServices) {
            var catalog = CatalogManager.get(service)
            if (catalog == null || catalog.isEmpty || catalog.isUpdating) {
                return true
            }
        }
        return false
    }

    /**
     * Paired with startBillingServiceConnection; both simply pass through to the billing service.
     */
    fun endBillingServiceConnection() {
        billingService.endConnection()
    }

    /**
     * Exposes the live model, so callers see later changes made by this view model.
     */
    fun getOrderModel(): OrderModel = orderModel

    /**
     * Entry point from the screen: it fills the model, binds what is known, starts the hot-zone
     * and event listeners, and then starts the network and catalog loads.
     */
    fun init(
        isReloadCatalog: Boolean,
        cid: String?,
        title: String?,
        isFavorite: Boolean,
        date: String?,
        forceDownload: Boolean,
        serviceName: String
    ) {

        initModel(isReloadCatalog, cid, title, isFavorite, date, forceDownload, serviceName)

        bindData()

        initHotzoneObserver()

        initEvents()

        // The initial loads only run while no access status is stored; setting one with
        // setIssueAccessStatus before init skips them.
        if (mIssueAccessStatus == null) {

            loadRecentlyAsync()
            loadNewspaper()

            loadCoBrandingBanner()
        }
    }

    /**
     * Progress is shown only for an item that wants a progress display and has made some progress;
     * a null group or item gives false.
     */
    fun isDownloadProgressAvailable(group: MyLibraryGroup?): Boolean {
        if (group != null && group.item != null && group.item
                .needShowDownloadProgress(true) &&
            group.item.progress > 0
        ) {
            return true
        }
        return false
    }

    /**
     * The resolved order service decides when set; otherwise the preferred service does, and with
     * neither the favorites action is shown.
     */
    open fun isFavoritesVisible(): Boolean {
        var showFavorites = if (orderModel.mPreferedService != null) !orderModel.mPreferedService.isOffline else true
        if (orderModel.mResult != null && orderModel.mResult.service != null) {
            showFavorites = !orderModel.mResult.service.isOffline
        }
        return showFavorites
    }

    /**
     * Sends the masthead image URL and title to State. Offline mode, or any failure, clears the
     * image but still sets the title. A masthead missing from the newspaper is fetched from the
     * primary service and stored on it for later calls.
     */
    protected open fun loadMasthead(height: Int, offline: Boolean, isForceDark: Boolean) {
        mastheadSubscription?.dispose()
        orderModel.mSelectedNewspaper?.let { newspaper ->
            val name = newspaper.title ?: ""
            if (!offline) {
                if (newspaper.mastHead != null) {
                    val url = MastheadInfo.MastheadUrlBuilder.getUrl(
                        if (isForceDark) {
                            newspaper.mastHead.whiteImageId
                        } else {
                            newspaper.mastHead.colorImageId
                        }, height
                    )
                    mastheadSubscription = url.subscribe(
                        {
                            setState(viewState.value!!.copy(mastheadIcon = it, title = name))
                        },
                        {
                            setState(viewState.value!!.copy(mastheadIcon = "", title = name))
                        }
                    )
                } else {
                    mastheadSubscription = CatalogService.publicationMasthead(
                        serviceManager.primaryService,
                        newspaper.cid
                    )
                        .flatMap { masthead ->
                            newspaper.mastHead = masthead
                            MastheadInfo.MastheadUrlBuilder.getUrl(
                                if (isForceDark) {
                                    masthead.whiteImageId
                                } else {
                                    masthead.colorImageId
                                }, height
                            )
                        }
                        .subscribe(
                            {
                                setState(viewState.value!!.copy(mastheadIcon = it, title = name))
                            },
                            {
                                setState(viewState.value!!.copy(mastheadIcon = "", title = name))
                            }
                        )
                }
            } else {
                setState(viewState.value!!.copy(mastheadIcon = "", title = name))
            }
        }
    }

    /**
     * Requests all remaining issue dates for the current (service, cid); the result from the
     * repository is returned unchanged, and new dates arrive through the subject watched in
     * subscribeOnDates.
     */
    fun loadMore(): Boolean {
        val type = Pair(orderModel.mResult.service, orderModel.mResult.cid)
        return getMLatestIssueRepository().loadAllLatestIssues(type)
    }

    /**
     * Disposes both composites and every single-request disposable so no callback can touch state
     * after the screen is gone.
     */
    override fun onCleared() {
        super.onCleared()

        compositeSubscription.dispose()
        compositeDatesSubscription.dispose()
        mastheadSubscription?.dispose()
        favoriteSubscription?.dispose()
        newspaperSubscription?.dispose()
        paymentInfoSubscription?.dispose()
        publicationFavoriteChanged?.dispose()
    }

    /**
     * Ignores a reselection of the same service; otherwise stores the choice under a per-cid key
     * and reloads hot-zone info, dates and payment info for it.
     */
    open fun selectSource(service: Service) {
        if (orderModel.mResult.service.id != service.id) {
            orderModel.mResult.service = service

            userSettings.custom.edit() {
                putLong("Order-PreferService-" + orderModel.mResult.cid, service.id)
            }

            updateHotZoneInfo()
            fetchDates()
            loadPaymentInfoIfNeeded()
        }
    }

    @VisibleForTesting
    fun setAccessGranted(accessGranted: Boolean) {
        isAccessGranted = accessGranted
    }

    @VisibleForTesting
    fun setIssueAccessStatus(accessStatus: IssueAccessStatus) {
        mIssueAccessStatus = accessStatus
    }

    /**
     * The same cid only changes the date to the newspaper's latest issue; a different cid becomes
     * the new order target, resets dates and reloads everything, and the thumbnail is requested in
     * both cases.
     */
    open fun setSelectedNewspaper(newspaper: Newspaper) {
        orderModel.mSelectedNewspaper = newspaper
        if (orderModel.mSelectedNewspaper.cid == orderModel.mResult.cid) {
            selectDate(orderModel.mSelectedNewspaper.latestIssueDate)
        } else {
            setEffect(Effect.TrackNewspaperOrder(newspaper))
            orderModel.mResult.cid = orderModel.mSelectedNewspaper.cid
            setSelectedDate(IssueDateInfo(orderModel.mSelectedNewspaper))
            orderModel.mIssueDates = null

            bindData()

            fetchDates()
        }
        setEffect(Effect.OnLoadThumbnail(newspaper, orderModel.mResult.selectedDate))
    }

    @VisibleForTesting
    fun setSubscriptionAvailable(subscriptionAvailable: Boolean) {
        isSubscriptionAvailable = subscriptionAvailable
    }

    /**
     * True for a semi-ready or paused item, or when network settings require pausing; a null group
     * or item gives false.
     */
    fun shouldShowDownloadTitle(group: MyLibraryGroup?): Boolean {
        if (group != null && group.item != null &&
            (group.item.isSemiReady || group.item.isPaused || NetworkConnectionManager.needPauseItemDueNetworkSettings())
        ) {
            return true
        }
        return false
    }

    fun startBillingServiceConnection() {
        billingService.startConnection()
    }

    /**
     * Wraps each newspaper as a publication hub item with fixed display flags; only showTitle
     * changes between calls.
     */
    fun toHubItems(newspapers: List<Newspaper>, showTitle: Boolean): List<HubItemView<HubItem.Newspaper>> {
        return newspapers.map {
            HubItemView.Publication(
                HubItem.Newspaper(
                    newspaper = it,
                    showTitle = showTitle,
                    publicationHoldsL1 = true,
                    showSupportedWithL1 = true,
                    showLowestRatesLable = false
                )
            )
        }
    }

    /**
     * Clearing first cancels any running date load, so results from an older cid or service cannot
     * overwrite the new ones.
     */
    private fun fetchDates() {
        compositeDatesSubscription.clear()
        fetchDataTask()
    }

    /**
     * Names of the button background resources chosen in updateButtons; the plain read and open
     * cases share one name.
     */
    companion object {
        private const val BTN_BACK_RES_BUY = "order_buy_this_issue"
        private const val BTN_BACK_RES_TRIAL = "subscribe_to_read"
        private const val BTN_BACK_RES_VALUE = "menu_issue_read"
        private const val BTN_BACK_RES_OPEN = BTN_BACK_RES_VALUE
        private const val BTN_BACK_RES_OPEN_PREMIUM = "menu_issue_open_with_premium"
    }
}
