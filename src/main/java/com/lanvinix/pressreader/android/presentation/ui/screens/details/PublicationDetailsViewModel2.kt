/*
 * Backs a publication details screen by keeping one immutable UI state in a StateFlow and sending
 * one-off effects such as downloads, navigation and progress dialogs through a conflated channel.
 * On construction it starts four collectors on the category source, and each emission triggers an
 * issue reload, a subscription refresh or a recomputation of download states. UI events arrive
 * through onAction, and selecting an issue sets currentIssue and then starts loading the issue,
 * follow state, latest issues and access status. Most methods read the cid through getCid, which
 * throws until currentIssue is set. refreshSubscription stores the fetched access status in
 * subscriptionInfo, and updateButtonState then uses it to derive the order button.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvinix.pressreader.android.presentation.ui.screens.helper.MyLibraryHelper
import follow.FollowUseCase
import follow.ObserveFollowUseCase
import com.lanvinix.pressreader.android.domain.interactor.issue.IssueFetcher
import com.lanvinix.pressreader.android.domain.interactor.issue.IssueFlowUseCase
import com.lanvinix.pressreader.android.domain.interactor.issue.SubscriptionManager
import com.lanvinix.pressreader.android.presentation.ui.mapper.issue.IssueMapper
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.utils.areDatesSameDay
import com.evsanor.pressreader.android.utils.extensions.mapResult
import issueaccess.GetSubscriptionStatusUseCase
import issueaccess.IssueAccessChecker
import issue.DownloadState
import issue.isAvailable
import javax.inject.Inject
import app.subscription2.SubscriptionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import catalog.repository.CategoryFlowSource
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import app.issues.model.CurrentIssue
import java.util.Date

/**
 * Dependencies come through javax.inject constructor injection, and the ViewModel keeps no
 * reference to any Android view.
 */
