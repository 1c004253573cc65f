/*
 * Builds NewspaperFilter values that describe which publications a catalog list shows, how they
 * are sorted and which analytics path names them, plus list helpers that apply the chosen sort.
 * Each factory function constructs a filter, lets its init block set a mode-based path, then
 * adjusts fields in apply. Several factories read localized titles and the saved sort from
 * ServiceLocator, which must be initialized first. A filter is Parcelable by serializing itself to
 * one Gson JSON string. BooksFilter encodes its fields into a dotted path string that
 * createFromPath parses back.
 */
package com.evsanor.pressreader.android.core.catalog

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.di.ServiceLocator
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.StringRes
import com.google.gson.Gson

/**
 * Upper bound on how many same-country newspapers sortByRegion moves to the front.
 */
const val ACCOUNT_COUNTRY_FILTERING_AMOUNT = 6

fun createTopNewspapersFilter(sort: NewspaperFilter.SortType): NewspaperFilter {
    return NewspaperFilter(
            mode = NewspaperFilter.Mode.All,
            title = ServiceLocator.getInstance().context.getString(R.string.top_newspapers),
            sort = sort,
            type = Newspaper.NewspaperType.Newspaper
    )
}

fun createRecommendedFilter(): NewspaperFilter {
    return NewspaperFilter(
            mode = NewspaperFilter.Mode.Featured,
            title = ServiceLocator.getInstance().context.getString(R.string.recommended),
            sort = NewspaperFilter.SortType.FeaturedOrder
    )
}

fun createTopMagazinesFilter(sort: NewspaperFilter.SortType): NewspaperFilter {
    return NewspaperFilter(
            mode = NewspaperFilter.Mode.All,
            title = ServiceLocator.getInstance().context.getString(R.string.top_magazines),
            sort = sort,
            type = Newspaper.NewspaperType.Magazine
    )
}

fun createMyDownloadedFilter(sort: NewspaperFilter.SortType): NewspaperFilter {
    return NewspaperFilter(
        mode = NewspaperFilter.Mode.Downloaded,
        title = ServiceLocator.getInstance().context.getString(R.string.navigation_my_library),
        sort = sort
    )
}

fun createRecentlyReadFilter(): NewspaperFilter {
    return NewspaperFilter(
            mode = NewspaperFilter.Mode.Recently,
            title = ServiceLocator.getInstance().context.getString(R.string.recently_read),
            sort = ServiceLocator.getInstance().userSettings.newspaperSortType
    )
}

fun createMyPublicationFilter(sort: NewspaperFilter.SortType): NewspaperFilter {
    return NewspaperFilter(
        mode = NewspaperFilter.Mode.Favorites,
        title = ServiceLocator.getInstance().context.getString(R.string.my_publications),
        sort = sort
    )
}

/**
 * Same mode and title as createMyPublicationFilter, but it also restricts the filter to the given
 * services, narrows columns to the local-store set, and turns on supplement skipping and grouping.
 * Path is already "favorites" from init and is set again here.
 */
fun createFavoritesFilter(services: List<Service>): NewspaperFilter {
    return NewspaperFilter(
            mode = NewspaperFilter.Mode.Favorites,
            title = ServiceLocator.getInstance().context.getString(R.string.my_publications),
            sort = ServiceLocator.getInstance().userSettings.newspaperSortType
    ).apply {
        path = "favorites"
        skipSupplements = true
        skipSupplementsSelection = true
        setColumns(NewspaperDbAdapter.LOCALSTORE_COLUMNS)
        groupData = true
        this.services = services
    }
}

/**
 * The title falls back to an empty string when the service has no display name. A service named
 * "x" gives the path "linked_service.x".
 */
fun createLinkedServiceFilter(service: Service, sort: NewspaperFilter.SortType): NewspaperFilter {
    return NewspaperFilter(
            mode = NewspaperFilter.Mode.All,
            title = service.displayName ?: "",
            sort = sort
    ).apply {
        path = "linked_service.${service.name}"
    }
}

/**
 * Differs from createCategoryFilter only in mode, so both give the same path "category.<slug>" for
 * a category.
 */
fun createTodayEditionsFilter(category: Category, sort: NewspaperFilter.SortType): NewspaperFilter {
    return NewspaperFilter(
            mode = NewspaperFilter.Mode.TodayEditions,
            title = category.displayName,
            sort = sort
    ).apply {
        this.category = category
        path = "category.${category.slug}"
    }
}

