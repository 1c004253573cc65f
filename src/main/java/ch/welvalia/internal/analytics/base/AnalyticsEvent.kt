/*
 * Defines the analytics event types handed to trackers. Subclasses of the sealed AnalyticsEvent
 * carry a name plus category, contentType and articleId strings that default to empty. ScreenEvent
 * subclasses derive these from screen-specific arguments and turn nulls into empty strings.
 * ContentView, CustomEvent and CommerceEvent are nested here but do not extend AnalyticsEvent;
 * they keep their own fields, filled from list or detail items.
 */
package ch.welvalia.internal.analytics.base

import app.model.ArticleDetail
import ch.welvalia.ConfigKey
import app.crypto.RemoteConfigReader
import app.listing.ListItem
import model.ArticleType

sealed class AnalyticsEvent(
    open val name: String,
    open val category: String = "",
    open val contentType: String = "",
    open val articleId: String = ""
) {
    /**
     * Not an AnalyticsEvent subtype; its nullable fields come straight from the item, and name
     * stays content_view unless one is passed.
     */
    data class ContentView(
        val name: String = "content_view",
        val contentType: String?,
        val category: String?,
        val articleId: String?,
        val paywallStatus: Boolean = false,
    ) {
        /**
         * Copies typeName, sectionTitle, id and paid from a list entry; the ArticleDetail
         * constructor below maps the same four fields.
         */
        constructor(item: ListItem) : this(
            contentType = item.typeName,
            category = item.sectionTitle,
            articleId = item.id,
            paywallStatus = item.paid,
        )

        constructor(item: ArticleDetail) : this(
            contentType = item.typeName,
            category = item.sectionTitle,
            articleId = item.id,
            paywallStatus = item.paid,
        )
    }

    open class CustomEvent(
        val name: String = "event",
        val parameters: HashMap<String, Any?> = hashMapOf()
    )

    /**
     * Arguments map onto the base by position: value becomes category, url becomes contentType and
     * contentId becomes articleId. The event name is the given name or, when that is null, the
     * screen type's analyticsName.
     */
    sealed class ScreenEvent(
        private val screenType: ScreenType,
        open val contentKind: ContentKind? = null,
        open val channel: String? = null,
        value: String = "",
        url: String = "",
        contentId: String = "",
        name: String? = null
    ) : AnalyticsEvent(name ?: screenType.analyticsName, value, url, contentId) {
        /**
         * Each analyticsName equals the constant's own name; ScreenEvent uses it only as the
         * fallback event name.
         */
        enum class ScreenType(val analyticsName: String) {
            SPLASH("SPLASH"),
            SEARCH("SEARCH"),
            BOOKMARKS("BOOKMARKS"),
            LIST("LIST"),
            DETAIL("DETAIL"),
            DETAIL_PODCAST("DETAIL_PODCAST"),
            DETAIL_VIDEO("DETAIL_VIDEO"),
            GALLERY("GALLERY"),
            DOSSIER("DOSSIER"),
            AUTHOR("AUTHOR"),
            BOTTOM_MENU_CLICK("BOTTOM_MENU_CLICK"),
            BOTTOM_MENU_SOCIAL_CLICK("BOTTOM_MENU_SOCIAL_CLICK"),
            RIGHT_MENU_CLICK("RIGHT_MENU_CLICK"),
            WEB_PAGE("WEB_PAGE"),
        }

        enum class ContentKind { SECTION, ARTICLE, GALLERY, DOSSIER, SEARCH }

        /**
         * Reported as LIST, with contentType2 as the category and an empty articleId.
         */
        class ListScreen(
            override val channel: String?,
            contentType2: String? = null,
            pageTitle: String? = null
        ) : ScreenEvent(
            screenType = ScreenType.LIST,
            contentKind = ContentKind.SECTION,
            channel = channel,
            value = contentType2 ?: "",
        ) {
            /**
             * Read from remote config on each construction and cast to String; it is declared
             * before contentType because that initializer uses it.
             */
            private val prefix: String = RemoteConfigReader.getValue(ConfigKey.PARSE_TRACKER_BASE_URL) as String

            // Remote base URL followed by the page title
            override val contentType: String = pageTitle?.let { prefix + it } ?: ""
        }

        /**
         * The positional arguments after value land in url and contentId, so pageTitle becomes
         * contentType and channel2 becomes articleId; the name SUB_LIST replaces DOSSIER.
         */
        class DossierScreen(
            override val channel: String?,
            contentType2: String? = null,
            channel2: String? = null,
            pageTitle: String? = null
        ) : ScreenEvent(
            screenType = ScreenType.DOSSIER,
            contentKind = ContentKind.DOSSIER,
            channel = channel,
            value = contentType2 ?: "",
            pageTitle ?: "",
            channel2 ?: "",
            name = "SUB_LIST"
        )

        /**
         * articleTitle fills both category and contentType, and pageTitle becomes articleId;
         * articleType is held privately and is not passed to the base.
         */
        class DetailScreen(
            override val channel: String?,
            articleTitle: String? = null,
            pageTitle: String? = null,
            private val articleType: ArticleType? = null,
        ) : ScreenEvent(
            screenType = ScreenType.DETAIL,
            contentKind = ContentKind.ARTICLE,
            channel = channel,
            value = articleTitle ?: "",
            articleTitle ?: "",
            pageTitle ?: "",
        )

        /**
         * Same DETAIL screen type and ARTICLE kind as DetailScreen, but named DETAIL_FROM_PUSH and
         * leaving articleId empty.
         */
        class DetailFromPushScreen(
            override val channel: String?,
            articleTitle: String? = null,
        ) : ScreenEvent(
            screenType = ScreenType.DETAIL,
            contentKind = ContentKind.ARTICLE,
            channel = channel,
            value = articleTitle ?: "",
            articleTitle ?: "",
            name = "DETAIL_FROM_PUSH",
        )

        /**
         * contentType2 fills both category and contentType, and pageTitle becomes articleId; for
         * example GalleryScreen("Sport", "Photos", "Match") gives name GALLERY, category Photos,
         * contentType Photos and articleId Match.
         */
        class GalleryScreen(
            override val channel: String?,
            contentType2: String? = null,
            pageTitle: String? = null
        ) : ScreenEvent(
            screenType = ScreenType.GALLERY,
            contentKind = ContentKind.GALLERY,
            channel = channel,
            value = contentType2 ?: "",
            contentType2 ?: "",
            pageTitle ?: "",
        )

        /**
         * name is null, so the event name falls back to SEARCH; category is search and the channel
         * is fixed to Search.
         */
        data object Search : ScreenEvent(
            screenType = ScreenType.SEARCH,
            contentKind = ContentKind.SEARCH,
            channel = "Search",
            value = "search",
            contentId = "",
            url = "",
            name = null
        )

        /**
         * No content kind or channel; the name is BOOKMARKS and the category is bookmarks.
         */
        data object Bookmarks : ScreenEvent(
            screenType = ScreenType.BOOKMARKS,
            value = "bookmarks"
        )

        /**
         * Named after its screen type, with the clicked item's text as category; BottomMenuClick
         * below works the same way.
         */
        class RightMenuClick(contentType2: String? = null) : ScreenEvent(
            screenType = ScreenType.RIGHT_MENU_CLICK,
            value = contentType2 ?: "",
        )

        class BottomMenuClick(contentType2: String? = null) : ScreenEvent(
            screenType = ScreenType.BOTTOM_MENU_CLICK,
            value = contentType2 ?: "",
        )
    }

    /**
     * Not an AnalyticsEvent subtype; each commerce event must carry its ListItem, and the
     * subclasses below fix the name and set one or two of the optional fields.
     */
    open class CommerceEvent(
        val name: String,
        val itemDetail: String? = null,
        val extraData: ArrayList<*>? = null,
        val reference: String? = null,
        val extraDataItems: ArrayList<*>? = null,
        val extraSku: String? = null,
        val sku: String? = null,
        val articleId: String? = null,
        val item: ListItem
    ) {
        /**
         * articleId comes from the item's id.
         */
        class ContentRefreshed(
            item: ListItem
        ) : CommerceEvent(
            name = "contentRefreshed",
            articleId = item.id,
            item = item
        )

        class ShowTemplate(
            offerIds: ArrayList<*>,
            item: ListItem
        ) : CommerceEvent(
            name = "showTemplate",
            extraDataItems = offerIds,
            item = item
        )


        /**
         * The checkout events differ in name and carry the checkout reference; CheckoutComplete
         * also records the sku.
         */
        class CheckoutClose(
            reference2: String?,
            item: ListItem
        ) : CommerceEvent(
            name = "checkoutClose",
            reference = reference2,
            item = item
        )

        class CheckoutFailed(
            reference2: String?,
            item: ListItem
        ) : CommerceEvent(
            name = "checkoutFailed",
            reference = reference2,
            item = item
        )

        class StartCheckout(
            reference2: String?,
            item: ListItem
        ) : CommerceEvent(
            name = "startCheckout",
            reference = reference2,
            item = item
        )

        class CheckoutComplete(
            reference2: String?,
            sku2: String?,
            item: ListItem
        ) : CommerceEvent(
            name = "checkoutComplete",
            reference = reference2,
            sku = sku2,
            item = item
        )
    }


    class SearchOpened : AnalyticsEvent("searchOpened")
    /**
     * searchQuery stays on this class and is not passed to the base.
     */
    class SearchPerformed(val searchQuery: String? = null) : AnalyticsEvent("searchPerformed")
    /**
     * A null id is stored as an empty articleId, as in the other id-taking events below.
     */
    class BookmarkAdded(id: String? = null) : AnalyticsEvent("bookmarkAdded", articleId = id ?: "")
    class BookmarkRemoved(id: String? = null) :
        AnalyticsEvent("bookmarkRemoved", articleId = id ?: "")

    class SearchResultItemOpened(id: String? = null) :
        AnalyticsEvent("searchResultItemOpened", articleId = id ?: "")

    class BookmarkSelected(id: String? = null) :
        AnalyticsEvent("bookmarkSelected", articleId = id ?: "")

    class BookmarksDisplayed : AnalyticsEvent("bookmarksDisplayed")

    class SignUpPopupAfterPurchaseShown : AnalyticsEvent("signUpPopupAfterPurchaseShown")
    class SignUpPopupAfterPurchaseSelected : AnalyticsEvent("signUpPopupAfterPurchaseSelected")
    class SignUpPopupAfterPurchaseAccountCreated :
        AnalyticsEvent("signUpPopupAfterPurchaseAccountCreated")

    /**
     * The free-text argument, empty when null, goes into category; Link and GalleryImage do the
     * same, and GalleryImage also sets articleId.
     */
    class BottomBarItemClick(something: String? = null) :
        AnalyticsEvent("BOTTOM_BAR_ITEM_CLICK", category = something ?: "")

    class Link(something: String? = null) : AnalyticsEvent("LINK", category = something ?: "")
    class GalleryImage(something: String? = null, id: String? = null) :
        AnalyticsEvent("GALLERY_IMAGE", category = something ?: "", articleId = id ?: "")
}
