package app.list.ad

/**
 * The row layout of a list element (TeaserTypeResolver picks it, ItemViewProvider makes its holder). A
 * RecyclerView view type is its ordinal; a position outside the list is UNKNOWN.
 */
enum class BadgeType {
    SMALL,
    SMALL_TWO_COLUMNS,
    SMALL_REGION,
    SMALL_REGION_2,
    BIG_REGION,
    BIG_REGION_2,
    SMALL_KICKER,
    SMALL_KICKER_2,
    SMALL_DARK,
    SMALL_NO_IMAGE,
    SMALL_NO_IMAGE_2,
    SMALL_NO_IMAGE_LEFT_LINE,
    SMALL_NO_IMAGE_LEFT_LINE_2,
    SMALL_DARK_TABLET,
    SMALL_DARK_TABLET_2_COLUMNS,
    MEDIUM,
    MEDIUM_TWO_COLUMNS,
    MEDIUM_CARD,
    MEDIUM_CARD_TWO_COLUMNS,
    MEDIUM_DARK,
    BIG,
    XXL,
    VIDEO_EMBEDED_LIST,
    VIDEO_EMBEDED_MAGAZINE,
    NEW_CONTENT_CHECKBOX,
    EN_CONTINU,
    BOOKMARK,
    HEADER_NORMAL,
    HEADER_CARD,
    HEADER_MEDIA,
    HEADER_MEDIA_DARK,
    MEDIA_SMALL,
    MEDIA_BIG,
    CHAPPATE,
    AD_ITEM,
    DOSSIER_BIG,
    SUBCATEGORY_SMALL,
    PODCAST_CUSTOM,
    UNKNOWN;

    /** The rows of the list_item_lifestyle_normal layout (ItemViewProvider's mediumHolder). */
    fun isLifestyleNormal() = this == MEDIUM || this == MEDIUM_DARK

    fun isEnContinu() = this == EN_CONTINU

    fun isBookmark() = this == BOOKMARK

    /** A row that takes the grid's whole width; the two-column layouts take half of it. */
    fun isOneColumnRow() = this !in twoColumns

    companion object {
        private val twoColumns = setOf(
            SMALL_TWO_COLUMNS, SMALL_REGION_2, BIG_REGION_2, SMALL_KICKER_2, SMALL_NO_IMAGE_2,
            SMALL_NO_IMAGE_LEFT_LINE_2, SMALL_DARK_TABLET_2_COLUMNS, MEDIUM_TWO_COLUMNS, MEDIUM_CARD_TWO_COLUMNS
        )

        fun fromViewType(viewType: Int): BadgeType = values().getOrElse(viewType) { UNKNOWN }
    }
}
