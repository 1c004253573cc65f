/*
 * Chooses a BadgeType layout for the list element at a position. getItemLayout dispatches on the
 * element's runtime type: list items go through an ordered rule chain, content groups use the
 * layoutMap name lookup, and headers look one element ahead. darkMode, mediaCategory and
 * bookmarkCategory are fixed from the category at construction. The other flags start false and
 * change only through the setters, so set them before calling getItemLayout.
 */
package app.listitem

import app.ads.AdItem
import app.list.ad.BadgeType
import app.list.ad.BadgeType.*
import app.listing.ContentGroup
import app.listing.EmptyListItem
import app.listing.HeaderItem
import app.listing.ListElement
import app.listing.ListItem
import app.listing.MediaType2
import app.listing.isDarkMedia
import model.Category2
import model.hasBgColor
import model.isBalloon
import model.isBookmarks
import model.isDossier
import model.isVideo
import model.isVideos

class TeaserTypeResolver(category: Category2) {

    /**
     * These flags are read on every getItemLayout call, so a setter change affects later lookups
     * but recomputes nothing already resolved.
     */
    private var enContinu = false
    private var darkHeader = false
    private var mediaLayout = false
    private var subcategory = false
    private var darkMode = category.hasBgColor()
    private var mediaCategory = category.isVideos()
    private var bookmarkCategory = category.isBookmarks()

    /**
     * Filled once in init and only read afterwards, always by exact key.
     */
    private val layoutMap: MutableMap<String, BadgeType> = mutableMapOf()

    init {
        layoutMap.apply {
            put("teaser_title", SMALL_NO_IMAGE)
            put("teaser_title_2", SMALL_NO_IMAGE_2)
            put("teaser_image_small", SMALL)
            put("teaser_image_small_2", SMALL_TWO_COLUMNS)
            put("teaser_image_small_region", SMALL_REGION)
            put("teaser_image_small_region_2", SMALL_REGION_2)
            put("teaser_image_big_region", BIG_REGION)
            put("teaser_image_big_region_2", BIG_REGION_2)
            put("teaser_title_featured", SMALL_KICKER)
            put("teaser_title_featured_2", SMALL_KICKER_2)
            put("small_dark", SMALL_DARK)
            put("teaser_title_sideline", SMALL_NO_IMAGE_LEFT_LINE)
            put("teaser_title_sideline_2", SMALL_NO_IMAGE_LEFT_LINE_2)
            put("small_dark_tablet", SMALL_DARK_TABLET)
            put("small_dark_tablet_2_columns", SMALL_DARK_TABLET_2_COLUMNS)
            put("teaser_image_big", MEDIUM)
            put("teaser_image_big_2", MEDIUM_TWO_COLUMNS)
            put("teaser_card", MEDIUM_CARD)
            put("teaser_card_2", MEDIUM_CARD_TWO_COLUMNS)
            put("medium_dark", MEDIUM_DARK)
            put("teaser_full", BIG)
            put("teaser_full_author", XXL)
            put("video_embeded_list", VIDEO_EMBEDED_LIST)
            put("video_embeded_magazine", VIDEO_EMBEDED_MAGAZINE)
            put("en_continu", EN_CONTINU)
            put("media_small", MEDIA_SMALL)
            put("media_big", MEDIA_BIG)
            put("teaser_chappatte", CHAPPATE)
        }

    }

    /**
     * A podcast media type wins over the group's layout name; any other group gets the same name
     * folding and SMALL fallback as list items.
     */
    private fun resolvePodcastLayout(contentGroup: ContentGroup): BadgeType {
        return if (contentGroup.mediaType == MediaType2.PODCAST) PODCAST_CUSTOM
        else resolveSmallLayout(contentGroup.layout)
    }

    /**
     * listElement is the element after the header, or null at the end of the list. A following
     * group whose layout is teaser_card_2 gives HEADER_CARD even in dark mode.
     */
    private fun resolveHeaderLayout(header: HeaderItem, listElement: ListElement?): BadgeType {
        // Header in dark-header mode
        if (darkHeader && (listElement as? ListItem)?.type.isVideo() && header.isDarkMedia()) {
            return HEADER_MEDIA_DARK
        }
        // There is no _3 to _6 folding here, so teaser_card_3 does not give HEADER_CARD; a missing
        // or non-group element looks up null and gets no match.
        val layout = layoutMap[(listElement as? ContentGroup)?.layout]
        return if (layout == MEDIUM_CARD_TWO_COLUMNS) {
            HEADER_CARD
        } else if (darkMode) {
            HEADER_MEDIA_DARK
        } else {
            HEADER_NORMAL
        }
    }

