/*
 * Backs an order screen for one newspaper issue: it loads the newspaper by cid, builds an
 * OrderHelper.Result holding the selected issue date, service, subscription status and
 * auto-delivery flag, and publishes UI state through Rx subjects. initModel must run first,
 * because it sets the lateinit newspaper and result that nearly every other method reads. onAttach
 * supplies a MyLibraryController, which enables downloads and progress callbacks, and onDettach
 * removes it. The catalog's download state flows through getNewspaperState into updateButtons, and
 * calendar selections in updateCalendar rewrite result.selectedDate and refresh the library group.
 */
package com.evsanor.pressreader.android.oem.publications.vm

import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.core.DateFormatWrapper
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.OrderHelper
import com.evsanor.pressreader.android.core.autodelivery.repository.AutoDeliverySubscriptionRepository
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.localstore.LocalStoreController
import com.evsanor.pressreader.android.mylibrary.MyLibraryController
import com.evsanor.pressreader.android.mylibrary.MyLibraryGroup
import com.evsanor.pressreader.android.oem.publications.thumbnail.vm.OrderThumbnailViewVM
import com.evsanor.pressreader.android.publications.repository.LatestIssuesRepository
import com.evsanor.pressreader.android.publications.thumbnail.NewspaperItemViewDownloadInterface
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress
import com.evsanor.pressreader.android.view.CalendarView
import com.evsanor.pressreader.android.core.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.max
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class OemOrderViewViewModel @Inject constructor(private val dateFormatWrapper: DateFormatWrapper) : ViewModel() {

    private var baseUrl: String = ""
    private val localStoreController: LocalStoreController = LocalStoreController()
    /**
     * BehaviorSubjects replay their latest value to each new subscriber, so views attaching late
     * still see current state; the PublishSubjects below only reach subscribers present when an
     * event fires.
     */
    val isRadioVisible: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val isSubscriptionChecked: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val isProgressDialogVisible: BehaviorSubject<Boolean> = BehaviorSubject.create()
    var isCalendarVisible: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val isReadEnabled: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val libraryGroup: BehaviorSubject<MyLibraryGroup> = BehaviorSubject.create()
    val downloadProgressState: BehaviorSubject<NewspaperDownloadProgress.StateEnum> = BehaviorSubject.create()
    val downloadProgressInvalidation: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val alertMessage: PublishSubject<String> = PublishSubject.create()
    val selectedDate: PublishSubject<IssueDateInfo> = PublishSubject.create()
    private val compositeDisposable = CompositeDisposable()

    private val latestIssuesRepository = LatestIssuesRepository()
    private var calendarSubscription: Disposable? = null

    /**
     * Assigned only in initModel and initResult; reading either before initModel throws
     * UninitializedPropertyAccessException.
     */
    lateinit var newspaper: Newspaper
    lateinit var result: OrderHelper.Result
    /**
     * Scaled preview size, written by calculateSizes; it stays 0 until initModel runs.
     */
    var width: Int = 0
    var height: Int = 0

    /**
     * Passes baseUrl as it stands now, so call this after the Completable from initModel has
     * completed or the initial baseUrl value is used.
     */
    fun buildThumbnailViewVM(subscription: CompositeDisposable): OrderThumbnailViewVM {
        return OrderThumbnailViewVM(newspaper, subscription, baseUrl, width, height)
    }

    /**
     * Joins the weekday name and the medium date with ", "; when issueDate is null both parts are
     * empty and the result is just ", ".
     */
    fun dateFormatted(): String {
        val builder = StringBuilder()
        val issueDate = newspaper.issueDate
        builder.append(issueDate?.let { SimpleDateFormat("EEE", Locale.getDefault()).format(it) } ?: "")
        builder.append(", ")
        builder.append(issueDate?.let { dateFormatWrapper.getMediumDateFormat().format(it) } ?: "")
        return builder.toString()
    }

    /**
     * All setup below runs synchronously on the calling thread, so the progress dialog is shown
     * and hidden within this call. Only the thumbnail URL fetch is deferred: it runs on the io
     * scheduler, and only once the returned Completable is subscribed.
     */
    fun initModel(cid: String, date: Date, preferredWidth: Int, totalHeight: Int): io.reactivex.Completable {

        updateProgressDialogVisible(true)

        newspaper = ServiceLocator.getInstance().newspaperProvider.getNewspaper(cid)

        // Set before initResult, which builds the selected date from this newspaper.
        newspaper.latestIssueDate = date

        // Must come before the other update calls, since they read result.
        initResult(cid)
        calculateSizes(newspaper, preferredWidth, totalHeight)
        updateRadio(newspaper)
        updateSubscriptionChecked()
        updateProgressDialogVisible(false)
        updateCalendarVisible()
        setMyLibraryItem()
        updateButtons()

        return ClientConfigService.getThumbnailUrl(ServiceLocator.getInstance().serviceManager.primaryService)
            .doOnSuccess {
                baseUrl = it
            }
            .ignoreElement()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Binds an anonymous MyLibraryController to the activity, then refreshes buttons and progress.
     * setMyLibraryItem runs again so the download-state callback gets registered now that a
     * controller exists.
     */
    fun onAttach(baseActivity: BaseActivity) {
        localStoreController.setMyLibraryController(object : MyLibraryController(baseActivity) {})
        updateButtons()
        invalidationDownloadProgress()
        setMyLibraryItem()
    }

    /**
     * Releases the calendar stream, the repository's resources and the composite subscriptions.
     */
    override fun onCleared() {
        super.onCleared()
        clearCalendarSubscription()
        latestIssuesRepository.clear()
        compositeDisposable.dispose()
    }

    /**
     * With no controller, startDownload returns early and setMyLibraryItem skips registration.
     */
    fun onDettach() {
        localStoreController.setMyLibraryController(null)
    }

    /**
     * Optimistic update: the flag and checkbox change before the repository call. onError restores
     * the opposite of value and shows the message.
     */
    fun setSubscription(value: Boolean) {
        updateProgressDialogVisible(true)
        result.isSubscription = value
        updateSubscriptionChecked()
        AutoDeliverySubscriptionRepository.manageSubscriptions(result.cid, result.isIncludeSupplements, result.isSubscription, result.isIncludeSupplements, result.service, object : AutoDeliverySubscriptionRepository.OnSubscriptionProcessedListener {

            override fun onError(message: String?) {
                updateProgressDialogVisible(false)
                result.isSubscription = !value
                updateSubscriptionChecked()
                // A null error message is emitted as an empty string.
                alertMessage.onNext(message ?: "")
            }

            override fun onSubscriptionProcessed() {
                updateProgressDialogVisible(false)
            }
        })
    }

    /**
     * Does nothing until onAttach has set a controller, or after onDettach.
     */
    fun startDownload(type: Int, openOnReady: Boolean) {

        if (localStoreController.getMyLibraryController() == null) return

        localStoreController.getMyLibraryController().itemClick(null, newspaper, result.selectedDate.date, result.service, type, openOnReady, result.isIncludeSupplements)

        invalidationDownloadProgress()

        updateButtons()
    }

    // Scales the preview to fit the given bounds while keeping its aspect ratio.
    private fun calculateSizes(newspaper: Newspaper, width: Int, height: Int) {
        // The two ratios compare preview size to the bounds, and the larger one is the divisor.
        // For example, a 600x800 preview in 300x300 bounds gives 800/300≈2.67 and 600/300=2, so it
        // scales by 2.67 to 225x300. A zero bound makes a ratio Infinity, and both sizes become 0.
        val widthScale = newspaper.previewHeight / height.toFloat()
        val heightScale = newspaper.previewWidth / width.toFloat()
        val max = max(widthScale, heightScale)
        this.width = (newspaper.previewWidth / max).toInt()
        this.height = (newspaper.previewHeight / max).toInt()
    }

    private fun clearCalendarSubscription() {
        calendarSubscription?.dispose()
        calendarSubscription = null
    }

    /**
     * Maps the catalog entry for the selected date to a state. With no entry or an advice entry,
     * the state is Cloud if the issue was recently read and None otherwise. A ready entry gives
     * Ready, a paused one Cloud, and anything else Downloading.
     */
    private fun getNewspaperState(): NewspaperDownloadProgress.StateEnum {

        val item = ServiceLocator.getInstance().myLibraryCatalog.findItem(result.cid, result.selectedDate.date)
        if (item == null || item.isAdvice) {
            if (localStoreController.isRecentlyRead(result.cid, result.selectedDate.date)) {
                return NewspaperDownloadProgress.StateEnum.Cloud
            }
            return NewspaperDownloadProgress.StateEnum.None
        }

        if (item.isReady) {
            return NewspaperDownloadProgress.StateEnum.Ready
        }

        return if (item.isPaused) NewspaperDownloadProgress.StateEnum.Cloud else NewspaperDownloadProgress.StateEnum.Downloading

    }

    /**
     * Uses the service's cached subscription status when present and otherwise fetches it.
     * isSubscription is true when an auto-delivery entry exists for this cid on the primary
     * service.
     */
    private fun initResult(cid: String) {
        result = OrderHelper.Result()
        result.cid = cid
        result.selectedDate = IssueDateInfo(newspaper)
        result.service = ServiceLocator.getInstance().serviceManager.primaryService
        if (result.service.subscriptionStatus == null) {
            result.status = SubscriptionService.getSubscriptionStatus(result.service)
        } else {
            result.status = result.service.subscriptionStatus
        }
        result.isSubscription = AutoDeliverySubscriptionRepository.getByCid(result.cid, result.service) != null
    }

    private fun invalidationDownloadProgress() {
        downloadProgressInvalidation.onNext(true)
    }

    /**
     * The group wraps the catalog item for the selected date, which may be null. Progress
     * callbacks are registered only while a controller is attached.
     */
    private fun setMyLibraryItem() {

        val group = MyLibraryGroup(ServiceLocator.getInstance().myLibraryCatalog.findItem(result.cid, result.selectedDate.date))
        libraryGroup.onNext(group)

        localStoreController.getMyLibraryController()?.addDownloadState(group, newspaperDownloadImpl)
    }

    /**
     * Callback handed to the controller. It reads and replaces libraryGroup and re-runs
     * updateButtons when progress changes. Construction initializes it before any method can call
     * setMyLibraryItem.
     */
    private val newspaperDownloadImpl = object : NewspaperItemViewDownloadInterface {
        override fun getMyLibraryGroupItem(): MyLibraryGroup? = libraryGroup.value

        override fun invalidateProgress() {
            updateButtons()
            invalidationDownloadProgress()
        }

        override fun setMylibraryGroup(myLibraryGroup: MyLibraryGroup) {
            libraryGroup.onNext(myLibraryGroup)
        }
    }

    private fun updateCalendarVisible() {
        // Single-title mode hides the calendar.
        val isCalendarVisible = !ServiceLocator.getInstance().appConfiguration.oemParams.singleTitleMode
        this.isCalendarVisible.onNext(isCalendarVisible)
    }

    /**
     * Reading is enabled by default. It is disabled only while Downloading, when the group has no
     * item, or when the item is not semi-ready, not paused and no network-settings pause applies.
     * The state is emitted after isReadEnabled.
     */
    private fun updateButtons() {
        isReadEnabled.onNext(true)
        val newspaperState = getNewspaperState()
        if (newspaperState == NewspaperDownloadProgress.StateEnum.Downloading) {
            val group = libraryGroup.value
            if (group?.item == null || (!group.item.isSemiReady() && !group.item.isPaused() && !NetworkConnectionManager.needPauseItemDueNetworkSettings())) {
                isReadEnabled.onNext(false)
            }
        }
        downloadProgressState.onNext(newspaperState)
    }

    private fun updateProgressDialogVisible(isVisible: Boolean) {
        isProgressDialogVisible.onNext(isVisible)
    }

    private fun updateRadio(newspaper: Newspaper) {
        isRadioVisible.onNext(newspaper.isRadioSupported)
    }

    private fun updateSubscriptionChecked() {
        isSubscriptionChecked.onNext(result.isSubscription)
    }

    /**
     * Returns early with no selected date. The service and cid pair keys the repository's
     * latest-issues stream. The previous calendar subscription is disposed first, so repeated
     * calls keep a single one.
     */
    fun updateCalendar(view: CalendarView) {
        if (result.selectedDate == null || result.selectedDate.date == null) return

        val key = result.service to result.cid
        val subject = latestIssuesRepository.obtainLatestIssuesSubject(key)
        latestIssuesRepository.loadFirstPageOfLatestIssues(key)

        clearCalendarSubscription()
        calendarSubscription = subject
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {

                // Only loaded results update the calendar; other resource states are ignored.
                if (it is Resource.Loaded<List<Newspaper>>) {
                    val list = it.data.map { newspaper ->
                        IssueDateInfo(newspaper)
                    }
                    view.setData(result.selectedDate.date, list, "", false)
                    view.updateView()
                }
            }

        view.setListener(object : CalendarView.Listener {
            // Returns whatever the repository reports for loading the remaining issues.
            override fun loadMore(): Boolean {
                return latestIssuesRepository.loadAllLatestIssues(key)
            }

            // A picked date replaces the selected date and the newspaper's latest issue date. It
            // then rebinds the library group for that date before notifying subscribers.
            override fun onDateSelected(date: Date?) {
                result.selectedDate = IssueDateInfo(date)
                newspaper.latestIssueDate = date

                setMyLibraryItem()
                selectedDate.onNext(result.selectedDate)
            }
        })
    }
}