fun createCategoryFilter(category: Category, sort: NewspaperFilter.SortType): NewspaperFilter {
    return NewspaperFilter(
            mode = NewspaperFilter.Mode.All,
            title = category.displayName,
            sort = sort
    ).apply {
        this.category = category
        path = "category.${category.slug}"
    }
}

/**
 * createEmptyFilter builds the filter with mode All, so path is "all" and stays "all" after mode
 * changes here, because init only runs at construction.
 */
fun createFeaturedByFilter(hotSpotName: String, cidList: List<String>): NewspaperFilter {
    return createEmptyFilter().apply {
        mode = NewspaperFilter.Mode.FeaturedByHotSpot
        sort = NewspaperFilter.SortType.FeaturedByHotSpotOrder
        title = hotSpotName
        featuredByHotSpotCidList = cidList
    }
}

/**
 * With no filter, path becomes "books.null". With a filter, "books." is followed by
 * BooksFilter.path.
 */
fun createBooksFilter(name: String? = null, filter: NewspaperFilter.BooksFilter? = null): NewspaperFilter {
    return createEmptyFilter().apply {
        type = Newspaper.NewspaperType.Book
        title = name ?: ServiceLocator.getInstance().context.getString(R.string.books)
        path = "books.${filter?.path}"
        booksFilter = filter
    }
}

/**
 * Base for createFeaturedByFilter and createBooksFilter: every field set here stays unless those
 * functions override it.
 */
fun createEmptyFilter(): NewspaperFilter {
    return NewspaperFilter(
            mode = NewspaperFilter.Mode.All,
            title = ServiceLocator.getInstance().context.getString(R.string.all),
            sort = ServiceLocator.getInstance().userSettings.newspaperSortType
    ).apply {
        path = "all"
        skipSupplements = true
        skipSupplementsSelection = true
        addSupplementCount = true
        setColumns(NewspaperDbAdapter.LOCALSTORE_COLUMNS)
        groupData = true
    }
}

/**
 * Moves up to [ACCOUNT_COUNTRY_FILTERING_AMOUNT] newspapers of the given country to the front of the list.
 */
fun List<Newspaper>.sortByRegion(countryCode: String?): List<Newspaper> {
    // Works on a copy, so the receiver list is left unchanged.
    val resultList = this.toMutableList()

    val regionList = arrayListOf<Newspaper>()
    for (item in resultList) {
        // Stops once the limit is reached, and later matches keep their places. Example: with
        // codes [us, ca, ca, fr] and "CA", the result is [ca, ca, us, fr].
        if (regionList.size == ACCOUNT_COUNTRY_FILTERING_AMOUNT) {
            break
        }

        // Case is ignored. A null countryCode matches only items whose code is also null.
        if (item.countryISOCode.equals(countryCode, ignoreCase = true)) {
            regionList.add(item)
        }
    }

    if (regionList.isNotEmpty()) {
        // Matches are removed and then inserted at index 0, keeping their original relative order.
        resultList.removeAll(regionList)
        resultList.addAll(0, regionList)
    }

    return resultList
}

fun List<Category>.sortCategories(sort: NewspaperFilter.SortType = NewspaperFilter.SortType.Title): List<Category> {
    return when (sort) {
        // Ties in order fall back to displayName. Every other sort type sorts by displayName
        // alone.
        NewspaperFilter.SortType.Order -> sortedWith(compareBy<Category> { it.order }.thenBy { it.displayName })
        else -> sortedWith(compareBy<Category> { it.displayName })
    }
}

fun List<Newspaper>.sortedNewspapers(
                     sort: NewspaperFilter.SortType = NewspaperFilter.SortType.Rate,
                     customCidOrder: List<String>? = emptyList(),
): List<Newspaper> {
    return when (sort) {
        NewspaperFilter.SortType.Title -> sortedWith(compareBy { it.getTitleSimplified() })
        // Highest rate first, with ties broken by title in ascending order.
        NewspaperFilter.SortType.Rate -> sortedWith(compareByDescending<Newspaper> { it.rate }.thenBy { it.title })
        NewspaperFilter.SortType.FeaturedOrder -> sortedWith(compareBy { it.featuredOrder })
        NewspaperFilter.SortType.Order -> sortedWith(compareBy { it.order })
        // Newest latest issue date first.
        NewspaperFilter.SortType.Date -> sortedWith(compareByDescending { it.latestIssueDate })
        // indexOf gives -1 for cids not in customCidOrder, so those come before listed ones. With
        // order [b, a] and items a, b, c, the result is c, b, a. A null or empty order keeps the
        // input order, since sortedWith is stable.
        NewspaperFilter.SortType.FeaturedByHotSpotOrder -> sortedWith { o1, o2 ->
            (customCidOrder?.indexOf(o1.cid) ?: -1).compareTo(customCidOrder?.indexOf(o2.cid) ?: -1)
        }
    }
}

