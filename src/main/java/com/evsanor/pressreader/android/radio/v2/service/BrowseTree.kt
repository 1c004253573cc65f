/*
 * Builds and caches a media browser's hierarchy as lists of MediaMetadataCompat children keyed by
 * parent media id, with a root "/" holding My Library, Top Publications and Top Stories.
 * Construction starts one zipped load of top magazines, top newspapers, library items and favorite
 * publications, which fills every fixed level and every publication entry and then marks the root
 * ready on the main thread. Article lists under a publication or under Top Stories are fetched
 * only when whenReady is asked for an id whose state is still loading. Each id's load state lives
 * in states, and one pending callback per id waits in onReadyListeners until setState records
 * success or error. Download and library events rebuild the downloaded list.
 */
package com.evsanor.pressreader.android.radio.v2.service

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.odyssey.PdfDocument
import app.odyssey.PdfDocumentController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.ThumbnailUrl
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.analytics.AndroidAutoAnalyticsTracker
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createMyPublicationFilter
import com.evsanor.pressreader.android.core.catalog.createTopMagazinesFilter
import com.evsanor.pressreader.android.core.catalog.createTopNewspapersFilter
import com.evsanor.pressreader.android.core.catalog.sortedNewspapers
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.crashreporting.FabricCrashReportService
import com.evsanor.pressreader.android.core.events.DownloadEvent
import com.evsanor.pressreader.android.core.graphics.glide.pdf.page.PdfPageLoaderModel
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.LayoutRect
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.core.mylibrary.document.MyLibraryDocumentItem
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.radio.R
import com.evsanor.pressreader.android.radio.model.RadioArticle
import com.evsanor.pressreader.android.radio.model.RadioItem
import com.evsanor.pressreader.android.radio.net.RadioRepository
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CategoryDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import com.evsanor.pressreader.android.utils.extensions.plusAssign
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Every subscription it starts goes into the given CompositeDisposable, including the two event
 * subscriptions made in init, so disposing it stops later rebuilds and any loads still pending.
 */
