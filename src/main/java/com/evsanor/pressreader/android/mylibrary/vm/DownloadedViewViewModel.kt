/*
 * Drives a screen of downloaded library items. It keeps the item list, an edit-mode flag and a
 * selection set, and publishes them through BehaviorSubjects that the thumbnail view models share.
 * RxBus events at construction either change the selection or push a value into the refresh
 * subject. A startup chain first updates sponsored books and fetches the thumbnail base URL. Then,
 * for every refresh, it reloads the catalog, handles a pending deep link set by init and turns
 * edit mode off. Reloads read cid, date and the sizes from initModel, so values set after a reload
 * only count on the next one.
 */
package com.evsanor.pressreader.android.mylibrary.vm

import androidx.lifecycle.MutableLiveData
import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.localstore.ViewMode
import com.evsanor.pressreader.android.mylibrary.GoToNewOrder
import com.evsanor.pressreader.android.mylibrary.GoToPageView
import com.evsanor.pressreader.android.mylibrary.MyLibraryNavigation
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.mylibrary.domain.DeleteMyLibraryItemsUseCase
import com.evsanor.pressreader.android.mylibrary.domain.UpdateMyLibraryBookItemsCatalog
import com.evsanor.pressreader.android.mylibrary.domain.UpdateSponsoredBooksUseCase
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.plusAssign
import com.evsanor.pressreader.android.v2.events.DownloadEditModeEvent
import com.evsanor.pressreader.android.v2.events.MyLibraryItemSelectedEvent
import com.evsanor.pressreader.android.v2.thumbnail.vm.DownloadedNewspaperViewVM
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