    /**
     * Null or unrecognised names fall back to SMALL. Each of _3 to _6 is rewritten to _2 anywhere
     * in the name, so teaser_image_small_4 becomes teaser_image_small_2 and resolves to
     * SMALL_TWO_COLUMNS.
     */
    private fun resolveSmallLayout(layout: String?): BadgeType {
        if (layout == null) return SMALL
        return layoutMap[layout
            .replace("_3", "_2")
            .replace("_4", "_2")
            .replace("_5", "_2")
            .replace("_6", "_2")
        ] ?: SMALL
    }

    private fun resolveListLayout(
        listItem: ListItem,
        position: Int,
        listElements: List<ListElement>?
    ): BadgeType {
        // This is -1 when the list is null or too short, which makes every featuredItems == 0 rule
        // below fail.
        val featuredItems = countFeaturedBefore(position, listElements)
        val type = listItem.type
        val layout = listItem.layout

        // Rules are checked top to bottom and the first match wins, so a balloon type overrides
        // every flag. Example in dark subcategory mode: the first list item, with no ListItem
        // before it, gets MEDIUM_DARK, or DOSSIER_BIG for a dossier, and later items get
        // SMALL_DARK.
        return when {
            type.isBalloon() -> CHAPPATE
            enContinu -> EN_CONTINU
            bookmarkCategory -> BOOKMARK
            darkMode && mediaCategory -> MEDIA_SMALL
            type.isDossier() && subcategory && featuredItems == 0 -> DOSSIER_BIG
            darkMode && subcategory && featuredItems == 0 -> MEDIUM_DARK
            darkMode && subcategory -> SMALL_DARK
            darkMode && mediaLayout && featuredItems == 0 -> MEDIA_BIG
            darkMode && mediaLayout && !subcategory -> SMALL_DARK_TABLET_2_COLUMNS
            darkMode && !mediaLayout -> SMALL_DARK_TABLET
            darkMode -> MEDIA_SMALL
            subcategory -> SUBCATEGORY_SMALL
            else -> resolveSmallLayout(layout)
        }
    }

    /**
     * subList excludes the end index, so only ListItems strictly before position count. For
     * [HeaderItem, ListItem, AdItem, ListItem] at position 3, this gives 1.
     */
    private fun countFeaturedBefore(position: Int, listElements: List<ListElement>?): Int {
        return if (listElements != null && listElements.size > position) {
            listElements.subList(0, position).filter { it is ListItem }.count()
        } else {
            -1
        }
    }

    /**
     * An out-of-range position yields UNKNOWN through getOrNull. A header at the last index gets
     * null as its following element.
     */
    fun getItemLayout(position: Int, listElements: List<ListElement>): BadgeType {
        val listElement = listElements.getOrNull(position)
        return when (listElement) {
            is ListItem -> resolveListLayout(listElement, position, listElements)
            is ContentGroup -> resolvePodcastLayout(listElement)
            is HeaderItem -> resolveHeaderLayout(
                listElement,
                listElements.getOrNull(position + 1)
            )
            is AdItem -> AD_ITEM
            is EmptyListItem -> NEW_CONTENT_CHECKBOX
            else -> UNKNOWN
        }
    }

    fun isNotFirstItem(position: Int): Boolean {
        return !isFirstSubcategoryItem(position)
    }

    /**
     * True only for position 0 while subcategory mode is on.
     */
    fun isFirstSubcategoryItem(position: Int): Boolean {
        return subcategory && position == 0
    }

    fun isMediaLayout() = mediaLayout

    fun setEnContinu(enContinu: Boolean) {
        this.enContinu = enContinu
    }

    fun setDarkHeader(darkHeader: Boolean) {
        this.darkHeader = darkHeader
    }

    fun setSubcategory(subcategory: Boolean) {
        this.subcategory = subcategory
    }

    fun setMediaLayout(mediaLayout: Boolean) {
        this.mediaLayout = mediaLayout
    }
}
