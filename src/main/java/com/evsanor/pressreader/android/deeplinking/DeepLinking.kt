/*
 * Turns an incoming Android Uri into a DeepLinkItem that tells the app where to navigate, wrapped
 * in an NDWrapper inside an RxJava Single. Links with the https scheme are first rewritten into
 * the app's command form, sometimes after a catalog server lookup; links with any other scheme go
 * straight to parsing. Parsing unwraps an embedded pr_link, reads the command from the path, and
 * tries the base, extra and OEM command tables in turn, depending on the app mode in
 * AppConfiguration. Some links also change the shared AppConfiguration as a side effect, and a
 * HotSpot result applies its access token before it is emitted.
 */
package com.evsanor.pressreader.android.deeplinking

import android.net.Uri
import android.text.TextUtils
import com.evsanor.pressreader.android.core.NDWrapper
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter.BooksFilter
import com.evsanor.pressreader.android.core.catalog.createBooksFilter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.hotzone.domain.ApplyRadianAccessUseCase
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.core.net.CatalogService
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.BookDetails
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.BooksList
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.CampaignLanding
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.Gift
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.HotSpot
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.HotSpotMap
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.IapPurchase
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.MyLibrary
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.NewOrder
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.Newsfeed
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.PublicationsCatalog
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.PublicationsList
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.PublicationsWithDocument
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.Reader
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.Search
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.StartTrial
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem.WebPage
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

/**
 * Has no state of its own beyond the injected collaborators; all results come from the Uri and
 * from the configuration and library lookups at call time.
 */
