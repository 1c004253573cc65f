/*
 * Tracks the download status of one issue, document or book for a thumbnail and publishes it as a
 * State through a BehaviorSubject. The first State comes from a library-catalog lookup when the
 * object is built. After that, RxBus download events and library events are turned into new States
 * through extractState. Every subscription goes into the caller's CompositeDisposable, so the
 * caller decides when the updates stop. handleClick passes the latest published State to the click
 * callback given to the constructor.
 */
package com.evsanor.pressreader.android.v2.thumbnail.vm

import android.app.Activity
import android.view.View
import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.events.DownloadEvent
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.core.mylibrary.document.MyLibraryDocumentItem
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Usage:
 *
 *  // Observe status changes
 *  vm.state
 *
 *  // If button pressed
 *  vm.handleClick(view, activity)
 *
 */
class DownloadProgressVM(
    val newspaper: NewspaperIssueDescription,
    val subscription: CompositeDisposable,
    val booksRepository: BooksRepository?,
    private val onClick: (activity: Activity, v: View, data: State) -> Unit
) {
    /**
     * Only written while an item is downloading, so in any other state it keeps the last value
     * seen, or 0 if no download was seen.
     */
    var progress: Int = 0

    /*
     * MARK: State
     */
    val state: BehaviorSubject<DownloadProgressVM.State> = BehaviorSubject.createDefault(getCurrentState())


    /**
     * Runs after state has been given its initial value, so events that arrive from here on
     * replace a State that already exists.
     */
    init {
        subscription.add(
                RxBus.getDefault().observerFor(DownloadEvent::class.java)
                    .filter { event ->
                        if (event.item is MyLibraryDocumentItem || event.item is MyLibraryBookItem) {
                            // Documents and books are matched by cid alone; any other item must
                            // also have the same issueDate, so an event for an earlier issue of
                            // the same title is ignored.
                            event.item.cid == newspaper.cid
                        } else {
                            event.item.cid == newspaper.cid && event.item.issueDate == newspaper.issueDate
                        }
                    }
                    .subscribe { state.onNext(extractState(it.item)) }
        )

        subscription.add(
                RxBus.getDefault().observerFor(DownloadEvent::class.java)
                    .filter {
                        if (it.item is MyLibraryDocumentItem || it.item is MyLibraryBookItem) {
                            it.item.cid == newspaper.cid
                        } else {
                            it.item.cid == newspaper.cid && it.item.issueDate == newspaper.issueDate
                        }
                    }
                    .subscribe { state.onNext(extractState(it.item)) }
        )

        // A library event carries no item, so the State is rebuilt by looking the item up again in
        // the catalog.
        subscription.add(
                RxBus.getDefault().observerFor(MyLibraryCatalog.MyLibraryEvent::class.java)
                    .subscribe { state.onNext(getCurrentState()) }
        )
    }

    /**
     * The branches are checked in order and the first true one wins. A null item is Stopped. After
     * the named flags, an item that is not paused, not semi-ready, and not a book the repository
     * reports as available is Stopped. Anything left is Cloud. For example, a paused item that is
     * neither ready nor downloading ends up as Cloud.
     */
    private fun extractState(currentItem: MyLibraryItem?): DownloadProgressVM.State {
        return when {
            currentItem == null -> DownloadProgressVM.State(
                currentItem,
                NewspaperDownloadProgress.StateEnum.Stopped
            )
            // The error check comes before isReady, so an item that reports an error shows Error
            // even if it is also ready.
            currentItem.renewError() -> DownloadProgressVM.State(
                currentItem,
                NewspaperDownloadProgress.StateEnum.Error
            )
            currentItem.isReady -> DownloadProgressVM.State(
                currentItem,
                NewspaperDownloadProgress.StateEnum.Ready,
                isSample = currentItem.isSample
            )
            currentItem.isAdvice -> DownloadProgressVM.State(
                currentItem,
                NewspaperDownloadProgress.StateEnum.Stopped,
                isSample = currentItem.isSample
            )
            currentItem.isDownloading -> {
                // This assignment happens while the when expression is being evaluated, so
                // progress is already updated when the new State is emitted.
                progress = currentItem.progress
                DownloadProgressVM.State(
                    currentItem,
                    NewspaperDownloadProgress.StateEnum.Downloading,
                    isSample = currentItem.isSample
                )
            }
            (!currentItem.isPaused() && !currentItem.isSemiReady
                    && (currentItem !is MyLibraryBookItem || booksRepository == null || !booksRepository.isBookAvailable(
                currentItem
            ))) ->
                DownloadProgressVM.State(
                    currentItem,
                    NewspaperDownloadProgress.StateEnum.Stopped,
                    isSample = currentItem.isSample
                )
            else -> DownloadProgressVM.State(
                currentItem,
                NewspaperDownloadProgress.StateEnum.Cloud,
                isSample = currentItem.isSample
            )
        }
    }

    /**
     * Picks the catalog lookup key from the runtime type of newspaper. Library documents, library
     * books and books are found by issueId, and Document-type newspapers by documentId. Anything
     * else is found by cid together with issueDate.
     */
    private fun getCurrentState(): DownloadProgressVM.State {
        return when {
            newspaper is MyLibraryDocumentItem -> {
                val catalog = ServiceLocator.getInstance().myLibraryCatalog
                extractState(catalog.findItem(newspaper.issueId))
            }
            // A document newspaper is keyed by its documentId, not by cid and date.
            newspaper is Newspaper && newspaper.type == Newspaper.NewspaperType.Document -> {
                val catalog = ServiceLocator.getInstance().myLibraryCatalog
                extractState(catalog.findItem(newspaper.documentId))
            }
            newspaper is MyLibraryBookItem -> {
                val catalog = ServiceLocator.getInstance().myLibraryCatalog
                extractState(catalog.findItem(newspaper.issueId))
            }
            newspaper is Book -> {
                val catalog = ServiceLocator.getInstance().myLibraryCatalog
                extractState(catalog.findItem(newspaper.issueId))
            }
            else -> {
                val catalog = ServiceLocator.getInstance().myLibraryCatalog
                extractState(catalog.findItem(newspaper.cid, newspaper.issueDate))
            }
        }
    }

    /*
     * MARK: Internal actions
     */
    fun isLocked(): Boolean {
        // Returns false whenever newspaper is not itself a library item, even if a matching item
        // exists in the catalog.
        return newspaper is MyLibraryItem && newspaper.isPreventCleanup()
    }

    /*
     * MARK: View actions
     */
    fun handleClick(v: View, activity: Activity?) {
        // With no activity there is nothing to pass to the callback, so the click does nothing.
        if (activity == null) return
        // If the subject holds no value yet, the click is dropped instead of sending the callback
        // a missing State.
        val currentState: DownloadProgressVM.State = state.value ?: return
        onClick(activity, v, currentState)
    }

    /*
     * MARK: View helpers
     */
    data class State(
        val item: MyLibraryItem?,
        val status: NewspaperDownloadProgress.StateEnum,
        val isSample: Boolean = false
    )
}
