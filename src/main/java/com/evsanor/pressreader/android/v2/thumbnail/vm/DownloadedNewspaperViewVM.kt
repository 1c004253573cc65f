/*
 * Drives a downloaded library thumbnail, adding edit-mode selection, live item updates and a
 * per-type choice of image source and click action to the publication thumbnail model. The init
 * block subscribes, on the shared CompositeDisposable, to edit mode, the selected-items set and
 * item-changed events on the RxBus. These feed the isInEditMode and isSelected flags and the
 * selected and itemChanged subjects that the view observes. Selection is never set directly:
 * select posts a MyLibraryItemSelectedEvent, and the flag changes only when
 * selectedItemsObservable emits the new set. createBitmap and handleClick branch on the runtime
 * type of newspaper.
 */
package com.evsanor.pressreader.android.v2.thumbnail.vm

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.bumptech.glide.load.model.GlideUrl
import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.core.CheckLicenseHelper
import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.ThumbnailUrl
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.events.MyLibraryItemChangedEvent
import com.evsanor.pressreader.android.core.graphics.ImageSizeResolver
import com.evsanor.pressreader.android.core.graphics.glide.GlideThumbnailUrl
import com.evsanor.pressreader.android.core.graphics.glide.pdf.page.PdfPageLoaderModel
import com.evsanor.pressreader.android.core.layout.LayoutRect
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.core.mylibrary.document.MyLibraryDocumentItem
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.mylibrary.OpenNewspaperHelper
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity
import com.evsanor.pressreader.android.publications.thumbnail.vm.PublicationNewspaperVM
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import com.evsanor.pressreader.android.v2.events.DownloadEditModeEvent
import com.evsanor.pressreader.android.v2.events.MyLibraryItemSelectedEvent
import app.odyssey.PdfDocument
import app.odyssey.PdfDocumentController
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * openBookHelper and booksRepository may be null; then book opening does nothing and
 * isBookAvailable reports false.
 */