class DeepLinking @Inject constructor(
    private val appConfiguration: AppConfiguration,
    private val myLibraryCatalog: MyLibraryCatalog,
    private val resourcesManager: ResourcesManager,
    private val applyRadianAccessUseCase: ApplyRadianAccessUseCase
) {

    companion object {
        private const val TAG = "DeepLinking"
        private const val COMMAND_ISSUE_GIFT = "issue_gift"
        private const val COMMAND_CAMPAIGN = "campaign"
        private const val COMMAND_BOOKS = "books"
        private const val COMMAND_SEARCH = "search"
        private const val COMMAND_SHARED_MODE = "shared"
        private const val COMMAND_NEWSFEED = "news_feed"
        private const val COMMAND_OPEN = "open"
        private const val COMMAND_ORDER = "order"
        private const val COMMAND_DOWNLOAD = "download"
        private const val COMMAND_PUBLICATIONS = "publications"
        private const val COMMAND_CHANNEL = "channel"
        private const val COMMAND_OPEN_WEB_PAGE = "open-web-page"
        private const val COMMAND_HOTSPOT_MAP = "hotspot_map"
        const val COMMAND_FIND_HOTSPOT = "find-hotspot"
        const val COMMAND_FIND_HOTSPOT_RAW = "findhotspot"
        const val COMMAND_REGISTER_OFFLINE_SERVER = "register-offline-server"
        const val COMMAND_TRIAL_WELCOME = "premiumtrial-details"
        const val COMMAND_TRIAL_START = "premiumtrial-try"
        const val COMMAND_SIGN_IN = "sign-in"
        const val COMMAND_IAP_PURCHASE = "iap-purchase"
        const val ARG_PRODUCT_ID = "product-id"
        const val ARG_SIGN_IN_PROVIDER = "provider"
        /**
         * Query flag read by the order, download and catalog intents; only the exact value "1"
         * counts as true.
         */
        private const val RELOAD_CATALOG = "reloadCatalog"
        /**
         * Matches web paths under /catalog; group 1 is everything after the optional slash, for
         * example "news/sports" from "/catalog/news/sports", and is empty for a bare "/catalog".
         */
        private const val REGEX_CATALOG = "/catalog/?(.*)"
        private const val REGEX_CHANNEL = "/@([^/]+)/?(.*)"
        /**
         * Four segments, the last two all digits; for "/ca/paper/123/456" group 4 is "456", which
         * becomes the article id.
         */
        private const val REGEX_ARTICLE = "/([^/]+)/([^/]+)/(\\d+)/(\\d+)"
        /**
         * Two segments with an optional third segment and an optional trailing "textview". A path
         * with four plain segments does not match, because the last segment would have to be
         * "textview", so article paths fall through to the article pattern.
         */
        private const val REGEX_ISSUE = "/([^/]+)/([^/]+)/?([^/]*)/?(textview)?"
        private const val COMMAND_GOOGLE_INDEX_PREFIX = "google_index"
        const val ARG_ARTICLE_ID = "article_id"
        private const val ARG_COMMAND_URL = "url"
        private const val ARG_COMMAND_CAMPAIGN_ID = "id"
        private const val ARG_COMMAND_BOOKMARK_ID = "bookmarkId"
        private const val ARG_COMMAND_PROFILE_ID = "profileId"
        private const val ARG_COMMAND_ARTICLE_ID = "articleId"
        private const val ARG_COMMAND_TERM = "term"
        private const val ARG_COMMAND_FROM_WIDGET = "fromWidget"
        private const val ARG_COMMAND_SECTION = "section"
        private const val ARG_COMMAND_AUTHOR = "author"
        private const val ARG_COMMAND_CATEGORY = "category"
        private const val ARG_COMMAND_SERIES = "series"
        private const val ARG_COMMAND_PUBLISHER = "publisher"
    }

    /**
     * A null Uri yields an empty NDWrapper without parsing. Otherwise an https link is converted
     * first, the result is parsed, and a HotSpot item waits for its token to be applied.
     * Downstream observers get the result on the io scheduler.
     */
    fun parseDeepLinkCommand(deepCommandUri: Uri?): Single<NDWrapper<DeepLinkItem?>> {
        return deepCommandUri?.let { dData ->
            // Query parameters may carry credentials or tokens, so they are left out of the log
            Timber.tag(TAG)
                .d("deepCommandUri: ${dData.buildUpon().clearQuery().build()}")
            (if ("https" == dData.scheme) {
                // May hit the catalog server, so this branch is asynchronous, while other schemes
                // are wrapped with Single.just.
                convertHttpsLink(dData)
            } else {
                Single.just(dData)
            })
                .map { NDWrapper<DeepLinkItem?>(parseDeepLink(it)) }
                .flatMap {
                    // Only HotSpot items need extra work; every other item, including null, is
                    // passed on unchanged.
                    when (val value = it.value) {
                        is HotSpot -> {
                            // Completes before the same wrapper is re-emitted, so the token is
                            // applied before the caller navigates. If the use case signals an
                            // error, the whole Single fails instead of emitting.
                            applyRadianAccessUseCase.invoke(value.radiantAccessToken)
                                .toSingleDefault(it)
                        }

                        else -> Single.just(it)
                    }
                }
                .observeOn(Schedulers.io())
        }
            ?: Single.just(NDWrapper<DeepLinkItem?>())
    }

    // Command name taken from the path, without the google index prefix and slashes
    fun resolvePath(uri: Uri) = uri.path
        ?.let { if (!it.isEmpty()) it.replace(COMMAND_GOOGLE_INDEX_PREFIX, "") else it }
        ?.replace("/", "")


    /**
     * Side effects happen here too: besides the chosen item, applySettingsChanges always runs on
     * the unwrapped Uri, even when no table recognises the command.
     */
    private fun parseDeepLink(deepLink: Uri): DeepLinkItem? =
        resolveUri(deepLink)
            .run {
                // Read once per parse; because the shared command in parseExtraDeepLinks sets
                // isSdkMode, a later link parses differently from one that came before it.
                val sdkMode = appConfiguration.appMode.isSdkMode
                val smartEditionMode = appConfiguration.appMode.isSmartEdition
                // The order sets precedence: base commands win, extra commands are tried only
                // outside SDK mode, and OEM commands only in smart edition mode when the earlier
                // steps gave null.
                val item = parseBaseDeepLinks(this)
                    ?: (if (!sdkMode) parseExtraDeepLinks(this) else null)
                    ?: (if (smartEditionMode) parseOemDeepLinks(this) else null)
                // Runs after the item is chosen, so locale and SDK settings from the query take
                // effect whether or not a command matched.
                applySettingsChanges(this)
                item
            }

    /**
     * A null path is turned into an empty command, so the string comparisons below never see null.
     */
    private fun parseBaseDeepLinks(data: Uri): DeepLinkItem? {
        return (resolvePath(data) ?: "").let { command ->
            return@let when {
                // The jwt and token checks come before any command check, so a link that carries
                // either parameter always becomes a HotSpot whatever its path is; jwt wins if both
                // are present.
                data.getQueryParameter("jwt")
                    .isNullOrEmpty()
                    .not() -> HotSpot(data.getQueryParameter("jwt"))

                data.getQueryParameter("token")
                    .isNullOrEmpty()
                    .not() -> HotSpot(data.getQueryParameter("token"))

                // Commands are compared ignoring case throughout this table.
                COMMAND_DOWNLOAD.equals(command, true) -> downloadIntent(data)
                // "open" without article_id is handled as an order; "open" with one reaches the
                // Newsfeed branch further down.
                COMMAND_ORDER.equals(command, true)
                        || (COMMAND_OPEN.equals(command, true)
                        && data.getQueryParameter(ARG_ARTICLE_ID).isNullOrEmpty())
                -> orderIntent(data)

                COMMAND_PUBLICATIONS.equals(command, true) -> catalogIntent(data)
                // A prefix match, because resolvePath strips the slashes; "/books/42" resolves to
                // "books42", which still starts with "books", and booksIntent then reads the real
                // path segments.
                command.startsWith(COMMAND_BOOKS, true) -> booksIntent(data)
                COMMAND_SEARCH.equals(command, true) -> searchIntent(data)
                COMMAND_FIND_HOTSPOT.equals(command, true)
                        || COMMAND_FIND_HOTSPOT_RAW.equals(command, true) -> DeepLinkItem.FindHotspot
                // Reached only when article_id is present, since the order branch above takes
                // "open" links without it.
                COMMAND_OPEN.equals(command, true) -> Newsfeed(articleId = data.getQueryParameter(ARG_ARTICLE_ID))
                else -> null
            }
        }
    }

    /**
     * The command may be null here; equals with a null argument returns false, so every branch is
     * skipped and the result is null.
     */
    private fun parseExtraDeepLinks(data: Uri): DeepLinkItem? {
        return resolvePath(data)
            .let { command ->
                when {
                    // The hotspot map is only offered when navigation options enable it; otherwise
                    // this command yields null.
                    COMMAND_HOTSPOT_MAP.equals(command, true) && appConfiguration.navigationOptions.isHotSpotMapEnabled -> hotspotIntent(data)
                    COMMAND_CHANNEL.equals(command, true) -> channelIntent(data)
                    COMMAND_SIGN_IN.equals(command, true) -> authenticationIntent(data)
                    // Switches the shared configuration into a restricted SDK mode with sharing,
                    // voting, comments and bookmarks off. It returns no item, so navigation is
                    // left to whatever the OEM table or the caller decide.
                    COMMAND_SHARED_MODE.equals(command, true) -> {
                        appConfiguration.apply {
                            appMode.isSdkMode = true
                            sdkSettings.allowAddAccount = false
                            sdkSettings.disableSuggestInstallPressReader = true
                            features.isHideSharing = true
                            features.isVoteEnabled = false
                            features.isCommentsEnabled = false
                            features.isBookmarksEnabled = false
                        }
                        null
                    }

                    COMMAND_ISSUE_GIFT.equals(command, true) -> issueGiftIntent(data)
                    // Unlike the other commands, this one is compared case-sensitively with ==.
                    COMMAND_NEWSFEED == command -> newsfeedIntent(data)
                    COMMAND_OPEN_WEB_PAGE.equals(command, true) -> {
                        WebPage(data.getQueryParameter(ARG_COMMAND_URL))
                    }

                    COMMAND_CAMPAIGN.equals(command, true) -> {
                        CampaignLanding(data.getQueryParameter(ARG_COMMAND_CAMPAIGN_ID))
                    }

                    // Both trial commands map to StartTrial, which carries the command exactly as
                    // written so it can tell them apart.
                    COMMAND_TRIAL_WELCOME.equals(command, true) ||
                            COMMAND_TRIAL_START.equals(command, true) -> StartTrial(command)

                    // A purchase link without a non-empty product-id falls through to null rather
                    // than producing an empty purchase.
                    COMMAND_IAP_PURCHASE.equals(command, true) && data.getQueryParameter(ARG_PRODUCT_ID).isNotNullNorEmpty()
                    -> IapPurchase(data.getQueryParameter(ARG_PRODUCT_ID))

                    else -> null
                }
            }
    }

    /**
     * Only the Kyoskoymas build reads this table, and only for links whose host is "purchase".
     */
    private fun parseOemDeepLinks(data: Uri): DeepLinkItem? {
        return when {
            appConfiguration.appBuild.isKyoskoymas && data.host == "purchase" -> orderIntentKym(data)

            else -> null
        }
    }

    /**
     * Each setting is applied only when its parameter is present. The wake lock can be switched on
     * here but is never switched off by a link.
     */
    private fun applySettingsChanges(data: Uri) {
        data.getQueryParameter("language")
            ?.apply {
                appConfiguration.forceLocale(this)
            }
        // An empty exit_button value leaves the previous button text in place.
        val exitButton = data.getQueryParameter("exit_button")
        if (!TextUtils.isEmpty(exitButton)) {
            appConfiguration.sdkSettings.exitButtonText = exitButton
        }
        if ("on" == data.getQueryParameter("wakelock")) {
            appConfiguration.sdkSettings.forceWakeLock = true
        }
    }

    /**
     * Path segments include the command segment, so "/books" alone gives a list and "/books/42"
     * gives details for "42". Any query parameter, or more segments, falls through to the filtered
     * list below.
     */
    private fun booksIntent(data: Uri): DeepLinkItem {
        if (data.pathSegments.size == 1 && data.queryParameterNames.isEmpty()) {
            return BooksList
        } else if (data.pathSegments.size == 2 && data.queryParameterNames.isEmpty()) {
            return BookDetails(data.pathSegments[1])
        }
        // Non-numeric ids become null, so a malformed author, category, series or publisher is
        // dropped from the filter instead of causing a failure.
        val author = data.getQueryParameter(ARG_COMMAND_AUTHOR)?.toIntOrNull()
        // Unknown or missing section values default to ALL.
        val type: BooksFilter.Type =
            when (data.getQueryParameter(ARG_COMMAND_SECTION)) {
                "recently-added" -> BooksFilter.Type.JUST_ADDED
                "recently-released" -> BooksFilter.Type.NEWS_RELEASES
                "featured" -> BooksFilter.Type.FEATURED
                else -> BooksFilter.Type.ALL
            }
        // The list title is the localized name of the chosen section type.
        val title = resourcesManager.getString(with(BooksFilter.Type) { type.toStringId() })
        // The "A01" value is set only together with an author id; without an author both stay
        // null.
        return BooksFilter(
            type,
            data.getQueryParameter(ARG_COMMAND_CATEGORY)?.toIntOrNull(),
            "A01".takeIf { author != null },
            author,
            data.getQueryParameter(ARG_COMMAND_SERIES)?.toIntOrNull(),
            data.getQueryParameter(ARG_COMMAND_PUBLISHER)?.toIntOrNull()
        ).run {
            PublicationsList(
                createBooksFilter(
                    title, this
                )
            )
        }
    }

    /**
     * Kyoskoymas purchase links take the cid from "cid" or else "maincid", and read the
     * force-download flag from the "order" parameter instead of "forceDownload".
     */
    private fun orderIntentKym(data: Uri): DeepLinkItem {
        return (data.getQueryParameter("cid") ?: data.getQueryParameter("maincid"))
            .let { cid ->
                (data.getQueryParameter("date")
                    ?: "")
                    .let {
                        baseOrderIntent(
                            cid = cid,
                            date = it,
                            forceDownload = data.getQueryParameter("order"),
                            reloadCatalog = data.getQueryParameter(RELOAD_CATALOG)
                        )
                    }
            }
    }

    /**
     * A document-id takes priority over cid and date. A library entry keyed "doc_id_" plus the id
     * opens in the Reader; otherwise the document is looked up through PublicationsWithDocument.
     */
    private fun orderIntent(data: Uri): DeepLinkItem {
        data.getQueryParameter("document-id")
            ?.let {
                myLibraryCatalog.findItem("doc_id_$it")
                    ?.let { item -> return Reader(item.id) }
                    ?: return PublicationsWithDocument(it)
            }
        // "spcontentid" is accepted as a fallback name for the cid.
        return (data.getQueryParameter("cid")
            ?: data.getQueryParameter("spcontentid"))
            .let { cid ->
                (data.getQueryParameter("date") ?: "")
                    .let {
                        baseOrderIntent(
                            cid = cid,
                            date = it,
                            forceDownload = data.getQueryParameter("forceDownload"),
                            reloadCatalog = data.getQueryParameter(RELOAD_CATALOG)
                        )
                    }
            }
    }

    /**
     * Chooses among three outcomes. A locally found issue that is semi-ready opens in the Reader,
     * a found one that is not yet ready goes to MyLibrary, and anything not found, including a
     * missing cid or date, becomes a NewOrder.
     */
    private fun baseOrderIntent(cid: String?, date: String?, forceDownload: String?, reloadCatalog: String?): DeepLinkItem {
        // The pattern expects eight digits, year then month then day; slashes and dashes are
        // removed first so separated forms of the same date also parse.
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        val issueDate = if (!TextUtils.isEmpty(date)) {
            try {
                // A date that cannot be parsed is logged and treated as missing, which leads to a
                // NewOrder with the raw date string.
                dateFormat.parse(date?.replace("/", "")?.replace("-", ""))
            } catch (e: Throwable) {
                Timber.e(e)
                null
            }
        } else null

        // The library is searched only when both a cid and a parsed date exist; the !! is covered
        // by the isEmpty check above.
        val newsItem = if (!TextUtils.isEmpty(cid) && issueDate != null) {
            myLibraryCatalog.findItem(cid!!, issueDate)
        } else null
        // MyLibrary keeps the original nullable date, while NewOrder gets an empty string in place
        // of null.
        return if (newsItem != null && newsItem.isSemiReady()) Reader(newsItem.id)
        else if (newsItem != null && !newsItem.isSemiReady()) MyLibrary(cid, date, "1" == forceDownload, "1" == reloadCatalog)
        else NewOrder(cid, date.orEmpty(), "1" == forceDownload, "1" == reloadCatalog)
    }

    /**
     * Credentials, server and provider are passed on as given; any of them may be null if the
     * parameter is absent.
     */
    private fun authenticationIntent(data: Uri): DeepLinkItem {
        return (data.getQueryParameter("user-name") to data.getQueryParameter("password")).let {
            return@let DeepLinkItem.Authorization(
                it.first,
                it.second,
                data.getQueryParameter("server"),
                data.getQueryParameter(ARG_SIGN_IN_PROVIDER)
            )
        }
    }

    /**
     * fromWidget is false unless the parameter is present with a value that
     * getBooleanQueryParameter reads as true.
     */
    private fun newsfeedIntent(data: Uri): DeepLinkItem {
        return Newsfeed(
            articleId = data.getQueryParameter(ARG_COMMAND_ARTICLE_ID),
            fromWidget = data.getBooleanQueryParameter(ARG_COMMAND_FROM_WIDGET, false)
        )
    }

    /**
     * Gift takes the cid first, then bookmarkId, then campaignId; each may be null.
     */
    private fun issueGiftIntent(data: Uri): DeepLinkItem {
        return data.getQueryParameter(ARG_COMMAND_BOOKMARK_ID)
            .let { bId ->
                data.getQueryParameter("campaignId")
                    .let { cId ->
                        data.getQueryParameter("cid")
                            .let {
                                Gift(it, bId, cId)
                            }
                    }
            }
    }

    /**
     * The bounds are passed as raw strings with no numeric check, and any of them may be null.
     */
    private fun hotspotIntent(data: Uri): DeepLinkItem =
        data.run {
            HotSpotMap(
                getQueryParameter("search"),
                getQueryParameter("northEastLat"),
                getQueryParameter("northEastLng"),
                getQueryParameter("southWestLat"),
                getQueryParameter("southWestLng")
            )
        }

    /**
     * Opens the Bookmarks feed for the bookmarkId from the query; the channel rewrite in
     * convertHttpsLink supplies that parameter from the web path.
     */
    private fun channelIntent(data: Uri): DeepLinkItem =
        Newsfeed("Bookmarks", null, data.getQueryParameter(ARG_COMMAND_BOOKMARK_ID), false)

    /**
     * Always goes to MyLibrary without forcing a download and without checking the library; the
     * cid and date may be null.
     */
    private fun downloadIntent(data: Uri): DeepLinkItem {
        return (data.getQueryParameter("cid") to data.getQueryParameter("date")).let {
            return@let MyLibrary(it.first, it.second, false, data.getQueryParameter(RELOAD_CATALOG) == "1")
        }
    }

    /**
     * Each known filter parameter is copied, and its analytics name is recorded in the order the
     * parameters appear in the query. queryParameterNames has no duplicates and getQueryParameter
     * returns the first value, so a repeated parameter counts once.
     */
    private fun catalogIntent(data: Uri): DeepLinkItem =
        mutableListOf<String>().let { analyticsActions ->
            var region: String? = null
            var pubType: String? = null
            var language: String? = null
            var category: String? = null
            var country: String? = null
            data.queryParameterNames.forEach { paramName ->
                paramName?.apply {
                    when (paramName) {
                        "language" -> {
                            language = data.getQueryParameter(this)
                            analyticsActions.add("language_iso_code")
                        }

                        "region" -> {
                            region = data.getQueryParameter(this)
                            analyticsActions.add("region")
                        }

                        "type" -> {
                            pubType = data.getQueryParameter(this)
                            analyticsActions.add("publication_type")
                        }

                        "category" -> {
                            category = data.getQueryParameter(this)
                            analyticsActions.add("category")
                        }

                        "country" -> {
                            country = data.getQueryParameter(this)
                            analyticsActions.add("countrycode")
                        }

                        else -> Unit
                    }
                }
            }

            // Filters that are absent stay null, and an empty analytics list means no filter was
            // given.
            PublicationsCatalog(
                country,
                region,
                pubType,
                language,
                category,
                data.getQueryParameter(RELOAD_CATALOG) == "1",
                analyticsActions
            )
        }


    /**
     * A missing or empty term gives Search with an empty string, never null.
     */
    private fun searchIntent(data: Uri): DeepLinkItem =
        data.getQueryParameter(ARG_COMMAND_TERM)
            ?.takeIf { it.isNotEmpty() }
            .orEmpty()
            .run {
                Search(this)
            }


    // Rewrites a web link into the app's own command form, resolving catalog and issue paths on the server
    private fun convertHttpsLink(deepLink: Uri): Single<Uri> {
        return Single.just(deepLink)
            .flatMap { data ->
                Uri.Builder().let { newData ->
                    data.queryParameterNames.forEach { paramName ->
                        newData.appendQueryParameter(paramName, data.getQueryParameter(paramName))
                    }
                    // The parameters are appended before any path is set, so the later
                    // appendQueryParameter calls add to them instead of replacing them.
                    val path = data.path
                    if ("/hotspot/map".equals(path, true)) {
                        newData.path(COMMAND_HOTSPOT_MAP)
                            .run { Single.just(build()) }
                    } else if (path != null) {
                        // Channel paths are matched case-sensitively, unlike the catalog, issue
                        // and article patterns.
                        val matcher = Pattern.compile(REGEX_CHANNEL)
                            .matcher(path)
                        if (matcher.matches()) {
                            newData.path(COMMAND_CHANNEL)
                                .appendQueryParameter(ARG_COMMAND_PROFILE_ID, matcher.group(1))
                                .appendQueryParameter(ARG_COMMAND_BOOKMARK_ID, matcher.group(2))
                                .run { Single.just(build()) }
                        } else {
                            // "/catalog" alone maps straight to publications; any deeper path
                            // needs a server lookup to turn its segments into filters.
                            val catalogMatcher = Pattern.compile(REGEX_CATALOG, Pattern.CASE_INSENSITIVE).matcher(path)
                            if (catalogMatcher.matches()) {
                                newData.path(COMMAND_PUBLICATIONS)
                                catalogMatcher.group(1)
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.run { resolveCatalogCategories(this, newData) }
                                    ?: Single.just(newData.build())
                            } else {
                                // Issue paths are resolved on the server, which needs country and
                                // publication name; the path is set only inside resolveIssue.
                                val issueMatcher = Pattern.compile(REGEX_ISSUE, Pattern.CASE_INSENSITIVE).matcher(path)
                                if (issueMatcher.matches()) {
                                    resolveIssue(issueMatcher, newData)
                                } else {
                                    // Reached only when the issue pattern failed, for example on a
                                    // four-segment path; the publication part of the path is not
                                    // carried over, only the article id.
                                    val articleMatcher = Pattern.compile(REGEX_ARTICLE, Pattern.CASE_INSENSITIVE).matcher(path)
                                    if (articleMatcher.matches()) {
                                        newData.path(COMMAND_NEWSFEED)
                                            .appendQueryParameter(ARG_COMMAND_ARTICLE_ID, articleMatcher.group(4))
                                            .run { Single.just(build()) }
                                    } else Single.just(newData.build())
                                }
                            }
                        }
                    } else Single.just(newData.build())
                }
            }
    }

    /**
     * Looks up the publication by the country and name taken from the first two groups. On a found
     * publication the Uri becomes "open" with its cid, and the third group is added as a date only
     * when it is all digits. A JSON null reply or any error leaves the Uri with only the copied
     * parameters and no command path.
     */
    private fun resolveIssue(matcher: Matcher, newData: Uri.Builder): Single<Uri> {
        return ServiceLocator.getInstance().serviceManager.primaryService.let {
            val country = matcher.group(1)
            val publicationName = matcher.group(2)
            CatalogService.resolveByCountryAndPublicationName(it, country, publicationName)
        }
            .let {
                it.map { jsonElement ->
                    if (!jsonElement.isJsonNull) {
                        newData.apply {
                            path(COMMAND_OPEN)
                            // A reply object without a "CID" field throws here; because it happens
                            // inside map, onErrorReturn below catches it and the Single still
                            // succeeds.
                            val asString = jsonElement.asJsonObject["CID"].asString
                            appendQueryParameter("cid", asString)
                            // A textview segment or any non-numeric third segment is ignored
                            // instead of being sent on as a date.
                            if (!TextUtils.isEmpty(matcher.group(3)) && TextUtils.isDigitsOnly(matcher.group(3))) {
                                appendQueryParameter("date", matcher.group(3))
                            }
                        }
                    }
                    return@map newData.build()
                }.onErrorReturn { throwable ->
                    Timber.e(throwable)
                    return@onErrorReturn newData.build()
                }
            }
    }

    /**
     * The builder already has the publications path. The server's navigation reply is walked in
     * order: each category node appends a filter parameter, and the first Publication node
     * switches the path to order with its cid and stops. Filters appended before that node stay on
     * the order Uri. A reply that is not an array, or any error, returns the publications Uri as
     * built so far.
     */
    private fun resolveCatalogCategories(urlPath: String, newData: Uri.Builder): Single<Uri> {
        return ServiceLocator.getInstance().serviceManager.primaryService.let {
            CatalogService.navigationPath(it, urlPath)
        }
            .let {
                it.map { jsonElement ->
                    if (jsonElement.isJsonArray()) {
                        jsonElement.asJsonArray.forEach { e ->
                            val jsonNode = e.asJsonObject
                            // Reads itemType from every node; a node without it throws inside map
                            // and is turned into the fallback Uri by onErrorReturn.
                            if ("Publication" == jsonNode["itemType"].asString) {
                                newData.apply {
                                    path(COMMAND_ORDER)
                                    appendQueryParameter(
                                        "cid",
                                        jsonNode["item"].asJsonObject["cid"].asString
                                    )
                                }
                                // Returns from map at once, so nodes after the first publication
                                // are never read.
                                return@map newData.build()
                            } else {
                                val elementName = jsonNode["root"].asJsonObject["name"].asString
                                if (elementName != null) {
                                    // Unknown root names are skipped without adding a filter.
                                    when (elementName) {
                                        "PublicationTypes" -> {
                                            // Any publication type other than exactly "Newspapers"
                                            // is sent as Magazines.
                                            if ("Newspapers" == jsonNode["item"].asJsonObject["name"].asString) {
                                                newData.appendQueryParameter("type", "Newspapers")
                                            } else {
                                                newData.appendQueryParameter("type", "Magazines")
                                            }
                                        }

                                        "BaseContentCatalog" -> {
                                            newData.appendQueryParameter(
                                                "category",
                                                jsonNode["item"].asJsonObject["name"].asString
                                            )
                                        }

                                        "Countries" -> {
                                            // A country node with a null iso is treated as a
                                            // region and sent by name; otherwise its iso code is
                                            // used as the country.
                                            jsonNode["item"].asJsonObject["iso"]
                                                .let { isoElement ->
                                                    if (isoElement.isJsonNull) {
                                                        newData.appendQueryParameter(
                                                            "region",
                                                            jsonNode["item"].asJsonObject["name"].asString
                                                        )
                                                    } else {
                                                        newData.appendQueryParameter(
                                                            "country",
                                                            isoElement.asString
                                                        )
                                                    }
                                                }
                                        }

                                        "Languages" -> {
                                            newData.appendQueryParameter(
                                                "language",
                                                jsonNode["item"].asJsonObject["iso"].asString
                                            )
                                        }

                                        else -> Unit
                                    }
                                }
                            }
                        }
                    }
                    // Reached when no Publication node was found, so the Uri stays a publications
                    // command with whatever filters were added.
                    return@map newData.build()
                }.onErrorReturn { throwable ->
                    Timber.e(throwable)
                    return@onErrorReturn newData.build()
                }
            }
    }

    // A link wrapped in the pr_link parameter replaces the outer one
    private fun resolveUri(uri: Uri): Uri {
        return uri.let { u ->
            if (!TextUtils.isEmpty(u.getQueryParameter("pr_link"))) {
                u.getQueryParameter("pr_link")
                    .run {
                        // getQueryParameter returns a nullable type, so the null check is still
                        // needed after the isEmpty test above.
                        if (this != null && this.contains("://")) {
                            Uri.parse(this)
                        } else {
                            Uri.parse("${u.scheme}://${u.host}/$this")
                        }
                    }
            } else u

        }
    }
}
