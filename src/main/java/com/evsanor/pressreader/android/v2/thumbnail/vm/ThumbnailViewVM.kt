/*
 * Abstract view-model behind one issue or book thumbnail. It builds the Glide image source for the
 * cover, picks a ribbon, and formats the title, author and date. It also creates a
 * DownloadProgressVM whose click callback pauses, resumes, downloads or opens the item depending
 * on the download state. The shared CompositeDisposable goes both to that view-model and to book
 * opening. Subclasses must implement handleClick and may override bitmap adjustment, ribbon
 * choice, image source and the book helpers.
 */
package com.evsanor.pressreader.android.v2.thumbnail.vm

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.load.model.GlideUrl
import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.Period
import com.evsanor.pressreader.android.core.ThumbnailUrl
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.graphics.ImageSizeResolver
import com.evsanor.pressreader.android.core.graphics.glide.GlideThumbnailUrl
import com.evsanor.pressreader.android.core.isSampleIssue
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.mylibrary.OpenNewspaperHelper
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * newspaper can be reassigned, but title and isSmartEnabled are lazy and keep the value seen on
 * first access, while author, getRibbonType, getDateFormatted and createBitmap read the current
 * item on every call.
 */
abstract class ThumbnailViewVM(
    var newspaper: NewspaperIssueDescription,
    val subscription: CompositeDisposable,
    val baseUrl: String,
    val pageWidth: Int,
    val pageHeight: Int,
    val mode: NewspaperFilter.Mode) {

    enum class RibbonType {
        None, Free, SampleIssue, SampleBook, Sponsored, New
    }

    /**
     * Both default to null, so the book branches of the download callback call nothing unless a
     * subclass overrides these.
     */
    protected open val booksRepository: BooksRepository? = null
    protected open val openBookHelper: OpenBookHelper? = null

    /**
     * Read once when the instance is constructed; later configuration changes do not affect this
     * thumbnail.
     */
    private val showFreeRibbon = ServiceLocator.getInstance().appConfiguration.oemParams.showFreeIcon

    val height: Int
        get() = pageHeight

    /**
     * Identity by default; subclasses can crop or transform the loaded cover.
     */
    open fun adjustBitmap(bitmap: Bitmap) = bitmap
    abstract fun handleClick(context: Context, view: View, allowDirectOpen: Boolean)
    /**
     * The callback branches on state.status: Downloading pauses, Cloud either opens the book or
     * resumes, and any other status starts a download or opens the issue.
     */
    open fun buildDownloadProgressVM(): DownloadProgressVM {
        return DownloadProgressVM(newspaper, subscription, booksRepository, { activity: Activity, view: View, state: DownloadProgressVM.State ->
            if (state.status == NewspaperDownloadProgress.StateEnum.Downloading) {
                state.item?.pauseDownloading()
            } else if (state.status == NewspaperDownloadProgress.StateEnum.Cloud) {
                val downloadItem = state.item
                // In the Cloud state an unpaused item opens a Book or MyLibraryBookItem through
                // openBookHelper; for other item types nothing happens. A paused item is resumed
                // instead.
                if (downloadItem != null && !downloadItem.isPaused) {
                    val dialogRouter = NavigationController.getDialogRouter(activity)
                    when (val item = newspaper) {
                        is Book -> {
                            // The dialog router only gates the call; the book itself is opened on
                            // the main router.
                            if (dialogRouter != null) {
                                openBookHelper?.openBookOrDownload(item, activity, NavigationController.getMainRouter(activity), subscription)
                            }
                        }
                        is MyLibraryBookItem -> {
                            val book = item.book
                            if (dialogRouter != null && book != null) {
                                openBookHelper?.openBookOrDownload(book, activity, NavigationController.getMainRouter(activity), subscription)
                            }
                        }
                        else -> {
                        }
                    }
                } else {
                    state.item?.resumeDownloading(false)
                }
            } else {
                val item = newspaper
                // Document-type newspapers are downloaded as documents. When no document is
                // attached, one is built from cid, title (empty if null) and reading direction.
                if (item is Newspaper && item.type == Newspaper.NewspaperType.Document) {
                    val document = item.document ?: FeaturedContentEntity.Document(
                        newspaper.cid,
                        newspaper.title ?: "",
                        null,
                        (newspaper as Newspaper).readingDirection,
                        null,
                        null,
                        null)
                    OpenNewspaperHelper.downloadDocument(document)
                } else {
                    val dialogRouter = NavigationController.getDialogRouter(activity)
                    when (val item = newspaper) {
                        is Book -> {
                            if (dialogRouter != null) {
                                openBookHelper?.openBookOrDownload(item, activity, NavigationController.getMainRouter(activity), subscription)
                            }
                        }
                        is MyLibraryBookItem -> {
                            val book = item.book
                            if (dialogRouter != null && book != null) {
                                openBookHelper?.openBookOrDownload(book, activity, NavigationController.getMainRouter(activity), subscription)
                            }
                        }
                        else -> {
                            // Regular issues open through NewspaperInfo with the issue date and
                            // the schedule converted to a Period; activity must be a BaseActivity,
                            // otherwise the cast throws.
                            val params = NewspaperInfo()
                            params.cid = newspaper.cid
                            params.date = newspaper.issueDate
                            params.serviceName = newspaper.serviceName
                            params.schedule = Newspaper.getSchedulePeriod(newspaper.schedule)
                            OpenNewspaperHelper.openNewspaper(activity as BaseActivity?, params)
                        }
                    }
                }
            }
        }
        )
    }
    /**
     * The order of the when branches decides the result: a sample issue wins even if it is also
     * free, and Sponsored is reached only when Free is not. For example, a free sponsored issue
     * while a hotzone is active yields Sponsored. SampleBook and New are never returned here.
     */
    open fun getRibbonType(): RibbonType {
        val hotzoneController = ServiceLocator.getInstance().hotzoneController
        val hasActiveHotzone = hotzoneController.isEnabled && hotzoneController.getLastStatus().isActive
        val service = ServiceLocator.getInstance().serviceManager.primaryService
        var hasUnlimitedSubscription = false
        service?.also {
            // A missing primary service, missing subscription or missing data all leave this
            // false.
            hasUnlimitedSubscription = (ServiceLocator.getInstance().subscriptionRepository.subscription(it))?.data()?.isUnlimited ?: false
        }

        return when {
            isSampleIssue(newspaper) -> RibbonType.SampleIssue
            newspaper.isFree && showFreeRibbon && !hasActiveHotzone && !hasUnlimitedSubscription -> RibbonType.Free
            newspaper.isSponsored -> RibbonType.Sponsored
            else -> RibbonType.None
        }
    }
    /**
     * Null titles become an empty string.
     */
    val title: String by lazy {
        newspaper.title ?: ""
    }
    val author: String
        get() {
            // Only books and library book items have an author; everything else yields an empty
            // string.
            return when(val item = newspaper) {
                is Book -> item.authorName
                is MyLibraryBookItem -> item.authorName
                else -> ""
            }
        }
    open val isSmartEnabled: Boolean by lazy {
        newspaper.enableSmart
    }
    /**
     * Returns an empty string when issueDate is null. Irregular and monthly schedules show month
     * name and year; other schedules use the localized pattern from date_format_1.
     */
    fun getDateFormatted(context: Context): String {
        var dateFormat = ""
        newspaper.issueDate?.also {
            dateFormat = if (Newspaper.getSchedulePeriod(newspaper.schedule) == Period.Irregular || Newspaper.getSchedulePeriod(newspaper.schedule) == Period.Monthly) {
                SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(it)
            } else {
                SimpleDateFormat(context.getString(R.string.date_format_1), Locale.getDefault()).format(it)
            }
        }
        return dateFormat
    }
    private val thumbnailUrl = ThumbnailUrl()
    /**
     * Sources are tried in order: an explicit previewUrl, then a document thumbnail for
     * Document-type newspapers, then the first page of the issue. The result is null only when
     * createAsPair returns null.
     */
    open fun createBitmap(): Any? {
        newspaper.previewUrl?.let {
            // The width is snapped to the nearest supported image size for pageWidth.
            return GlideUrl(thumbnailUrl.create(it, ThumbnailUrl.Parameters(width = ImageSizeResolver.findNearestByWidth(pageWidth))))
        }
        (newspaper as? Newspaper)?.also {
            if (it.type == Newspaper.NewspaperType.Document) {
                // The document URL is the SmartFlowConfig download URL followed by the thumbnail
                // image id, with "?cid" as the second argument.
                val config = SmartFlowConfig.getInstance().value as SmartFlowConfig?
                return GlideThumbnailUrl.thumbnailUrl(String.format("%s%s", config?.downloadUrl, it.documentThumbnailImageId), "?${newspaper.cid}")
            }
        }

        // The night edition is shown instead of the regular issue, except when listing latest issue dates
        val issue: NewspaperIssueDescription = ( newspaper as? Newspaper)?.nightEdition?.takeIf { mode != NewspaperFilter.Mode.LatestIssueDates } ?: newspaper
        // The page URL uses page 1 plus version and expunge version, so the cover is requested for
        // that specific issue revision.
        return thumbnailUrl.createAsPair(baseUrl, ThumbnailUrl.Parameters(issue.cid, 1, issue.issueDate, version = issue.issueVersion, expungeVersion = issue.expungeVersion, width = ImageSizeResolver.findNearestByWidth(pageWidth)))?.let {
            GlideThumbnailUrl.thumbnailUrl(it.first, it.second)
        }
    }
    /**
     * Two items count as the same issue when cid and issueDate match; versions are not compared.
     */
    fun isTheSameIssue(item: NewspaperIssueDescription) =
            newspaper.cid == item.cid && newspaper.issueDate == item.issueDate

    companion object {
        /**
         * Shared formatter producing eight-digit year-month-day strings, with a fixed US locale so
         * digits do not vary by device language.
         */
        val urlFormatter = SimpleDateFormat("yyyyMMdd", Locale.US)
    }

}