class PublicationDetailsViewModel2 @Inject constructor(
    private val getIssueUseCase: IssueFetcher,
    private val getLatestIssuesUseCase: IssueFlowUseCase,
    private val issueInfoItemMapper: IssueMapper,
    private val serviceManager: ServiceManager,
    private val subscriptionStatusUseCase: GetSubscriptionStatusUseCase,
    private val followPublicationUseCase: FollowUseCase,
    private val publicationFollowUseCase: ObserveFollowUseCase,
    private val manageSubscriptionUseCase: SubscriptionManager,
    private val accessRepository: CategoryFlowSource,
    private val myLibraryHelper: MyLibraryHelper,
    private val appConfiguration: AppConfiguration
) : ViewModel() {

    /**
     * Every write goes through update, which retries its lambda until the compare-and-set
     * succeeds, so concurrent writers from Main and IO do not lose each other's fields.
     */
    private val uiState = MutableStateFlow(PublicationDetailsUiState())
    val uiStateFlow: StateFlow<PublicationDetailsUiState> = uiState

    /**
     * A conflated channel keeps only the newest undelivered effect, so a send never suspends and a
     * later effect replaces one that no collector has taken yet. receiveAsFlow hands each effect
     * to a single collector.
     */
    private val actionChannel = Channel<PublicationDetailsEffect>(capacity = Channel.CONFLATED)
    val effect: Flow<PublicationDetailsEffect> = actionChannel.receiveAsFlow()

    /**
     * Starts as a default SubscriptionStatus and is replaced only when refreshSubscription has
     * both a current issue and a preferred service.
     */
    private var subscriptionInfo: SubscriptionStatus = SubscriptionStatus()

    init {
        // The collectors start before any issue is selected, and loadIssue and refreshSubscription
        // depend on currentIssue being set.
        observeEvents()
    }

    /**
     * The emitted values are ignored, and each emission only serves as a trigger. All four
     * collectors live in viewModelScope and stop when the ViewModel is cleared.
     */
    private fun observeEvents() {
        accessRepository.observeAvailableCategories().onEach {
            loadIssue()
        }.launchIn(viewModelScope)

        accessRepository.observeCategoryUpdates().onEach {
            refreshSubscription()
        }.launchIn(viewModelScope)

        accessRepository.observeCategoryLoading().onEach {
            refreshSubscription()
        }.launchIn(viewModelScope)

        accessRepository.observeCategoryErrors().onEach {
            // The states are computed once, outside update, from the dates held in state at that
            // moment.
            val currentStates = buildIssueStates()

            uiState.update {
                // A date with no entry, including a null current date, falls back to
                // DownloadState.None.
                val currentIssueState = currentStates[it.currentIssue?.date] ?: DownloadState.None
                val issues = it.latestIssues.map { issue ->
                    issue.copy(downloadState = currentStates[issue.date] ?: DownloadState.None)
                }
                it.copy(
                    latestIssues = issues.toPersistentList(),
                    issueDownloadState = currentIssueState
                )
            }
        }.launchIn(viewModelScope)
    }

    fun onAction(action: PublicationDetailsAction) {
        // Each action runs in its own coroutine on viewModelScope's main dispatcher.
        viewModelScope.launch {
            when (action) {
                is PublicationDetailsAction.OnIssueSelected -> {
                    // The cid from the action wins, and otherwise the cid of the current issue is
                    // kept. When both are null the selection is dropped.
                    val cid = action.cid ?: uiStateFlow.value.currentIssue?.cid
                    if (cid != null) {
                        // currentIssue must be written before the four calls below, because each
                        // of them reads cid and date back from the state.
                        uiState.update { state ->
                            state.copy(currentIssue = CurrentIssue(cid, action.date))
                        }
                        loadIssue()
                        observeFollowState()
                        loadLatestIssues()
                        refreshSubscription()
                    }
                }

                PublicationDetailsAction.OnNavigateBack -> actionChannel.send(PublicationDetailsEffect.OnNavigateBack)

                PublicationDetailsAction.OnFollowToggle -> {
                    followPublication()
                }

                PublicationDetailsAction.OnLatestIssuesReload -> loadLatestIssues()

                PublicationDetailsAction.OnScreenLoad -> {
                    // This reads the library download state for the current issue's cid and date.
                    viewModelScope.launch {
                        uiState.update { state ->
                            state.copy(issueDownloadState = getCurrentIssueState())
                        }
                    }
                }

                PublicationDetailsAction.OnListen -> {
                    shareIssue()
                }

                is PublicationDetailsAction.OnIssueDownload ->
                    downloadIssue(action.action, action.openOnReady)

                is PublicationDetailsAction.OnLatestIssueDownload -> {
                    // The call to getCid comes before the service check, so it throws with no
                    // current issue even when no preferred service exists.
                    val cid = getCid()
                    serviceManager.preferredService?.let { service ->
                        val date = action.date
                        if (date != null) {
                            val issueState = getIssueState(date)
                            // An issue whose download state is None, including a date that is
                            // missing from latestIssues, sends 0. Any other state sends 2.
                            val actionType = if (issueState is DownloadState.None) 0 else 2
                            actionChannel.trySend(
                                PublicationDetailsEffect.DownloadIssue(
                                    action = actionType,
                                    cid = cid,
                                    date = date,
                                    service = service,
                                    openOnReady = false
                                )
                            )
                        }
                    }
                }

                PublicationDetailsAction.OnRefresh -> {
                    refreshSubscription()
                }

                PublicationDetailsAction.OnSubscriptionToggle -> {
                    purchaseIssue()
                }
            }
        }
    }

    /**
     * Sends nothing when no preferred service exists. The slug is null until issueInfoItem has
     * been loaded.
     */
    private fun shareIssue() {
        val cid = getCid()
        val date = uiStateFlow.value.currentIssue?.date
        serviceManager.preferredService?.let {
            actionChannel.trySend(
                PublicationDetailsEffect.OpenRadio(
                    cid,
                    date,
                    it,
                    uiStateFlow.value.issueInfoItem?.newspaper?.slug
                )
            )
        }
    }

    /**
     * Runs on IO. collectLatest suspends until the fetch flow completes, so the isFollowingEnabled
     * update below waits for that completion. Failed results leave the previous issueInfoItem in
     * place.
     */
    internal fun loadIssue() {
        viewModelScope.launch(Dispatchers.IO) {
            val issueParams = IssueFetcher.Params(getCid(), uiState.value.currentIssue?.date)
            getIssueUseCase.fetchIssue(issueParams)
                .mapResult { issueInfoItemMapper.toIssueItem(it) }
                .collectLatest { result ->
                    if (result.isSuccess) {
                        // This cannot throw, because isSuccess was checked just before it.
                        val item = result.getOrThrow()
                        uiState.update { state ->
                            state.copy(issueInfoItem = item)
                        }
                    }
                }
            // Following is disabled whenever the preferred service reports that it is offline.
            uiState.update { state ->
                state.copy(isFollowingEnabled = !isOfflineService())
            }
        }
    }

    /**
     * The cid is captured at call time, so a later issue selection does not change what this
     * collector maps. Each item is paired with its library download state.
     */
    internal fun loadLatestIssues() {
        val currentIssueCid = getCid()
        val params = IssueFlowUseCase.Params(currentIssueCid)
        getLatestIssuesUseCase.observeIssue(params)
            .onStart {
                // Before the first emission, onStart sets the loading flag and clears any previous
                // error.
                uiState.update { state ->
                    state.copy(isLatestIssuesLoading = true, isLatestIssuesError = false)
                }
            }
            .mapResult { items ->
                items.map { it.toEntity(myLibraryHelper.getCurrentIssueState(currentIssueCid, it.date)) }
            }
            .onEach { result ->
                if (result.isSuccess) {
                    val items = result.getOrThrow()
                    // latestIssues drops entries on the same day as the current issue, while
                    // calendarItems keeps all of them. For example, with items on Mon, Tue and Wed
                    // and a current issue on Tue, latestIssues holds Mon and Wed and calendarItems
                    // holds all three.
                    uiState.update { state ->
                        state.copy(
                            latestIssues = items
                                .filter { !areDatesSameDay(it.date, state.currentIssue?.date) }
                                .toImmutableList(),
                            calendarItems = items.map { CurrentIssue(currentIssueCid, it.date) }.toImmutableList(),
                            isLatestIssuesLoading = false,
                            isLatestIssuesError = false
                        )
                    }
                }
                // On failure the loading flag clears and the error flag is set, while the
                // previously shown latestIssues stay.
                if (result.exceptionOrNull() != null) {
                    uiState.update { state ->
                        state.copy(isLatestIssuesLoading = false, isLatestIssuesError = true)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * isFollowing changes only through this collector. Each call starts another collector on the
     * same cid.
     */
    internal fun observeFollowState() {
        val params = ObserveFollowUseCase.Params(cid = getCid())
        publicationFollowUseCase.observeFollow(params)
            .onEach { value ->
                uiState.update { state ->
                    state.copy(isFollowing = value)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * An available issue always shows Read with payment options hidden. Otherwise the label comes
     * from subscriptionInfo. For example, needsPayment true, hasUnlimitedAccess false and an
     * online service give BuyIssue.
     */
    private fun updateButtonState() {
        viewModelScope.launch {
            val issueState = getCurrentIssueState()
            if (issueState.isAvailable()) {
                uiState.update { state ->
                    state.copy(
                        orderButtonText = PublicationDetailsUiState.OrderButtonText.Read,
                        isOrderButtonVisible = true,
                        isOrderButtonEnabled = true,
                        isAllPaymentOptionsVisible = false,
                        issueDownloadState = issueState
                    )
                }
            } else {
                // An offline service, or a status that needs no payment, falls through to Read.
                val buttonLabel = if (subscriptionInfo.needsPayment && !isOfflineService()) {
                    if (subscriptionInfo.hasUnlimitedAccess) {
                        // A setting of 0 selects Subscribe, and any other value selects
                        // PremiumRead.
                        if (appConfiguration.experimentSettings.publicationDetailsSubscribeButtonText == 0) {
                            PublicationDetailsUiState.OrderButtonText.Subscribe
                        } else {
                            PublicationDetailsUiState.OrderButtonText.PremiumRead
                        }
                    } else {
                        PublicationDetailsUiState.OrderButtonText.BuyIssue
                    }
                } else {
                    PublicationDetailsUiState.OrderButtonText.Read
                }
                // Both branches make the button visible again after refreshSubscription hid it.
                uiState.update { state ->
                    state.copy(
                        orderButtonText = buttonLabel,
                        isOrderButtonVisible = true,
                        isOrderButtonEnabled = true,
                        isAllPaymentOptionsVisible = subscriptionInfo.requiresSubscription,
                        issueDownloadState = issueState
                    )
                }
            }
        }
    }

    /**
     * The ViewModel never calls this method or startBillingServiceConnection itself, so the screen
     * controls when billing connects and disconnects.
     */
    fun endBillingServiceConnection() = subscriptionStatusUseCase.disconnectBilling()

    fun startBillingServiceConnection() = subscriptionStatusUseCase.connectBilling()

    internal fun followPublication() {
        viewModelScope.launch(Dispatchers.IO) {
            // The request asks for the opposite of the current isFollowing value. The flag itself
            // updates only once the observeFollowState collector receives the new value.
            val context = FollowUseCase.Params(getCid(), !uiStateFlow.value.isFollowing)
            // Because the channel is conflated, a Hide sent before the collector takes Show
            // replaces it.
            actionChannel.send(PublicationDetailsEffect.ShowProgressDialog)
            followPublicationUseCase.updateFollow(context)
            actionChannel.send(PublicationDetailsEffect.HideProgressDialog)
        }
    }

    /**
     * The action code and openOnReady are forwarded unchanged. The date may be null, and nothing
     * is sent without a preferred service.
     */
    internal fun downloadIssue(action: Int, openOnReady: Boolean) {
        val cid = getCid()
        val date = uiStateFlow.value.currentIssue?.date
        serviceManager.preferredService?.let { service ->
            actionChannel.trySend(PublicationDetailsEffect.DownloadIssue(action, cid, date, service, openOnReady))
        }
    }

    internal fun refreshSubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            // The button stays hidden from here until updateButtonState recomputes it.
            uiState.update { state ->
                state.copy(isOrderButtonVisible = false)
            }
            val issue = uiStateFlow.value.currentIssue
            val service = serviceManager.preferredService
            // Without an issue or a service, the previous subscriptionInfo is kept and the button
            // is still recomputed from it.
            if (issue != null && service != null) {
                val params = IssueAccessChecker.Params(issue.cid, issue.date, service)
                subscriptionInfo = subscriptionStatusUseCase.fetchAccessStatus(params)
                uiState.update { state ->
                    state.copy(isSubscriptionsChecked = subscriptionInfo.isSubscription)
                }
            }
            // This launches on viewModelScope, and it runs after subscriptionInfo has been
            // assigned above.
            updateButtonState()
        }
    }

    /**
     * isFollowingEnabled serves as a busy flag here. It is cleared before the call and set again
     * on both the success path and the exception path. The isSubscription argument comes from the
     * checkbox state read before the launch.
     */
    internal fun purchaseIssue() {
        val issue = uiStateFlow.value.currentIssue
        val service = serviceManager.preferredService
        if (issue != null && service != null) {
            uiState.update { it.copy(isFollowingEnabled = false) }
            val params = SubscriptionManager.Params(
                cid = issue.cid,
                date = issue.date,
                service = service,
                isSubscription = uiStateFlow.value.isSubscriptionsChecked
            )
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // The subscription call runs inside update, so it is repeated if the state changed meanwhile
                    uiState.update {
                        it.copy(
                            isFollowingEnabled = true,
                            isSubscriptionsChecked = manageSubscriptionUseCase.manageSubscription(params)
                        )
                    }
                } catch (e: Exception) {
                    // The exception path re-enables following and leaves isSubscriptionsChecked
                    // unchanged.
                    uiState.update { it.copy(isFollowingEnabled = true) }
                }
            }
        }
    }

    /**
     * A null cid or date is passed to the helper unchanged.
     */
    private fun getCurrentIssueState(): DownloadState {
        val cid = uiStateFlow.value.currentIssue?.cid
        val date = uiStateFlow.value.currentIssue?.date
        return myLibraryHelper.getCurrentIssueState(cid, date)
    }

    /**
     * This is true only when a preferred service exists and reports itself offline. No service
     * counts as online.
     */
    private fun isOfflineService() = serviceManager.preferredService?.isOffline() == true

    /**
     * Dates must be equal to the millisecond here, unlike the same-day check in loadLatestIssues.
     * An unmatched date gives None.
     */
    internal fun getIssueState(issueDate: Date) =
        uiStateFlow.value.latestIssues
            .find { it.date == issueDate }
            ?.downloadState
            ?: DownloadState.None

    private fun buildIssueStates(): Map<Date?, DownloadState> {
        val cid = uiStateFlow.value.currentIssue?.cid
        val issue = uiStateFlow.value.currentIssue
        // The current issue's date is appended to the dates of the latest issues. Nulls are then
        // dropped, and duplicate dates collapse into one key.
        val dates = uiStateFlow.value.latestIssues.map { it.date } + issue?.date
        return dates.filterNotNull().associateWith { myLibraryHelper.getCurrentIssueState(cid, it) }
    }

    private fun getCid(): String {
        // error throws IllegalStateException, and inside a launched coroutine this surfaces as an
        // uncaught failure of that coroutine.
        return uiStateFlow.value.currentIssue?.cid ?: error("CID can not be null")
    }
}
