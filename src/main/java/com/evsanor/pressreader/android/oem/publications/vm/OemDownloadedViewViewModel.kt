/*
 * Backs the downloaded-issues screen by loading My Library items newest first, fitting one
 * thumbnail page size to them, and publishing lists, edit mode and selection through
 * BehaviorSubjects that thumbnail view models also observe. initModel must run first so that the
 * size, screen bounds and base URL are set. Every reload, whether from initModel, a library event,
 * delete or lock, goes through reloadItems, which clears the selection and replaces allItems on
 * the main thread. All subscriptions live in the inherited composite.
 */
package com.evsanor.pressreader.android.oem.publications.vm

import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.mylibrary.domain.DeleteMyLibraryItemsUseCase
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.v2.events.DownloadEditModeEvent
import com.evsanor.pressreader.android.v2.events.MyLibraryItemSelectedEvent
import com.evsanor.pressreader.android.v2.thumbnail.vm.DownloadedNewspaperViewVM
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class OemDownloadedViewViewModel @Inject constructor(
    private val myLibraryCatalog: MyLibraryCatalog,
    private val serviceManager: ServiceManager,
    private val deleteMyLibraryItemsUseCase: DeleteMyLibraryItemsUseCase
) : BaseNewspapersViewViewModel() {

    /**
     * These subjects replay their latest value to new subscribers; editMode and selectedItems are
     * handed to each DownloadedNewspaperViewVM.
     */
    val editMode = BehaviorSubject.create<Boolean>()
    val selectedItems = BehaviorSubject.create<Set<MyLibraryItem>>()
    val items = BehaviorSubject.create<List<MyLibraryItem>>()
    val visibleItems = BehaviorSubject.create<List<MyLibraryItem>>()
    private var isInEditMode: Boolean = false
    private val allItems: MutableList<MyLibraryItem> = ArrayList()
    /**
     * Insertion-ordered selection; the same instance is emitted on selectedItems each time, so
     * subscribers see its later changes.
     */
    private val selectedItemList: MutableSet<MyLibraryItem> = LinkedHashSet()
    private var totalWidth = 0
    private var totalHeight = 0
    private var pageSizeFitted = false

    init {
        // This bus event only switches edit mode on; leaving it goes through setEditMode or the
        // end of delete or lock.
        subscription.add(RxBus.getDefault().observerFor(DownloadEditModeEvent::class.java).subscribe {
            isInEditMode = true
            editMode.onNext(isInEditMode)
        })
        subscription.add(RxBus.getDefault().observerFor(MyLibraryItemSelectedEvent::class.java).subscribe { event ->
            if (event.add) {
                selectedItemList.add(event.item)
            } else {
                selectedItemList.remove(event.item)
            }

            selectedItems.onNext(selectedItemList)
        })

        // Each library change triggers a full reload, and the inner disposable joins the same
        // composite so it is disposed on clear.
        subscription.add(RxBus.getDefault().observerFor(MyLibraryCatalog.MyLibraryEvent::class.java).subscribe {
            subscription.add(reloadItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe({ myLibraryItems -> items.onNext(myLibraryItems) }, { }))
        })
    }

    override fun buildThumbnailViewVM(
        newspaper: NewspaperIssueDescription,
        subscription: CompositeDisposable
    ) =
        DownloadedNewspaperViewVM(
            newspaper,
            subscription,
            baseUrl,
            pageWidth,
            pageHeight,
            selectedItems,
            editMode,
            null,
            null
        )

    private fun calculatePageSizeIfNeeded(item: MyLibraryItem) {
        // Fits the size to the first item with a preview size after initModel; later items do not
        // change it.
        if (!pageSizeFitted) {
            calculatePageSize(item, totalWidth, totalHeight)
            pageSizeFitted = true
        }
    }

    private fun reloadItems(): Single<List<MyLibraryItem>> {
        // fromCallable and the map run on a computation thread, so page fitting and item changes
        // happen off the main thread; only doOnSuccess runs on the main thread.
        return Single.fromCallable {
            myLibraryCatalog.resetLoaded()
            myLibraryCatalog.getItems()
                .sortedByDescending { it.issueDate }
        }.map { myLibraryItems ->
            myLibraryItems.onEach { item ->
                if (item.previewWidth == 0 || item.previewHeight == 0) {
                    // For items without a preview size, the first page's rect, when found,
                    // supplies width and height; items still lacking either preview side are left
                    // out of page fitting.
                    Page.getFirstPageRect(item)?.let { rect ->
                        item.width = rect.width
                        item.height = rect.height
                    }
                }
                if (item.previewWidth != 0 && item.previewHeight != 0) calculatePageSizeIfNeeded(item)
            }
            myLibraryItems
        }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { myLibraryItems ->
                selectedItemList.clear()
                // allItems is replaced wholesale and is the list selectAll copies from; the
                // selection cleared just before never holds items from an older list.
                allItems.clear()
                allItems.addAll(myLibraryItems)
            }
    }


    fun setEditMode(value: Boolean) {
        isInEditMode = value
        editMode.onNext(isInEditMode)
        // Leaving edit mode empties the selection, so the next edit session starts with nothing
        // chosen.
        if (!isInEditMode) selectedItemList.clear()
    }

    fun deleteSelected() {
        subscription.add(
            deleteMyLibraryItemsUseCase(selectedItemList).flatMap {
                reloadItems()
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe {
                    isInEditMode = false
                    editMode.onNext(isInEditMode)
                    items.onNext(it)
                })
    }

    fun selectAll() {
        // Selects every item from the latest reload; items already selected are ignored by the
        // set.
        selectedItemList.addAll(allItems)
        selectedItems.onNext(selectedItemList)
    }

    fun unSelectAll() {
        selectedItemList.clear()
        selectedItems.onNext(selectedItemList)
    }

    fun initModel(preferredWidth: Int, totalWidth: Int, totalHeight: Int): Observable<List<MyLibraryItem>> {
        this.totalWidth = totalWidth
        this.totalHeight = totalHeight
        pageWidth = preferredWidth
        // Provisional height from a fixed 1.29 ratio, e.g. preferredWidth 200 gives 258, used
        // until the first item with a preview size refits it.
        pageHeight = (pageWidth * 1.29f).toInt()
        // Clearing the flag lets the reload below refit the size for the new bounds.
        pageSizeFitted = false
        val itemsSingle = serviceManager.primaryService.run {
            val thumbnailUrl = ClientConfigService.getThumbnailUrl(this)
            val reloadedItems = reloadItems()

            // Both sources must succeed; baseUrl is stored before the list is emitted, so
            // thumbnails built from that list see the new URL. An error from either is swallowed
            // by the empty handler below.
            Single.zip(thumbnailUrl, reloadedItems, BiFunction<String, List<MyLibraryItem>, Pair<String, List<MyLibraryItem>>> { t1, t2 ->
                return@BiFunction Pair(t1, t2)
            }).map { data ->
                baseUrl = data.first
                data.second
            }.subscribeOn(Schedulers.computation())
        }

        subscription.add(
            itemsSingle.observeOn(AndroidSchedulers.mainThread()).subscribe({ myLibraryItems ->
                items.onNext(myLibraryItems)
            }, { })
        )

        // Returns the shared subject, so callers also receive lists from later reloads.
        return items
    }

    fun lock(lock: Boolean) {

        subscription.add(
            Completable.fromAction {
                // Runs on a computation thread: it flags each selected item, persists all the
                // flags in one batch, then reloads, which also clears the selection.
                selectedItemList.forEach {
                    it.isPreventCleanup = lock
                }
                MyLibraryItemDbAdapter.updatePreventCleanup(selectedItemList.toList())
            }.andThen(reloadItems())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe {
                    isInEditMode = false
                    editMode.onNext(isInEditMode)
                    items.onNext(it)
                })
    }

}