/**
 * Used by the one-argument constructor. Only Featured ignores the user's saved sort.
 */
internal fun getDefaultSort(mode: NewspaperFilter.Mode): NewspaperFilter.SortType {
    return when (mode) {
        NewspaperFilter.Mode.Featured -> NewspaperFilter.SortType.FeaturedOrder
        else -> ServiceLocator.getInstance().userSettings.newspaperSortType
    }
}

/**
 * Favorites, Recently and Free get their own titles; every other mode uses the generic "all"
 * string.
 */
internal fun getDefaultTitle(mode: NewspaperFilter.Mode): String {
    return when (mode) {
        NewspaperFilter.Mode.Favorites -> ServiceLocator.getInstance().context.getString(R.string.my_publications)
        NewspaperFilter.Mode.Recently -> ServiceLocator.getInstance().context.getString(R.string.recently_read)
        NewspaperFilter.Mode.Free -> ServiceLocator.getInstance().context.getString(R.string.top_free)
        else -> ServiceLocator.getInstance().context.getString(R.string.all)
    }
}

/**
 * Mutable description of a catalog query. Callers change fields after construction, so data-class
 * equality and hashCode follow the current values of the constructor properties.
 */
data class NewspaperFilter(
    var mode: Mode,
    var title: String,
    var sort: SortType,
    var path: String = "",
    var maxCount: Int = 0,
    var type: Newspaper.NewspaperType? = null,
    var country: Country? = null,
    var region: Category? = null,
    var language: Language? = null,
    var category: Category? = null,
    var group: String? = null,
    var groupData: Boolean = false,
    var filterKeyword: String? = null,
    var cid: String? = null,
    var parentItem: Newspaper? = null,
    var skipSupplements: Boolean = false,
    var filterSupplements: Boolean = false,
    var skipSupplementsSelection: Boolean = false,
    var index: Int = 0,
    var expectedCount: Int = 0,
    var addSupplementCount: Boolean = false,
    var titleCategory: String? = null,
    var allowDisplayFilterPanel: Boolean = true,
    var fillCountries: Boolean = false,
    var skipCount: Int? = null,
    var cidList: List<String> = listOf(),
    var columns : List<String> = listOf(),
    var services: List<Service> = listOf(),
    var featuredByHotSpotCidList: List<String> = listOf(),
    var section: Category? = null,
    var parentForEditions: Newspaper? = null,
    var booksFilter: BooksFilter? = null
) : Parcelable, Cloneable {

    enum class Mode {
        All,
        TodayEditions,
        Favorites,
        Free,
        Recently,
        Featured,
        FeaturedByHotSpot,
        LinkedService,
        LatestIssueDates,
        Downloaded
    }

    enum class SortType {
        Title,
        Rate,
        Date,
        FeaturedOrder,
        FeaturedByHotSpotOrder,
        Order
    }

    /**
     * Only type is required. Path encodes every field, writing null values as the text "null".
     */
    data class BooksFilter(
        val type: Type,
        val categoryId: Int? = null,
        val contributorRole: String? = null,
        val contributorId: Int? = null,
        val seriesId: Int? = null,
        val publisherId: Int? = null,
    ) {
        enum class Type {
            FEATURED,
            NEWS_RELEASES,
            JUST_ADDED,
            ALL;

            companion object {
                /**
                 * Maps each type to a display string resource; ALL falls to the else branch and
                 * gets the books string. As an extension declared in the companion, it needs that
                 * companion in scope to be called.
                 */
                @StringRes
                fun Type.toStringId(): Int {
                    return when (this) {
                        FEATURED -> R.string.featured
                        NEWS_RELEASES -> R.string.new_releases
                        JUST_ADDED -> R.string.just_added
                        else -> R.string.books
                    }
                }
            }
        }

        /**
         * Example: Type.FEATURED with categoryId 5 gives
         * "type=FEATURED.contributionRole=null.contributionId=null.seriesId=null.categoryId=5.publisherId=null".
         */
        val path = "type=${this.type.name}" +
                ".contributionRole=$contributorRole" +
                ".contributionId=$contributorId" +
                ".seriesId=$seriesId" +
                ".categoryId=$categoryId" +
                ".publisherId=$publisherId"

        companion object {

            fun createFromPath(path: String): BooksFilter {
                val split = path.split(".")
                // Fewer than six dot-separated parts, such as an empty string, yields an ALL
                // filter with no ids.
                if (split.size < 6) return BooksFilter(Type.ALL)
                // valueOf throws IllegalArgumentException for a name that is not in Type.
                val type = Type.valueOf(split[0].split("=").last())
                // The text "null" written by path becomes a null role again. A role containing a
                // dot would shift every later part.
                val role = split[1].split("=").last().takeIf { it != "null" }
                val cId = split[2].split("=").last().toIntOrNull()
                val contId = split[3].split("=").last().toIntOrNull()
                val serId = split[4].split("=").last().toIntOrNull()
                val publisherId = split[5].split("=").last().toIntOrNull()
                // The positional arguments follow the constructor order, so categoryId takes the
                // fifth part, contributorId the third and seriesId the fourth. This matches the
                // keys written by path, so a filter round-trips through it.
                return BooksFilter(type, serId, role, cId, contId, publisherId)
            }
        }

    }

    /**
     * Takes its title and sort from the mode.
     */
    constructor(mode: Mode) : this(mode, getDefaultTitle(mode), getDefaultSort(mode))

    /**
     * Runs after the primary-constructor properties are set, so for these five modes any path
     * passed in is replaced. Other modes keep the path they were given.
     */
    init {
        when (mode) {
            Mode.Favorites -> path = "favorites"
            Mode.Free -> path = "free"
            Mode.Recently -> path = "recently_read"
            Mode.Featured -> path = "featured"
            Mode.FeaturedByHotSpot -> path = "featured_by"
            else -> Unit
        }
    }

    public override fun clone(): NewspaperFilter {
        val filter = super.clone() as NewspaperFilter
        // super.clone is a shallow field copy. These four lists are replaced with new copies,
        // while objects such as category, country and booksFilter stay shared with the original.
        filter.services = filter.services.toList() // clone
        filter.cidList = filter.cidList.toList() // clone
        filter.columns = filter.columns.toList() // clone
        filter.featuredByHotSpotCidList = filter.featuredByHotSpotCidList.toList() // clone
        return filter
    }

    /**
     * Takes an array, such as NewspaperDbAdapter.LOCALSTORE_COLUMNS, and stores it as a list.
     */
    fun setColumns(columns: Array<String>) {
        this.columns = columns.toList()
    }

    /**
     * Falls back to title when path is empty.
     */
    fun getAnalyticsPath() = if (TextUtils.isEmpty(path)) title else path

    /**
     * Returns null rather than an empty array when no service is set.
     */
    fun getServicesIds(): Array<Long>? = if (services.isNotEmpty()) {
        services.map { it.id }.toTypedArray()
    } else {
        null
    }

    /**
     * True when any of category, country, region, language or group is set. Cid, keyword and type
     * are not considered.
     */
    fun hasSubCategoryFilter() =
        category != null
                || country != null
                || region != null
                || language != null
                || group != null


    // Modes listed here don't support supplements
    fun supportsSupplements(): Boolean =
        mode != Mode.Favorites
                && mode != Mode.Free
                && mode != Mode.Recently
                && mode != Mode.Featured
                && TextUtils.isEmpty(filterKeyword)

    override fun describeContents() = 0

    /**
     * The whole filter, nested objects included, goes into the parcel as one JSON string that
     * createFromParcel parses back. Flags are ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    /** The filter's only service: setting one replaces the services with it. */
    var service: Service?
        get() = services.firstOrNull()
        /**
         * The setter is renamed on the JVM because its default name, setService, would clash with
         * the setService function below, which has the same JVM signature. Setting null empties
         * services.
         */
        @JvmName("setOnlyService")
        set(value) {
            services = listOfNotNull(value)
        }

    /**
     * Same effect as assigning a non-null value to the service property.
     */
    fun setService(service: Service) {
        services = listOf(service)
    }



    companion object CREATOR : Parcelable.Creator<NewspaperFilter> {
        /**
         * Gson fills the fields from the JSON without running the init block, so path and the
         * other fields come only from what writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): NewspaperFilter =
            Gson().fromJson(parcel.readString(), NewspaperFilter::class.java)

        override fun newArray(size: Int) = arrayOfNulls<NewspaperFilter?>(size)
    }
}