class DownloadedViewViewModel @Inject constructor(
    private val openBookHelper: OpenBookHelper,
    private val booksRepository: BooksRepository,

    private val deleteMyLibraryItemsUseCase: DeleteMyLibraryItemsUseCase,
    private val updateSponsoredBooksUseCase: UpdateSponsoredBooksUseCase,
    private val updateMyLibraryBookItemsCatalog: UpdateMyLibraryBookItemsCatalog,
    private val myLibraryCatalog: MyLibraryCatalog
) : BaseNewspapersViewViewModel() {
    /**
     * Both filters reloadItems to one title and names the deep-link target;
     * handleDeepLinkNavigation clears it only when date is also set, so later reloads show every
     * title.
     */
    var cid: String? = null
    var date: String? = null

    /**
     * Container size handed to calculatePageSize when no page size is set yet.
     */
    private var totalHeight = 0
    private var totalWidth = 0

    /**
     * Has no value until an event, setEditMode or a reload emits one; isInEditMode reads a missing
     * value as false.
     */
    val editMode = BehaviorSubject.create<Boolean>()
    /**
     * Always emits the selectedItemList object itself, not a copy.
     */
    val selectedItems = BehaviorSubject.create<Set<MyLibraryItem>>()

    /**
     * Gets Loading at startup and on service changes, then Loaded with the reloaded list.
     */
    val items = BehaviorSubject.create<Resource<List<NewspaperIssueDescription>>>()

    val downloadedNavigation = BehaviorSubject.create<MyLibraryNavigation>()

    val openMore = MutableLiveData<MyLibraryItem>()

    /**
     * Last reloaded catalog list, without any newspaper that addRecentIssuesIfNeeded puts in
     * front; selectAll copies from it.
     */
    private val allItems = CopyOnWriteArrayList<MyLibraryItem>()

    /**
     * Backed by a concurrent map because reloadItems and lock touch it on the computation
     * scheduler while events and selectAll change it on other threads.
     */
    private val selectedItemList: MutableSet<MyLibraryItem> =
        Collections.newSetFromMap(ConcurrentHashMap<MyLibraryItem, Boolean>())
    private var viewMode: ViewMode? = null
    /**
     * Starts with a value, so the refresh chain runs one reload as soon as the startup steps
     * finish.
     */
    private val refresh = BehaviorSubject.createDefault(Unit)

    init {
        subscription += RxBus.getDefault().observerFor(DownloadEditModeEvent::class.java)
            .subscribe {
                editMode.onNext(true)
            }

        subscription += RxBus.getDefault().observerFor(MyLibraryItemSelectedEvent::class.java)
            .subscribe {
                // Adding an item already selected, or removing one that is absent, leaves the set
                // unchanged.
                if (it.add) selectedItemList += it.item
                else selectedItemList -= it.item
                selectedItems.onNext(selectedItemList)
            }

        subscription += RxBus.getDefault().observerFor(ServiceAdded::class.java)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Shows loading before the reload, because the list may change with the service
                // set.
                items.onNext(Resource.Loading())
                refresh.onNext(Unit)
            }

        subscription += RxBus.getDefault().observerFor(ServiceRemoved::class.java)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                items.onNext(Resource.Loading())
                refresh.onNext(Unit)
            }

        subscription += RxBus.getDefault().observerFor(MyLibraryCatalog.MylibraryUpdateEvent::class.java)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refresh.onNext(Unit) }

        subscription += RxBus.getDefault().observerFor(MyLibraryCatalog.MyLibraryEvent::class.java)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refresh.onNext(Unit) }

        // Both the sponsored-book update and the thumbnail URL must succeed before any refresh is
        // handled.
        subscription += Single.zip(
            updateSponsoredBooks(),
            getThumbnailUrl(),
            BiFunction<Unit, String, Unit> { _, _ -> items.onNext(Resource.Loading()) }
        )
            .flatMapPublisher {
                // flatMapMaybe starts a reload for each refresh without waiting for the earlier
                // one to finish.
                refresh.toFlowable(BackpressureStrategy.LATEST)
                    .flatMapMaybe {
                        // onErrorComplete below drops a failed reload, so the refresh stream keeps
                        // handling later refreshes.
                        updateMyLibraryBookItemsCatalog.invoke()
                            .flatMap { reloadItems() }
                            .doOnSuccess(this::handleDeepLinkNavigation)
                            .doOnSuccess { editMode.onNext(false) }
                            .toMaybe()
                            .onErrorComplete()
                    }
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                items.onNext(Resource.Loaded(it))
            }, { })

    }

    // When all items belong to one title and none is as recent as its latest issue, puts the title in front
    private fun addRecentIssuesIfNeeded(items: List<MyLibraryItem>): List<NewspaperIssueDescription> {
        // An empty list gives 0 distinct cids and a mixed list gives several, so both come back
        // unchanged.
        if (items.distinctBy { it.cid }.size != 1) {
            return items
        }
        // Only a non-book item supplies the cid, so a list of books alone skips the newspaper
        // lookup.
        val libraryItem = items.firstOrNull { issue -> issue !is MyLibraryBookItem }
        val cid = libraryItem?.cid
        val newspaper = cid?.let {
            ServiceLocator.getInstance().newspaperProvider.getNewspaper(it)
        }
        if (newspaper != null) {
            // Example: latestIssueDate time 500 and item times 300 and 400 give no match, so the
            // newspaper is prepended and three entries come back.
            val item = items.firstOrNull { it.issue.date.time >= newspaper.latestIssueDate.time }
            return if (item == null) {
                mutableListOf<NewspaperIssueDescription>().apply {
                    add(newspaper)
                    addAll(items)
                }.toList()
            } else {
                items
            }
        }
        return items
    }

    private fun calculatePageSizeIfNeeded(item: MyLibraryItem) {
        // initModel sets pageWidth, so this runs only if that width was 0 or initModel was not
        // called.
        if (pageWidth == 0 || pageHeight == 0) {
            calculatePageSize(item, totalWidth, totalHeight)
        }
    }

    fun deleteSelected() {
        // Passes the live selection set; the refresh afterwards reloads, and the reload clears the
        // selection.
        subscription += deleteMyLibraryItemsUseCase.invoke(selectedItemList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe {
                refresh.onNext(Unit)
            }
    }

    /**
     * Runs after each reload, but acts only once per init call, because cid and date are cleared
     * after a navigation is emitted.
     */
    internal fun handleDeepLinkNavigation(items: List<NewspaperIssueDescription>) {
        val cid = cid
        val date = date
        if (cid != null && date != null) {
            // A prepended newspaper is not a MyLibraryItem, so the safe cast gives null and it
            // never matches.
            val issue = items.firstOrNull { it.cid == cid && (it as? MyLibraryItem)?.issueDateString == date }
            val navigation = if (issue != null) {
                GoToPageView(issue as MyLibraryItem)
            } else GoToNewOrder(cid, date, true)
            downloadedNavigation.onNext(navigation)
            this.cid = null
            this.date = null
        }
    }

    fun onViewModeChanged(mode: ViewMode) {
        this.viewMode = mode
    }

    /**
     * Clears the selection first, then returns the catalog items for cid, or all items when cid is
     * null, with the highest id first.
     */
    internal fun reloadItems(): Single<List<NewspaperIssueDescription>> {
        return Single.fromCallable {
            selectedItemList.clear()
            myLibraryItems()
                .filter { cid == null || it.cid == cid }
                .sortedByDescending { it.id }
        }
            .map { list ->
                for (libraryItem in list) {
                    // An item without a preview size takes its width and height from the first
                    // page rect, when one exists.
                    if (libraryItem.previewWidth == 0 || libraryItem.previewHeight == 0) {
                        val rect = Page.getFirstPageRect(libraryItem)
                        rect?.let {
                            libraryItem.width = rect.width
                            libraryItem.height = rect.height
                        }
                    }
                    // Only an item with a preview size can seed the page size, and only the first
                    // such item does so while the size is unset.
                    if (libraryItem.previewWidth != 0 && libraryItem.previewHeight != 0) {
                        calculatePageSizeIfNeeded(libraryItem)
                    }
                }

                // Replaces the contents while holding the list's own lock, so code that also locks
                // on allItems never sees it half filled.
                synchronized(allItems) {
                    allItems.clear()
                    allItems.addAll(list)
                }
                // The newspaper may be prepended here, so the emitted list can be one longer than
                // allItems.
                addRecentIssuesIfNeeded(list)
            }
    }

    fun myLibraryItems(): List<MyLibraryItem> {
        return myLibraryCatalog.items
    }

    /**
     * Sets or clears the prevent-cleanup flag on every selected item, saves it through the DB
     * adapter, then refreshes.
     */
    fun lock(lock: Boolean) {
        subscription.add(
            Completable.fromAction {
                for (item in selectedItemList) {
                    item.isPreventCleanup = lock
                }
                MyLibraryItemDbAdapter.updatePreventCleanup(selectedItemList.toList())
            }
                .andThen(Single.just(Unit))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe {
                    refresh.onNext(Unit)
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        subscription.dispose()
    }

    private fun isInEditMode() = editMode.value ?: false

    /**
     * Unions the last reloaded items into the selection and emits the set.
     */
    fun selectAll() {
        selectedItemList += allItems
        selectedItems.onNext(selectedItemList)
    }

    fun unSelectAll() {
        selectedItemList.clear()
        selectedItems.onNext(selectedItemList)
    }

    fun setEditMode(value: Boolean) {
        editMode.onNext(value)
        // Leaving edit mode clears the selection without emitting on selectedItems.
        if (!isInEditMode()) {
            selectedItemList.clear()
        }
    }

    /**
     * Stores the base URL before the first reload, so thumbnail view models built later receive
     * it.
     */
    private fun getThumbnailUrl(): Single<String> {
        return ClientConfigService.getThumbnailUrl(ServiceLocator.getInstance().serviceManager.preferredService)
            .doOnSuccess { baseUrl = it }
    }

    /**
     * Runs the sponsored-book update over the catalog items as they are at startup.
     */
    private fun updateSponsoredBooks(): Single<Unit> {
        return myLibraryCatalog.items
            .run(updateSponsoredBooksUseCase::invoke)
    }

    override fun buildThumbnailViewVM(
        newspaper: NewspaperIssueDescription,
        subscription: CompositeDisposable
    ): DownloadedNewspaperViewVM {
        // Passes the shared selectedItems and editMode subjects, so every thumbnail follows the
        // selection and the mode.
        return DownloadedNewspaperViewVM(
            newspaper,
            subscription,
            baseUrl,
            pageWidth,
            pageHeight,
            selectedItems,
            editMode,
            openBookHelper,
            booksRepository
        )
    }

    /**
     * Publishes the item through LiveData for the screen to show its more-options view.
     */
    fun openItem(cid: MyLibraryItem) {
        openMore.value = cid
    }

    fun init(cid: String?, date: String?) {
        this.cid = cid
        this.date = date
    }

    fun initModel(preferredWidth: Int, totalWidth: Int, totalHeight: Int) {
        this.totalWidth = totalWidth
        this.totalHeight = totalHeight

        pageWidth = preferredWidth
        // Height is width times 1.29, truncated; a width of 200 gives 258.
        pageHeight = (pageWidth * 1.29f).toInt()
    }

    fun hasItems(): Boolean {
        // False when items has no value yet, or when data() gives null or an empty list.
        return !items.value?.data().isNullOrEmpty()
    }

    fun getItemsSize(): Int {
        // 0 when there is no value or data() gives null.
        return items.value?.data()?.size ?: 0
    }
}
