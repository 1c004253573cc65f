/*
 * A sealed, Parcelable set of publication category kinds, each holding the request parameters for
 * its listing. Only GeneralCategory supplies idStrings and query and accepts addCategory; the
 * other kinds yield null or ignore the call. BooksCategory instances come from companion factories
 * that all go through from.
 */
package com.lanvinix.pressreader.android.domain.model.publication

import android.os.Parcel
import android.os.Parcelable
import com.lanvinix.pressreader.android.domain.model.params.BooksCategoryApiParams
import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams
import kotlinx.parcelize.Parcelize

sealed class PublicationCategoryType : Parcelable {

    @Parcelize
    data object CategoryButtons : PublicationCategoryType()

    /**
     * BooksCategory is a plain class, not a data class, so instances compare by identity:
     * featured() does not equal another featured().
     */
    @Parcelize
    class BooksCategory(
        val apiParams: BooksCategoryApiParams = BooksCategoryApiParams(),
    ) : PublicationCategoryType() {
        /**
         * featured, justAdded and newReleases each pass a fixed type to from and leave categoryId
         * null.
         */
        companion object {
            fun featured(): BooksCategory {
                return from(type = BooksCategoryApiParams.BooksCategoryType.FEATURED)
            }

            fun justAdded(): BooksCategory {
                return from(type = BooksCategoryApiParams.BooksCategoryType.JUST_ADDED)
            }

            fun newReleases(): BooksCategory {
                return from(type = BooksCategoryApiParams.BooksCategoryType.NEWS_RELEASES)
            }

            /**
             * With no categoryId the request covers the whole type.
             */
            fun from(
                type: BooksCategoryApiParams.BooksCategoryType,
                categoryId: Int? = null
            ): BooksCategory {
                return BooksCategory(
                    apiParams = BooksCategoryApiParams(
                        type = type,
                        categoryId = categoryId
                    )
                )
            }
        }
    }

    @Parcelize
    data class GeneralCategory(
        val id: Long = 0,
        val slug: String? = null,
        val filters: GeneralCategoryApiParams = GeneralCategoryApiParams()
    ) : PublicationCategoryType()

    @Parcelize
    data class FavoriteCategory(
        val filters: GeneralCategoryApiParams = GeneralCategoryApiParams()
    ) : PublicationCategoryType()

    @Parcelize
    data class RecentlyReadCategory(
        val filters: GeneralCategoryApiParams = GeneralCategoryApiParams()
    ) : PublicationCategoryType()

    @Parcelize
    data class RecommendedCategory(
        val filters: GeneralCategoryApiParams = GeneralCategoryApiParams()
    ) : PublicationCategoryType()

    /**
     * The when lists every subtype with no else branch, so adding a subtype breaks compilation
     * until it is handled here.
     */
    val idStrings: List<String>?
        get() =
            when (this) {
                is GeneralCategory -> this.filters.getCategoriesList().map { it.toString() }
                is FavoriteCategory,
                is CategoryButtons,
                is BooksCategory,
                is RecentlyReadCategory,
                is RecommendedCategory -> null
            }

    val query: String?
        get() =
            when (this) {
                is GeneralCategory -> this.filters.has
                is FavoriteCategory,
                is CategoryButtons,
                is BooksCategory,
                is RecentlyReadCategory,
                is RecommendedCategory -> null
            }

    /**
     * This changes filters in place on the receiver instead of returning a new category.
     */
    fun addCategory(category: Long) {
        when (this) {
            is GeneralCategory ->
                this.filters.categories =
                    buildSet<Long> {
                        // Inside buildSet, plain this is the set builder, so the qualified
                        // receiver is needed to reach the current categories. A null set starts
                        // out empty.
                        this@PublicationCategoryType.filters.categories?.let { addAll(it) }
                        // Because this is a set, a repeated id is dropped. With {3, 7}, adding 7
                        // keeps {3, 7}, and adding 9 gives {3, 7, 9}.
                        add(category)
                    }
            is FavoriteCategory,
            is CategoryButtons,
            is BooksCategory,
            is RecentlyReadCategory,
            is RecommendedCategory -> {}
        }
    }
}
