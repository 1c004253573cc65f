package com.evsanor.pressreader.android.core.catalog

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service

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
                @StringRes
                fun Type.toStringId(): Int {
                    return when (this) {
                        FEATURED -> R.string.featured
                        NEWS_RELEASES -> R.string.new_releases
                        // ALL and any later type show the generic books label.
                        JUST_ADDED -> R.string.just_added
                        else -> R.string.books
                    }
                }
            }
        }

        /**
         * Null ids are written as the text "null", which toIntOrNull reads back as null.
         */
        val path = "type=${this.type.name}" +
                ".contributionRole=$contributorRole" +
                ".contributionId=$contributorId" +
                ".seriesId=$seriesId" +
                ".categoryId=$categoryId" +
                ".publisherId=$publisherId"

        companion object {

            /**
             * Segments are read by position, so the path must keep the order written by path:
             * type, role, contributor, series, category, publisher. Fewer than six segments gives
             * an ALL filter, and an unknown type name makes valueOf throw.
             */
            fun createFromPath(path: String): BooksFilter {
                val split = path.split(".")
                if (split.size < 6) return BooksFilter(Type.ALL)
                val type = Type.valueOf(split[0].split("=").last())
                val role = split[1].split("=").last()
                val cId = split[2].split("=").last().toIntOrNull()
                val contId = split[3].split("=").last().toIntOrNull()
                val serId = split[4].split("=").last().toIntOrNull()
                val publisherId = split[5].split("=").last().toIntOrNull()
                // serId holds categoryId and cId holds the contributor id, so these positional
                // arguments put each value back in its own field.
                return BooksFilter(type, serId, role, cId, contId, publisherId)
            }
        }

    }

    constructor(mode: Mode) : this(mode, getDefaultTitle(mode), getDefaultSort(mode))

    /**
     * Runs after the primary constructor, so for these modes any path passed in is replaced.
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
        // The copy is shallow; the lists are copied so the clone does not share list instances,
        // while country, parentItem, booksFilter and the other objects stay shared.
        val filter = super.clone() as NewspaperFilter
        filter.services = filter.services.toList() // clone
        filter.cidList = filter.cidList.toList() // clone
        filter.columns = filter.columns.toList() // clone
        filter.featuredByHotSpotCidList = filter.featuredByHotSpotCidList.toList() // clone
        return filter
    }

    fun setColumns(columns: Array<String>) {
        this.columns = columns.toList()
    }

    /**
     * Falls back to title when path is null or empty.
     */
    fun getAnalyticsPath() = if (TextUtils.isEmpty(path)) title else path

    /**
     * Gives null, not an empty array, when there are no services.
     */
    fun getServicesIds(): Array<Long>? = if (services.isNotEmpty()) {
        services.map { it.id }.toTypedArray()
    } else {
        null
    }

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
     * The whole filter travels as one JSON string; createFromParcel must read it back with Gson.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    fun setService(service: Service) {
        services = listOf(service)
    }



    companion object CREATOR : Parcelable.Creator<NewspaperFilter> {
        override fun createFromParcel(parcel: Parcel): NewspaperFilter =
            Gson().fromJson(parcel.readString(), NewspaperFilter::class.java)

        override fun newArray(size: Int) = arrayOfNulls<NewspaperFilter?>(size)
    }
}