class BrowseTree(
    private val context: Context,
    private val newspaperProvider: NewspaperDbAdapter,
    private val myLibraryCatalog: MyLibraryCatalog,
    private val radioRepository: RadioRepository,
    private val serviceManager: ServiceManager,
    private val analyticsService: AnalyticsService,
    private val fabricCrashReportService: FabricCrashReportService,
    private val compositeDisposable: CompositeDisposable
) {

    companion object {
        /**
         * TOP_PUBLICATIONS_LIMIT caps each of the magazine, newspaper and favorite lists, and
         * TOP_STORIES_LIMIT is handed to the top stories provider.
         */
        private const val TOP_PUBLICATIONS_LIMIT = 50
        private const val TOP_STORIES_LIMIT = 100

        /**
         * Media ids of the fixed browse levels. Publication entries instead use cid|yyyyMMdd, and
         * their articles append |articleId.
         */
        private const val ID_TOP_PUBLICATIONS = "id_top_publications"
        private const val ID_MAGAZINES = "id_magazines"
        private const val ID_NEWSPAPERS = "id_newspapers"
        private const val ID_TOP_STORIES = "id_top_stories"
        private const val ID_MY_LIBRARY = "id_my_library"
        private const val ID_DOWNLOADED = "id_downloaded"
        private const val ID_RECENTLY_ADDED = "id_recent"

        /**
         * Load states kept in states. An id with no entry at all is treated as ready by whenReady.
         */
        private const val STATE_INITIALIZING = 1
        private const val STATE_INITIALIZED = 2
        private const val STATE_ERROR = 3

        /**
         * Album art size in pixels, used both in the thumbnail URL parameters and as Glide's
         * submit size.
         */
        private const val ALBUM_WIDTH = 200
        private const val ALBUM_HEIGHT = 200

        /**
         * Category passed to the top stories provider below.
         */
        private const val CATEGORY_ID_TOP_STORIES = "topstories"
    }

    /**
     * Load state per media id, written only through setState.
     */
    private val states = mutableMapOf<String, Int>()
    /**
     * Holds at most one waiting callback per media id, so a second whenReady while the id is still
     * loading replaces the first. setState removes the entry before invoking it, so each stored
     * callback runs once.
     */
    private val onReadyListeners = mutableMapOf<String, (Boolean) -> Unit>()
    /**
     * Children of each browsable media id. Lists are replaced whole on each build and never edited
     * in place, so get returns the list as of the last build.
     */
    private val mediaIdToChildren = mutableMapOf<String, List<MediaMetadataCompat>>()

    // The issue date in media ids (cid|date|article), as the radio's issue_date argument carries it.
    private val dateFormatter: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    /**
     * Source of the Top Stories articles. Each call to loadTopStoriesMediaIdDetails asks it for
     * its next batch via getDataNext.
     */
    val topStoriesDataProvider: CategoryDataProvider = CategoryDataProvider(
        serviceManager.primaryService,
        HomeFeedSection.defaultSection(),
        CATEGORY_ID_TOP_STORIES,
        TOP_STORIES_LIMIT
    )
    /**
     * Ids whose state comes only from the tree build or from event rebuilds, so whenReady waits on
     * them without starting a fetch. ID_TOP_STORIES is not in the set, so waiting on it starts
     * loadTopStoriesMediaIdDetails.
     */
    private val staticMediaId = setOf(
        ID_TOP_PUBLICATIONS,
        ID_MAGAZINES,
        ID_NEWSPAPERS,
        ID_MY_LIBRARY,
        ID_DOWNLOADED,
        ID_RECENTLY_ADDED
    )

    init {
        // The root starts out loading, so a browser asking for "/" before the zipped load ends has
        // its callback parked until loadCatalogTree reports success or error.
        states["/"] = STATE_INITIALIZING
        loadCatalogTree()

        // Only downloads whose item reports ready trigger a rebuild. The map step does all the
        // work and subscribe has no consumer, so the chain exists only for its side effects.
        compositeDisposable += RxBus.getDefault().observerFor(DownloadEvent::class.java)
            .filter { it.item.isReady() }
            .map {
                // Marking the downloaded id as loading first means a whenReady for it during the
                // rebuild is parked, and the second setState then calls that callback with true.
                setState(ID_DOWNLOADED, STATE_INITIALIZING)
                buildDownloaded(getPlayableMyLibraryItems())
                setState(ID_DOWNLOADED, STATE_INITIALIZED)
            }
            .subscribeOn(Schedulers.io())
            .subscribe()

        // Any library event, not only a finished download, rebuilds the downloaded list in the
        // same way.
        compositeDisposable += RxBus.getDefault().observerFor(MyLibraryCatalog.MyLibraryEvent::class.java)
            .map {
                setState(ID_DOWNLOADED, STATE_INITIALIZING)
                buildDownloaded(getPlayableMyLibraryItems())
                setState(ID_DOWNLOADED, STATE_INITIALIZED)
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Builds a publication entry for a library item. The album art step blocks while Glide
     * renders, so the caller waits for it.
     */
    private fun createMediaMetadata(
        context: Context,
        myLibraryItem: MyLibraryItem,
        thumbnailTransformation: RequestOptions
    ): MediaMetadataCompat {
        // A null issue date leaves the media id as "cid|", with an empty date part.
        val issueDate = myLibraryItem.issueDate?.let { dateFormatter.format(it) } ?: ""

        val metadata = MediaMetadataCompat.Builder()
            .apply {
                putString(
                    MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                    myLibraryItem.cid + "|" + issueDate
                )
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, myLibraryItem.title)
                putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                    getNewspaperDate(context, myLibraryItem.issueDate, myLibraryItem.schedule)
                )
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, myLibraryItem.title)
                // Album art is attempted only when PDF is supported and the item has a PDF and is
                // ready. Otherwise the entry carries no art.
                if (PdfDocument.isPDFSupported() && myLibraryItem.hasPdf() && myLibraryItem.isReady()) {
                    // Page 1 takes the item's size, falling back to 600 wide or 1200 high for a
                    // dimension that is 0. For example, width 0 and height 900 give a 600 by 900
                    // rect.
                    val page = Page(1).also {
                        it.mItem = myLibraryItem
                        it.mRect = LayoutRect(
                            0,
                            0,
                            if (myLibraryItem.width != 0) myLibraryItem.width else 600,
                            if (myLibraryItem.height != 0) myLibraryItem.height else 1200
                        )
                    }
                    val pdfController = PdfDocumentController(myLibraryItem, false)
                    if (pdfController.isReady()) {
                        // submit().get() blocks until Glide delivers the bitmap. Any failure is
                        // logged and reported, and the entry simply has no album art.
                        try {
                            // Renders the first PDF page as the album art
                            val albumArt = Glide.with(context).asBitmap()
                                .load(PdfPageLoaderModel(pdfController, page, false, true)).placeholder(0)
                                .apply(thumbnailTransformation)
                                .submit(ALBUM_WIDTH, ALBUM_HEIGHT).get()
                            putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                        } catch (e: Exception) {
                            Timber.e(e)
                            fabricCrashReportService.sendHandledException(e)
                        }
                    }
                }
                // 1L equals the value of MediaBrowserCompat.MediaItem.FLAG_BROWSABLE. Article
                // entries below use 2L, the FLAG_PLAYABLE value.
                putLong(
                    "com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS",
                    1L
                )
            }.build()

        return metadata
    }

    /**
     * Builds a publication entry for a catalog newspaper, with art taken from the server thumbnail
     * of page 1 at the album size.
     */
    private fun createMediaMetadata(
        context: Context,
        baseUrl: String,
        newspaper: Newspaper,
        thumbnailTransformation: RequestOptions
    ): MediaMetadataCompat {
        val metadata = MediaMetadataCompat.Builder()
        // createAsPair yields two parts that are concatenated into the URL Glide loads. Page 1 and
        // the album width and height select the thumbnail.
        val urlPair = ThumbnailUrl().createAsPair(
            baseUrl, ThumbnailUrl.Parameters(
                newspaper.cid,
                1,
                newspaper.issueDate,
                null,
                newspaper.issueVersion,
                newspaper.expungeVersion,
                ALBUM_WIDTH,
                ALBUM_HEIGHT
            )
        )
        val issueDate = newspaper.issueDate?.let { dateFormatter.format(it) } ?: ""
        metadata.apply {
            putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                newspaper.cid + "|" + issueDate
            )
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, newspaper.title)
            putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                getNewspaperDate(context, newspaper.issueDate, newspaper.schedule)
            )
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, newspaper.title)
            // Unlike the library variant, the album art key is always written here; it holds null
            // when loading failed.
            var albumArt: Bitmap? = null
            try {
                albumArt = Glide.with(context).asBitmap()
                    .load(urlPair?.first + urlPair?.second)
                    .apply(thumbnailTransformation)
                    .submit(ALBUM_WIDTH, ALBUM_HEIGHT).get()
            } catch (e: Exception) {
                Timber.e(e)
                fabricCrashReportService.sendHandledException(e)
            }
            putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
            putLong(
                "com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS",
                1L
            )
        }

        return metadata.build()
    }

    /**
     * Runs in the zip combiner of loadCatalogTree, before observeOn moves to the main thread. Any
     * exception thrown here reaches that chain's error handler and marks the root as failed.
     */
    private fun buildCatalogTree(
        magazines: List<Newspaper>,
        newspapers: List<Newspaper>,
        myLibraryItems: List<MyLibraryItem>,
        favorites: List<Newspaper>
    ) {
        // blockingGet waits for the thumbnail base URL, which every newspaper entry built below
        // needs.
        val baseUrl = ClientConfigService.getThumbnailUrl(serviceManager.primaryService).blockingGet()

        // Rounded corners are applied first, then BrowseAlbumTransformation at the album size.
        // buildDownloaded builds the same options again.
        val thumbnailTransformation = RequestOptions()
            .transform(RoundedCorners(8))
            .transform(BrowseAlbumTransformation(ALBUM_WIDTH, ALBUM_HEIGHT))

        // The root lists three folders in this order: My Library, Top Publications, Top Stories.
        mediaIdToChildren["/"] = listOf(
            buildMedia(
                ID_MY_LIBRARY,
                R.drawable.ic_auto_my_library,
                R.string.android_auto_my_library
            ),
            buildMedia(
                ID_TOP_PUBLICATIONS,
                R.drawable.ic_auto_top_publications,
                R.string.android_auto_top_publications
            ),
            buildMedia(ID_TOP_STORIES, R.drawable.ic_auto_top_stories, R.string.topnews_important)
        )
        // Top stories stay loading until the first whenReady on them starts the fetch.
        setState(ID_TOP_STORIES, STATE_INITIALIZING)

        mediaIdToChildren[ID_MY_LIBRARY] = listOf(
            buildMedia(
                ID_RECENTLY_ADDED,
                title = R.string.android_auto_recently_added
            ),
            buildMedia(
                ID_DOWNLOADED,
                title = R.string.downloaded
            )
        )

        // Each publication entry is marked loading under its cid|date id, so its articles are
        // fetched on first request. A publication that appears in several lists shares one state.
        mediaIdToChildren[ID_RECENTLY_ADDED] = favorites.map {
            createMediaMetadata(context, baseUrl, it, thumbnailTransformation).also { metadata ->
                metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    ?.let { setState(it, STATE_INITIALIZING) }
            }
        }

        // Downloaded children come from the library snapshot taken when loadCatalogTree was
        // called.
        buildDownloaded(myLibraryItems)

        mediaIdToChildren[ID_TOP_PUBLICATIONS] = listOf(
            buildMedia(
                ID_MAGAZINES,
                R.drawable.ic_auto_magazines,
                R.string.magazines
            ),
            buildMedia(
                ID_NEWSPAPERS,
                R.drawable.ic_auto_newspapers,
                R.string.newspapers
            )
        )

        mediaIdToChildren[ID_MAGAZINES] = magazines.map {
            createMediaMetadata(context, baseUrl, it, thumbnailTransformation).also { metadata ->
                metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    ?.let { setState(it, STATE_INITIALIZING) }
            }
        }

        mediaIdToChildren[ID_NEWSPAPERS] = newspapers.map {
            createMediaMetadata(context, baseUrl, it, thumbnailTransformation).also { metadata ->
                metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    ?.let { setState(it, STATE_INITIALIZING) }
            }
        }
    }

    /**
     * Replaces the whole downloaded list and marks each item's id as loading again. An item whose
     * articles were already loaded is therefore fetched again the next time it is requested.
     */
    private fun buildDownloaded(myLibraryItems: List<MyLibraryItem>) {
        val thumbnailTransformation = RequestOptions()
            .transform(RoundedCorners(8))
            .transform(BrowseAlbumTransformation(ALBUM_WIDTH, ALBUM_HEIGHT))

        // Items with the highest id come first.
        mediaIdToChildren[ID_DOWNLOADED] = myLibraryItems
            .sortedByDescending { it.id }
            .map { myLibraryItem ->
                createMediaMetadata(context, myLibraryItem, thumbnailTransformation).also { metadata ->
                    metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                        ?.let { setState(it, STATE_INITIALIZING) }
                }
            }
    }

    /**
     * Builds a browsable folder entry with only a media id, an optional icon and a display title.
     * An icon of 0 means no display icon.
     */
    private fun buildMedia(
        mediaId: String,
        @DrawableRes icon: Int = 0,
        @StringRes title: Int
    ): MediaMetadataCompat {
        val metadata = MediaMetadataCompat.Builder()
        metadata.apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
            if (icon != 0) {
                putBitmap(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,
                    ContextCompat.getDrawable(context, icon)?.toBitmap()
                )
            }
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, context.getString(title))
        }

        return metadata.build()
    }

    /**
     * Builds a playable article entry under a publication. The parent entry must already be in the
     * tree for the subtitle to be filled.
     */
    private fun createMediaMetaData(
        parentMediaId: String,
        radioArticle: RadioArticle
    ): MediaMetadataCompat {
        val metadataBuilder = MediaMetadataCompat.Builder()
        metadataBuilder.apply {
            // Article ids extend the parent id. For example, parent "X|yyyyMMdd" and article 42
            // give "X|yyyyMMdd|42".
            putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                parentMediaId + "|" + radioArticle.id
            )

            putString(MediaMetadataCompat.METADATA_KEY_TITLE, radioArticle.title)

            // The subtitle is copied from the parent publication's entry, wherever it sits in the
            // tree. If no such entry is found, the subtitle is left blank.
            val mediaMetadata = getMediaMetadataByMediaId(parentMediaId)
            val subtitle = mediaMetadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)
            putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                subtitle ?: ""
            )

            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, radioArticle.title)

            putLong(
                "com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS",
                2L
            )
        }

        return metadataBuilder.build()
    }

    /**
     * Favorite publications sorted by date, capped at TOP_PUBLICATIONS_LIMIT. They fill the
     * Recently Added folder.
     */
    private fun getFavorites(): Single<List<Newspaper>> {
        val favoriteFilter = createMyPublicationFilter(NewspaperFilter.SortType.Date)
        return newspaperProvider.filterObs(favoriteFilter)
            .map { it.sortedNewspapers(favoriteFilter.sort).take(TOP_PUBLICATIONS_LIMIT) }
    }

    /**
     * A null date gives a blank subtitle. Schedules for which Newspaper.showFullDate holds use the
     * date_format_1 pattern in the default locale.
     */
    private fun getNewspaperDate(context: Context, issueDate: Date?, schedule: String): String {
        return when {
            issueDate == null -> ""
            Newspaper.showFullDate(schedule) -> SimpleDateFormat(
                context.getString(R.string.date_format_1),
                Locale.getDefault()
            ).format(issueDate)
            else -> SimpleDateFormat(
                "",
                Locale.getDefault()
            ).format(issueDate)
        }
    }

    /**
     * Keeps only ready items that are neither books nor documents. The catalog is read again on
     * each call.
     */
    private fun getPlayableMyLibraryItems(): List<MyLibraryItem> {
        return myLibraryCatalog.items
            .filter { it !is MyLibraryBookItem && it !is MyLibraryDocumentItem }
            .filter { it.isReady }
    }

    /**
     * Single.just evaluates its argument immediately, so the library is read on the thread that
     * calls loadCatalogTree, not on the io scheduler.
     */
    private fun getPlayableMyLibraryItemsAsSingle(): Single<List<MyLibraryItem>> {
        return Single.just(
            getPlayableMyLibraryItems()
        )
    }

    /**
     * Top magazines sorted by rate, capped at TOP_PUBLICATIONS_LIMIT.
     */
    private fun getTopMagazines(): Single<List<Newspaper>> {
        val magazineFilter = createTopMagazinesFilter(NewspaperFilter.SortType.Rate)
        return newspaperProvider.filterObs(magazineFilter)
            .map { it.sortedNewspapers(magazineFilter.sort).take(TOP_PUBLICATIONS_LIMIT) }
    }

    /**
     * Top newspapers sorted by rate, capped at TOP_PUBLICATIONS_LIMIT.
     */
    private fun getTopNewspapers(): Single<List<Newspaper>> {
        val newspaperFilter =
            createTopNewspapersFilter(NewspaperFilter.SortType.Rate)
        return newspaperProvider.filterObs(newspaperFilter)
            .map { it.sortedNewspapers(newspaperFilter.sort).take(TOP_PUBLICATIONS_LIMIT) }
    }

    /**
     * Starts the one full tree build. Its outcome decides only the root's state, since lower
     * levels are marked inside buildCatalogTree.
     */
    private fun loadCatalogTree() {
        // zip waits for all four sources. If any of them fails, no tree is built and the root is
        // marked as failed.
        compositeDisposable += Single.zip(
            getTopMagazines(),
            getTopNewspapers(),
            getPlayableMyLibraryItemsAsSingle(),
            getFavorites()
        ) { magazines, newspapers, myLibraryItems, favorites ->
            buildCatalogTree(magazines, newspapers, myLibraryItems, favorites)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { setState("/", STATE_INITIALIZED) },
                {
                    Timber.e(it)
                    fabricCrashReportService.sendHandledException(it)
                    // A root callback parked in whenReady receives false.
                    setState("/", STATE_ERROR)
                }
            )
    }

    /**
     * Top stories has its own loader. Every other id is treated as a publication id of the form
     * cid|yyyyMMdd.
     */
    private fun loadMediaIdDetails(mediaId: String) {
        if (mediaId == ID_TOP_STORIES) {
            loadTopStoriesMediaIdDetails()
        } else {
            loadPublicationMediaIdDetails(mediaId)
        }
    }

    /**
     * Expects a media id of the form cid|yyyyMMdd, and loads only when both parts are non-empty.
     */
    private fun loadPublicationMediaIdDetails(mediaId: String) {
        val cid = mediaId.split('|').first()
        val issueDate = mediaId.split('|')[1]

        if (cid.isNotNullNorEmpty() && issueDate.isNotNullNorEmpty()) {
            // A matching library item is preferred as the radio source. Otherwise the radio is
            // fetched by cid and the parsed date.
            compositeDisposable.add(
                (myLibraryCatalog.findItem(cid, dateFormatter.parse(issueDate))
                    ?.let {
                        radioRepository.getNewspaperRadio(
                            it,
                            serviceManager.primaryService
                        )
                    }
                    ?: radioRepository.getNewspaperRadio(
                        cid,
                        dateFormatter.parse(issueDate),
                        serviceManager.primaryService
                    ))
                    .onErrorReturn { RadioItem.create() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { radioItem ->
                        mediaIdToChildren[mediaId] =
                            radioItem.mSections.map { it.articles }.flatten()
                                .map { createMediaMetaData(mediaId, it) }
                        // Success is recorded even when the radio request failed, because errors
                        // were replaced by RadioItem.create(), so the parked callback receives
                        // true. The children are all section articles in section order.
                        setState(mediaId, STATE_INITIALIZED)
                    }
            )
        }
    }

    /**
     * Each run asks the provider for its next batch and replaces the whole Top Stories list rather
     * than appending to it.
     */
    private fun loadTopStoriesMediaIdDetails() {
        compositeDisposable.add(
            topStoriesDataProvider.getDataNext()
                .map { flowBlocks ->
                    // Each article card contributes its article followed by its related articles
                    ArrayList<Article>().apply {
                        // Only ArticleCardView blocks count. For example, a card whose article has
                        // two related articles adds three entries: the article, then both related
                        // ones.
                        flowBlocks.filterIsInstance<ArticleCardView>().forEach { articleCardView ->
                            addAll(
                                mutableListOf(articleCardView.article)
                                    .also { articles ->
                                        articleCardView.article.mRelatedArticles?.let { articles.addAll(it) }
                                    }
                            )
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { articles ->
                        val catalogDateFormatter = SimpleDateFormat("MMM d", Locale.US)
                        // Each article's sourceDateString is parsed as yyyyMMdd and shown again in
                        // the "MMM d" form in US English.
                        mediaIdToChildren[ID_TOP_STORIES] = articles.map { article ->
                            val publicationDate =
                                dateFormatter.parse(article.sourceDateString)?.let {
                                    catalogDateFormatter.format(
                                        it
                                    )
                                } ?: article.sourceDateString
                            val publicationName = article.issue?.title ?: ""
                            MediaMetadataCompat.Builder().apply {
                                // Top stories entries use the article's own UId as media id, not a
                                // parent|child id like publication articles.
                                putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, article.mArticleUId)
                                putString(
                                    MediaMetadataCompat.METADATA_KEY_TITLE,
                                    article.title.text
                                )
                                // The subtitle places the publication title before the reformatted
                                // date.
                                putString(
                                    MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                                    publicationName + "" + publicationDate
                                )
                                putString(
                                    MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                                    article.title.text
                                )
                                putLong(
                                    "com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS",
                                    2L
                                )
                            }.build()
                        }
                        // The parked Top Stories callback receives true.
                        setState(ID_TOP_STORIES, STATE_INITIALIZED)
                    },
                    {
                        Timber.e(it)
                        fabricCrashReportService.sendHandledException(it)
                        // The parked Top Stories callback receives false.
                        setState(ID_TOP_STORIES, STATE_ERROR)
                    }
                )
        )
    }

    /**
     * Any state can be written here, but only a success or error state releases a waiting
     * callback. The callback gets true only for success.
     */
    private fun setState(mediaId: String, state: Int) {
        states[mediaId] = state
        if (state == STATE_INITIALIZED || state == STATE_ERROR) {
            synchronized(onReadyListeners) {
                onReadyListeners.remove(mediaId)?.invoke(state == STATE_INITIALIZED)
            }
        }
    }

    /**
     * Sends a screen event for the fixed levels and Top Stories. Root, publication and article ids
     * send nothing.
     */
    private fun track(mediaId: String) {
        when (mediaId) {
            ID_MY_LIBRARY -> analyticsService.PR_Car_MyLibrary()
            ID_DOWNLOADED -> analyticsService.PR_Car_Downloaded()
            ID_TOP_PUBLICATIONS -> analyticsService.PR_Car_Catalog(AndroidAutoAnalyticsTracker.Screen.TOP_PUBLICATIONS.screenName)
            ID_RECENTLY_ADDED -> analyticsService.PR_Car_Catalog(AndroidAutoAnalyticsTracker.Screen.RECENTLY_READ.screenName)
            ID_MAGAZINES -> analyticsService.PR_Car_Catalog(AndroidAutoAnalyticsTracker.Screen.TOP_MAGAZINES.screenName)
            ID_NEWSPAPERS -> analyticsService.PR_Car_Catalog(AndroidAutoAnalyticsTracker.Screen.TOP_NEWSPAPERS.screenName)
            ID_TOP_STORIES -> analyticsService.PR_Car_Feed_Flow()
        }
    }

    /**
     * Returns null when no children were built for the id, for example a publication before its
     * articles load.
     */
    operator fun get(mediaId: String): List<MediaMetadataCompat>? = mediaIdToChildren[mediaId]

    /**
     * Scans every child list for an entry with this id and returns it. If the id appears in
     * several lists, the list whose parent was inserted first wins.
     */
    fun getMediaMetadataByMediaId(mediaId: String): MediaMetadataCompat? {
        return mediaIdToChildren.values.firstOrNull { mediaMetadataList ->
            mediaMetadataList.find {
                it.getString(
                    MediaMetadataCompat.METADATA_KEY_MEDIA_ID
                ) == mediaId
            } != null
        }?.let { mediaMetadataList ->
            mediaMetadataList.first { metadata ->
                metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaId
            }
        }
    }

    // Runs the action at once unless the media id is still loading; then it is kept until loading ends
    fun whenReady(mediaId: String, performAction: (Boolean) -> Unit): Boolean {
        // Analytics are sent on every call, whether the action runs now or is parked.
        track(mediaId)
        var isExist = false
        // A missing state counts as ready, so ids never marked loading, such as ID_MY_LIBRARY, run
        // at once with true. An error state runs at once with false.
        when (states[mediaId]) {
            null,
            STATE_INITIALIZED,
            STATE_ERROR -> {
                isExist = true
                performAction(states[mediaId] != STATE_ERROR)
            }
            // For the root and the fixed ids, the callback only waits for the tree build or a
            // downloaded rebuild. Any other loading id, such as a publication or Top Stories, also
            // starts its fetch here.
            STATE_INITIALIZING -> {
                if (mediaId == "/" || staticMediaId.contains(mediaId)) {
                    onReadyListeners[mediaId] = performAction
                } else if (!staticMediaId.contains(mediaId)) {
                    onReadyListeners[mediaId] = performAction
                    loadMediaIdDetails(mediaId)
                }
            }
        }
        // True only when the action has already run; false means it was parked for later.
        return isExist
    }
}