class DownloadedNewspaperViewVM(newspaper: NewspaperIssueDescription,
                                subscription: CompositeDisposable,
                                baseUrl: String,
                                pageWidth: Int,
                                pageHeight: Int,
                                selectedItemsObservable: Observable<Set<MyLibraryItem>>,
                                isInEditModeObservable: Observable<Boolean>,
                                override val openBookHelper: OpenBookHelper?,
                                override val booksRepository: BooksRepository?) :
    PublicationNewspaperVM(newspaper, subscription, baseUrl, pageWidth, pageHeight, mode = NewspaperFilter.Mode.Downloaded) {

    /**
     * Holds the latest value from isInEditModeObservable and stays false until the first emission.
     */
    private var isInEditMode: Boolean = false
    /**
     * Raw membership in the selected set, read only through isSelected(), which also requires edit
     * mode.
     */
    private var isSelected: Boolean = false

    /**
     * A BehaviorSubject, so a view that subscribes late still receives the last selection state;
     * nothing is emitted until one of the observables fires.
     */
    val selected = BehaviorSubject.create<Boolean>()

    /**
     * A PublishSubject, so a change type reaches only subscribers present when it is emitted.
     */
    val itemChanged = PublishSubject.create<MyLibraryItemChangedEvent.ItemChangeType>()

    private val thumbnailUrl = ThumbnailUrl()

    init {
        subscription.add(isInEditModeObservable.subscribe { b ->
            this.isInEditMode = b

            // Leaving edit mode clears the selection
            if (!this.isInEditMode) {
                isSelected = false
                selected.onNext(isSelected())
            }
        })

        subscription.add(selectedItemsObservable.subscribe { items ->
            isSelected = items.find { it.cid == newspaper.cid && it.issue.date == newspaper.issueDate } != null
            selected.onNext(isSelected())
        })

        // Only events for this issue pass, and they are handled on the main thread, where
        // newspaper is replaced.
        subscription.add(RxBus.getDefault().observerFor(MyLibraryItemChangedEvent::class.java)
            .filter { isTheSameIssue(it.item) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Replaced before itemChanged fires, so a view refreshing on that signal reads the
                // updated item in createBitmap, getRibbonType and handleClick.
                this.newspaper = it.item
                itemChanged.onNext(it.type)
            })
    }

    /**
     * The first matching branch wins, so documents and books take their own branches ahead of the
     * general MyLibraryItem case; every other item falls back to the parent's bitmap.
     */
    override fun createBitmap(): Any? {
        return when (val newspaper = newspaper) {
            is MyLibraryDocumentItem -> {
                val previewUrl = newspaper.previewUrl
                if (previewUrl != null) {
                    GlideUrl(previewUrl)
                } else {
                    // A missing thumbnail URL is passed as an empty string, and a null pair makes
                    // this return null without trying super.createBitmap(); the width is snapped
                    // to a nearest size from pageWidth.
                    val thumbnailUrl = thumbnailUrl.createAsPair(newspaper.getThumbnailUrls(newspaper.width) ?: "",
                        ThumbnailUrl.Parameters(newspaper.cid,
                            width = ImageSizeResolver.findNearestByWidth(pageWidth))) ?: return null

                    return GlideThumbnailUrl.thumbnailUrl(thumbnailUrl.first, thumbnailUrl.second)
                }
            }
            is MyLibraryBookItem -> {
                // A null result returns null at once, and an empty URL also gives null below.
                val thumbnailUrl = thumbnailUrl.create(newspaper.previewUrl, ThumbnailUrl.Parameters(
                    width = ImageSizeResolver.findNearestByWidth(pageWidth))) ?: return null

                if (thumbnailUrl.isNotNullNorEmpty()) GlideUrl(thumbnailUrl) else null
            }
            is MyLibraryItem -> {
                // Render the first PDF page as the thumbnail when the issue is available locally
                if (PdfDocument.isPDFSupported()
                    && newspaper.hasPdf()
                    && newspaper.isReady) {
                    // Page 1 with a rect spanning the whole item, from (0,0) to its width and
                    // height, so the full first page is rendered.
                    val page = Page(1)
                    page.mItem = newspaper
                    page.mRect = LayoutRect(0, 0, newspaper.width, newspaper.height)
                    // If the controller is not ready, control falls through to the parent's
                    // bitmap.
                    val controller = PdfDocumentController(newspaper, false)
                    if (controller.isReady()) {
                        return PdfPageLoaderModel(controller, page, false, true)
                    }
                }
                super.createBitmap()
            }
            else -> super.createBitmap()
        }
    }

    /**
     * Order decides ties: a sponsored sample book shows Sponsored, an available book shows None
     * even if unopened, an unopened non-sample shows New, and a sample that is not a book shows
     * None.
     */
    override fun getRibbonType(): ThumbnailViewVM.RibbonType {
        return when {
            isSponsored() -> ThumbnailViewVM.RibbonType.Sponsored
            isBookAvailable() -> ThumbnailViewVM.RibbonType.None
            isSample() && isBook() -> ThumbnailViewVM.RibbonType.SampleBook
            !isOpened() && !isSample() -> ThumbnailViewVM.RibbonType.New
            else -> ThumbnailViewVM.RibbonType.None
        }
    }

    override fun handleClick(context: Context, view: View, allowDirectOpen: Boolean) {
        when {
            // Edit mode takes precedence over every open action, so a click only toggles
            // selection.
            isInEditMode -> select()
            !allowDirectOpen && ServiceLocator.getInstance().serviceReachability.pressReaderOnline() -> {
                when (val newspaper = newspaper) {
                    is MyLibraryDocumentItem -> {
                        // Assumes the context is a BaseActivity; any other context makes this cast
                        // throw.
                        val activity = context as BaseActivity
                        OpenNewspaperHelper.openDocument(activity,
                            FeaturedContentEntity.Document(newspaper.cid,
                                newspaper.title ?: "",
                                language = null,
                                readingDirection = newspaper.readingDirection,
                                ownerId = null,
                                thumbnail = null,
                                formats = null))
                    }
                    is MyLibraryBookItem -> {
                        val args = Bundle().apply {
                            putString("book_id", newspaper.book?.cid)
                        }
                        ServiceLocator.getInstance().navigationController.openBookDetailsFragment(
                            NavigationController.getDialogRouter(context), args)
                    }
                    else -> {
                        // Without a dialog router the click does nothing.
                        NavigationController.getDialogRouter(context)?.let {
                            ServiceLocator.getInstance().navigationController.openNewOrder(
                                it, newspaper.cid, newspaper.serviceName, newspaper.issueDate)
                        }
                    }
                }
            }
            isBook() -> {
                // The book opens only when a dialog router exists for the context.
                if (NavigationController.getDialogRouter(context) != null) {
                    openBookHelper?.openBookOrDownload(newspaper as MyLibraryBookItem, context as Activity,
                        NavigationController.getMainRouter(context)!!, subscription)
                }
            }
            else -> {
                // The viewer starts only from the license check's callback, and only if an
                // Activity can be found for the context.
                NavigationController.getActivity<Activity>(context)?.let { activity ->
                    CheckLicenseHelper.checkDownloadLicense(
                        activity, subscription, newspaper) {
                        activity.startActivity(ServiceLocator.getInstance().navigationController.getNewspaperView(
                            newspaper as MyLibraryItem))
                    }
                }
            }
        }
    }

    /**
     * The edit-mode event is posted before select; until edit mode arrives isSelected() is false,
     * so the long tap requests selection.
     */
    fun handleLongTap() {
        RxBus.getDefault().postEvent(DownloadEditModeEvent())

        select()
    }

    /**
     * Fixed to false for every downloaded thumbnail.
     */
    override val isSmartEnabled: Boolean = false

    // An item only counts as selected while edit mode is on
    private fun isSelected(): Boolean = isInEditMode && isSelected

    /**
     * False for anything that is not a MyLibraryItem or whose flag is not set, and the same holds
     * for isOpened and isSponsored.
     */
    private fun isSample(): Boolean = (newspaper as? MyLibraryItem)?.isSample == true

    private fun isOpened(): Boolean = (newspaper as? MyLibraryItem)?.isOpened() == true

    private fun isSponsored() = (newspaper as? MyLibraryItem)?.isSponsored ?: false

    private fun isBook(): Boolean = newspaper is MyLibraryBookItem

    /**
     * False for non-books or when booksRepository is null.
     */
    private fun isBookAvailable() = (newspaper as? MyLibraryBookItem)?.let { booksRepository?.isBookAvailable(it) } ?: false

    /**
     * Requests the opposite of the effective selection, so outside edit mode it always asks for
     * true; items that are not MyLibraryItem post nothing.
     */
    private fun select() {
        (newspaper as? MyLibraryItem)?.let { newspaper ->
            RxBus.getDefault().postEvent(MyLibraryItemSelectedEvent(newspaper, !isSelected()))
        }
    }
}
